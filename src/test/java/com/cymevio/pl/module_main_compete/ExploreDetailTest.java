package com.cymevio.pl.module_main_compete;

import android.content.Intent;

import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.feature.splash.SplashPresenter;
import com.cymevio.pl.feature.splash.SplashView;
import com.cymevio.pl.module_main_compete.feature.competeDetail.CompeteDetailActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreDetailTest extends AppTestCase {
    @Test
    public void explore() {
        new java.io.File("/tmp/shots").mkdirs();
        boolean[] done = new boolean[1];
        new SplashPresenter(new SplashView() {
            public void onGetPlLeagueData() { done[0] = true; }
            public void onGetPlLeagueDataError() { done[0] = true; }
            public void onGetPolicy(String url) { }
            public void onLoadError() { }
            public void toastInfo(String s) { }
        }).getPlLeagueConfigData();
        waitFor("leagues", () -> done[0]);
        for (long id : new long[]{2001, 2007, 2008}) {
            ARouter.getInstance().build("/compete/competeDetailAct").withLong("competeId", id).withInt("seasonId", 101).greenChannel().navigation(RuntimeEnvironment.getApplication());
            CompeteDetailActivity a = startNext(CompeteDetailActivity.class);
            idle(3000);
            for (int i = 0; i < 30; i++) { idle(100); try { Thread.sleep(50);} catch (Exception e) {} }
            ExploreTest.shot(a.getWindow().getDecorView(), "detail" + id);
            a.findViewById(R.id.seeMoreTv).performClick();
            idle(1000);
            ((android.support.v4.view.ViewPager) a.findViewById(R.id.typePager)).setCurrentItem(1);
            idle(1000);
            ExploreTest.shot(a.getWindow().getDecorView(), "detail" + id + "b");
        }
    }
}

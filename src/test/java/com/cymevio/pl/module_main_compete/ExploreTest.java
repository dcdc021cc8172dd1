package com.cymevio.pl.module_main_compete;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.debuging.TestActivity;
import com.cymevio.pl.feature.splash.SplashPresenter;
import com.cymevio.pl.feature.splash.SplashView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest extends AppTestCase {
    static void shot(View root, String name) {
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream("/tmp/shots/" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) { throw new RuntimeException(e); }
    }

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
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        idle(2000);
        ViewPager vp = a.findViewById(R.id.contentVp);
        for (int i = 0; i < 11; i++) {
            vp.setCurrentItem(i, false);
            idle(1500);
            final int p = i;
            try { waitFor("page " + i, () -> ((RecyclerView) vp.getChildAt(p).findViewById(R.id.dataRv)).getAdapter().getItemCount() > 1); } catch (Throwable t) { System.out.println("PAGE " + i + " " + t); }
            idle(1500);
            System.out.println("PAGE " + i + " items " + ((RecyclerView) vp.getChildAt(p).findViewById(R.id.dataRv)).getAdapter().getItemCount());
            shot(a.getWindow().getDecorView(), "page" + i);
        }
    }
}

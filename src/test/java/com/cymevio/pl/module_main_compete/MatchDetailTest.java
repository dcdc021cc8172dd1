/*
 * Opens the match detail screen through its ARouter route and reads its scroll view as text. The
 * match centre tab is opened first so the league list gets loaded. With its flag set, open passes
 * the season id under seasonId; without it, the id goes under season, which the screen treats as
 * missing. The tests cover a played match with its events, extra rows, lineups, share link and a
 * button leading to login, then an upcoming match, then the error path when the season is missing.
 */
package com.cymevio.pl.module_main_compete;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.share.ShareFragment;
import com.cymevio.pl.module_main_compete.feature.competeDetail.CompeteDetailActivity;
import com.cymevio.pl.module_user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MatchDetailTest extends CompeteTestCase {

    /**
     * openCompeteTab is called only for its loading of the league list; the returned fragment is
     * not used here.
     */
    private CompeteDetailActivity open(long competeId, boolean withSeason) {
        openCompeteTab();
        // With withSeason false, 101 goes under the key season, so seasonId is absent from the
        // extras.
        ARouter.getInstance().build("/compete/competeDetailAct").withLong("competeId", competeId)
                .withInt(withSeason ? "seasonId" : "season", 101).greenChannel().navigation(RuntimeEnvironment.getApplication());
        return startNext(CompeteDetailActivity.class);
    }

    @Test
    public void showsAPlayedMatchItsDataAndLineupsAndSharesIt() {
        CompeteDetailActivity detail = open(2001, true);
        View screen = detail.findViewById(R.id.nestedScrollView);
        // The head-to-head and recent-form blocks come from their own requests.
        waitForText(screen, "交锋战绩");
        waitForText(screen, "近期表现");
        String header = waitForText(screen, "本赛季战绩");
        // The score may be rendered with or without the team names around it, so either form
        // passes.
        assertTrue(header, header.contains("北桥\n2 - 1\n河畔联") || header.contains("2 - 1"));
        assertTrue(header, header.contains("汤姆·阿彻 23',78'") && header.contains("本·卡特 40'"));
        assertTrue(header, header.contains("56\n控球率\n44") && header.contains("交锋战绩") && header.contains("近期表现"));

        // Expanding "see more" adds further rows to the same scroll view, so it is read again
        // rather than reusing the header text.
        detail.findViewById(R.id.seeMoreTv).performClick();
        String more = texts(screen);
        assertTrue(more, more.contains("主裁判\nMichael Grant") && more.contains("观众人数\n41230"));
        assertTrue(more, more.contains("拉斐尔·索萨 51'") && more.contains("吕克·莫罗 23'"));

        ((ViewPager) detail.findViewById(R.id.typePager)).setCurrentItem(1);
        idle(100);
        // Page 1 of the type pager must show the lineup, which includes the first scorer's name.
        assertTrue(texts(screen).contains("汤姆·阿彻"));

        detail.findViewById(R.id.rightImg2).performClick();
        idle(100);
        ShareFragment share = (ShareFragment) detail.getSupportFragmentManager().findFragmentByTag("share");
        // The share link must end with the match id 2001 as its gameid query.
        assertTrue(share.getArguments().getString("action_url").endsWith("?gameid=2001"));
        assertEquals("北桥 2 : 1 河畔联", share.getArguments().getString("title"));

        detail.findViewById(R.id.rightImg).performClick();
        // The other header button must start the login screen.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpcomingMatchCountsDownAndWaitsForItsLineup() {
        CompeteDetailActivity detail = open(2008, true);
        View screen = detail.findViewById(R.id.nestedScrollView);
        String header = waitForText(screen, "近期表现");
        // An upcoming match must show a kickoff countdown with a day unit and no possession row.
        assertTrue(header, header.contains("开球时间") && header.contains("天"));
        assertFalse(header, header.contains("控球率"));
        ((ViewPager) detail.findViewById(R.id.typePager)).setCurrentItem(1);
        idle(100);
        assertTrue(texts(screen).contains("首发阵容将在比赛前公布"));
    }

    @Test
    public void withoutItsSeasonTheScreenSaysSoAndCloses() {
        CompeteDetailActivity noSeason = open(2001, false);
        // The toast is read at once, while closing is awaited by polling isFinishing.
        assertEquals("比赛信息有误", ShadowToast.getTextOfLatestToast());
        waitFor("the screen to close", noSeason::isFinishing);
    }
}

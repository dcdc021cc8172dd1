/*
 * Tests the home feed for a club supporter and for the league fan. It covers the order of row
 * kinds, the matches and club items the controller holds, pull to refresh, paging older news until
 * none remain, the retry after an offline start without cache, and the pages that rows and buttons
 * open. Counts such as ten first-page news rows and twelve in total come from the backend
 * replacement's data.
 */
package com.cymevio.pl.feature.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.cymevio.pl.R;
import com.cymevio.pl.entity.HomeCombineEntity;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.module_data.compete_team.CompeteTeamActivity;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;
import com.cymevio.pl.module_main_compete.feature.competeDetail.CompeteDetailActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class HomeFeedTest extends ShellTestCase {

    /**
     * True when either of the match's first two teams has the given id.
     */
    private static boolean plays(MatchDetail match, int teamId) {
        return match.teams.get(0).team.id == teamId || match.teams.get(1).team.id == teamId;
    }

    @Test
    public void theFeedOfASupportedTeam() throws Exception {
        HomeFragment home = home(1);
        List<String> kinds = kinds(home);
        // Only the first nine rows have a fixed order; the news rows and the paging row follow
        // them.
        assertEquals(Arrays.asList("HomeTitleModel", "HomeRollModel", "HomeRencentMatchesModel", "HomeRankModel",
                "HomeVideoModel", "HomePictureModel", "HomeWebsiteModel", "HomeClubNewsModel", "HomeNewsTitleModel"),
                kinds.subList(0, 9));
        assertEquals(10, Collections.frequency(kinds, "NewsModel"));
        HomeCombineEntity feed = home.controller.getHomeEntity();
        // endMatches starts with a match of status C and unStartMatches with one of another
        // status, and team 1 plays in both.
        assertEquals("C", feed.endMatches.get(0).status);
        assertTrue(plays(feed.endMatches.get(0), 1));
        assertNotEquals("C", feed.unStartMatches.get(0).status);
        assertTrue(plays(feed.unStartMatches.get(0), 1));
        assertEquals("北桥", feed.supportTeam.name_cn);
        assertFalse(feed.clubNews.isEmpty());
    }

    @Test
    public void theLeagueFanFeedShowsTheCurrentRoundAndNoClub() throws Exception {
        HomeFragment home = home(-1);
        List<String> kinds = kinds(home);
        assertTrue(kinds.contains("HomeRencentMatchesModel"));
        assertFalse(kinds.contains("HomeWebsiteModel"));
        assertFalse(kinds.contains("HomeClubNewsModel"));
        List<MatchDetail> round = home.controller.getHomeEntity().endMatches;
        // Without a club, the recent matches are three from one gameweek, so the first and the
        // last share its number.
        assertEquals(3, round.size());
        assertEquals(round.get(0).gameweek.gameweek, round.get(2).gameweek.gameweek);
    }

    @Test
    public void pullingDownReloadsTheFeed() throws Exception {
        HomeFragment home = home(-1);
        HomeCombineEntity shown = home.controller.getHomeEntity();
        // The pull itself is the library's gesture; its end is the handler the feed gave it.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(home.ptrLayout)).onRefreshBegin(home.ptrLayout);
        // A reload replaces the entity object, so an identity comparison detects it.
        waitFor("the reload", () -> home.controller.getHomeEntity() != shown);
        assertEquals(10, home.controller.getHomeEntity().entity.newsList.size());
    }

    @Test
    public void scrollingToTheEndLoadsOlderNewsUntilThereIsNoMore() throws Exception {
        HomeFragment home = home(-1);
        // news is the controller's live list, and the wait depends on the next page being appended
        // to this same object.
        List<News> news = home.controller.getHomeEntity().entity.newsList;
        assertEquals(10, news.size());
        assertTrue(kinds(home).contains("LoadMoreModel"));
        // Scrolling far past the end brings the load-more row into view, which requests the next
        // page.
        list(home).scrollBy(0, 100000);
        waitFor("the next page", () -> news.size() == 12);
        // publishTime must fall strictly from row to row, so the appended news is older and no
        // times repeat.
        for (int i = 1; i < news.size(); i++) {
            assertTrue(news.get(i - 1).publishTime > news.get(i).publishTime);
        }
        // The short idle lets the first page settle before the second scroll. That scroll gets no
        // more news, and the feed swaps the load-more row for the no-more row.
        idle(100);
        list(home).scrollBy(0, 100000);
        waitFor("the end", () -> kinds(home).contains("DataNoMoreModel"));
        assertFalse(kinds(home).contains("LoadMoreModel"));
        assertEquals(12, Collections.frequency(kinds(home), "NewsModel"));
    }

    @Test
    public void withoutNetworkOrCacheTheFeedOffersARetry() throws Exception {
        laterRun(-1);
        offline();
        HomeFragment home = fragment(startMain().get(), HomeFragment.class);
        // With no network and no cached feed, the only row is the network error model.
        waitFor("the error state", () -> kinds(home).equals(Collections.singletonList("CommonNetErrorModel")));
        online();
        home.getView().findViewById(R.id.btRefresh).performClick();
        waitFor("the feed", () -> kinds(home).contains("NewsModel"));
    }

    @Test
    public void theFeedOpensMatchesTeamsAndMatchCentrePages() throws Exception {
        HomeFragment home = home(1);
        HomeCombineEntity feed = home.controller.getHomeEntity();
        ((ViewGroup) item(home, "HomeRencentMatchesModel").findViewById(R.id.matchesLl)).getChildAt(0).performClick();
        Intent match = nextStartedActivity();
        assertEquals(CompeteDetailActivity.class.getName(), match.getComponent().getClassName());
        // The first match in the row is the next unstarted one, and the intent carries its id and
        // its season id.
        assertEquals(feed.unStartMatches.get(0).id, match.getLongExtra("competeId", 0));
        assertEquals(feed.unStartMatches.get(0).gameweek.compSeason.idX, match.getIntExtra("seasonId", 0));

        item(home, "HomeWebsiteModel").findViewById(R.id.bgIv).performClick();
        Intent club = nextStartedActivity();
        assertEquals(CompeteTeamActivity.class.getName(), club.getComponent().getClassName());
        assertEquals(1, club.getLongExtra("team_id", 0));
        ((ViewGroup) item(home, "HomeRankModel").findViewById(R.id.rankContent)).getChildAt(4).performClick();
        assertEquals(home.controller.getHomeEntity().entity.scoreBoard.tables.get(0).entries.get(4).team.id,
                nextStartedActivity().getLongExtra("team_id", 0));

        MainActivity main = (MainActivity) home.getActivity();
        ViewPager matchCentre = fragment(main, CompeteFragment.class).getView().findViewById(R.id.contentVp);
        // Each entry holds a row kind, a button id and the match centre page expected after the
        // click. Before each click the loop resets the main pager to home and the match centre to
        // page 2, so the click itself has to move both.
        Object[][] buttons = {{"HomeVideoModel", R.id.videoBtn, 4}, {"HomePictureModel", R.id.morePicBtn, 3},
                {"HomeRencentMatchesModel", R.id.allMatchBtn, 0}, {"HomeRankModel", R.id.rankMore, 1}};
        for (Object[] button : buttons) {
            main.viewpager.setCurrentItem(0, false);
            matchCentre.setCurrentItem(2, false);
            item(home, (String) button[0]).findViewById((Integer) button[1]).performClick();
            waitFor(button[0] + "'s page", () -> main.viewpager.getCurrentItem() == 1 && matchCentre.getCurrentItem() == (Integer) button[2]);
        }
    }
}

/*
 * Exercises the schedule page of the match centre. It covers the current week's list, a refresh
 * that adds the week before above it, and season and team filters chosen from spinner pop-ups. It
 * also checks that the media strip opens a channel list. Lists are read as text with one TextView
 * per line, so a match appears as home team, score and away team on three consecutive lines.
 */
package com.cymevio.pl.module_main_compete;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cymevio.pl.module_main_compete.feature.CompeteFragment;
import com.cymevio.pl.module_main_compete.feature.competeDetail.CompeteDetailActivity;
import com.cymevio.pl.module_main_compete.feature.competeHome.LiveStreamInfoFragment;

import org.junit.Test;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScheduleTest extends CompeteTestCase {

    @Test
    public void showsTheCurrentWeekPullsInTheWeekBeforeAndOpensAMatch() throws Exception {
        CompeteFragment tab = openCompeteTab();
        RecyclerView list = page(tab, 0);
        String week = waitForText(list, "西谷流浪者");
        assertTrue(week, week.contains("北桥\n1 - 0\n东港城"));
        assertFalse(week, week.contains("河畔联\n0 - 3\n东港城"));

        // The pull gesture is not simulated. Instead the layout's private mPtrHandler field is
        // read by reflection and its refresh callback is invoked, so a renamed field in the
        // library breaks this test.
        PtrFrameLayout ptr = tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.ptrLayout);
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(ptr)).onRefreshBegin(ptr);
        String twoWeeks = waitForText(list, "河畔联\n0 - 3\n东港城");
        // Comparing indexOf places the earlier week's match above the current week's match.
        assertTrue(twoWeeks, twoWeeks.indexOf("河畔联\n0 - 3") < twoWeeks.indexOf("北桥\n1 - 0"));

        list.scrollToPosition(0);
        // Scrolling to the top and laying the list out through texts makes the first schedule row
        // exist before it is clicked.
        texts(list);
        ((ViewGroup) list.findViewById(R.id.scheduleLl)).getChildAt(0).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(CompeteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row after the refresh is match 2004, and the season id 101 travels with it as
        // seasonId.
        assertEquals(2004, detail.getLongExtra("competeId", 0));
        assertEquals(101, detail.getIntExtra("seasonId", 0));
    }

    @Test
    public void anEarlierSeasonStartsAtWeekOneAndScrollingAddsTheNextWeek() {
        CompeteFragment tab = openCompeteTab();
        RecyclerView list = page(tab, 0);
        waitForText(list, "西谷流浪者");
        tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.spinTwoTv).performClick();
        // Row 1 of the season spinner selects an earlier season, whose list must start at week
        // one.
        pickFromPopup(1);
        String weeks = waitForText(list, "北桥\n2 - 0\n西谷流浪者");
        // Both of that season's matches must appear in order, and the current season's match must
        // be gone.
        assertTrue(weeks, weeks.indexOf("河畔联\n1 - 1\n北桥") < weeks.indexOf("北桥\n2 - 0\n西谷流浪者"));
        assertFalse(weeks, weeks.contains("北桥\n1 - 0\n东港城"));
    }

    @Test
    public void aTeamShowsItsWholeSeasonAndTheMediaStripListsTheChannels() {
        CompeteFragment tab = openCompeteTab();
        RecyclerView list = page(tab, 0);
        waitForText(list, "西谷流浪者");
        tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.spinThreeTv).performClick();
        // Row 2 of the team spinner filters the list to one team's matches across the whole
        // season, dropping teams that did not play it.
        pickFromPopup(2);
        String season = waitForText(list, "北桥\n2 - 1\n河畔联");
        assertTrue(season, season.contains("河畔联\n0 - 3\n东港城"));
        assertFalse(season, season.contains("西谷流浪者"));

        shown(list, R.id.mediaLl).performClick();
        idle(100);
        // The channel list is a child fragment of the schedule page, found by type. If none
        // exists, channels stays null and the wait below fails.
        LiveStreamInfoFragment channels = null;
        for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof LiveStreamInfoFragment) channels = (LiveStreamInfoFragment) f;
        }
        assertTrue(waitForText(channels.getView(), "示例体育").contains("示例体育"));
    }
}

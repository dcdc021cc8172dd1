/*
 * Opens the data tab's third page, whose own ViewPager holds the all-time player records at
 * position 0 and the team records at 1, and checks each block's leaders. Tapping the team goals
 * block opens the team full list with class type 211.
 */
package com.cymevio.pl.module_data;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.cymevio.pl.feature.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The data tab's all-time records of players and teams. */
public class RecordTest extends DataTestCase {

    @Test
    public void recordsShowAllTimeLeadersOfPlayersAndTeams() {
        MainActivity main = openDataTab();
        ViewPager records = page(main, 2).findViewById(R.id.contentHistoryVp);
        View players = ((DataViewPagerAdapter) records.getAdapter()).getItem(0).getView();
        // Former players lead, with no current team shown.
        assertStarts("进球\n1\n艾伦·肖尔\n187\n2\n尼尔·巴顿\n95\n", text(filled(players, R.id.goalsFragmentPlayer)));
        View teams = ((DataViewPagerAdapter) records.getAdapter()).getItem(1).getView();
        assertStarts("1\n南沼镇\n3\n", text(filled(teams, R.id.winsFragmentTeam)));
        click(teams.findViewById(R.id.goalsLayout));
        DataTeamDetailActivity list = startNext(DataTeamDetailActivity.class);
        assertEquals(211, list.getIntent().getIntExtra("class_type", 0));
        waitFor("the list", () -> list.firstLayout.getChildCount() > 0);
        assertEquals("1\n南沼镇\n8\n", text(list.firstLayout));
        // The all-time list has no season, so the date label is GONE.
        assertEquals(View.GONE, list.findViewById(R.id.dateDataPlayerDefault).getVisibility());
    }
}

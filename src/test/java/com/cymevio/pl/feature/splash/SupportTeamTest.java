/*
 * Follows picking a supported team. A later run with team id -1 shows the league fan feed on the
 * home tab without HomeWebsiteModel rows, and signing in then opens the team picker. Tapping cell
 * 2 leads to a confirm screen, and confirming stores team id 3 and closes both screens. The main
 * activity is paused before the picker is taken and resumed only at the end, so the feed change to
 * HomeWebsiteModel rows is checked after that resume.
 */
package com.cymevio.pl.feature.splash;

import android.widget.GridLayout;
import android.widget.TextView;

import com.cymevio.pl.R;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.feature.main.HomeFragment;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.lib_core.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SupportTeamTest extends ShellTestCase {

    /**
     * Reads the label of one grid cell. Each cell must hold a TextView with id tvSupport.
     */
    private static String text(GridLayout grid, int cell) {
        return ((TextView) grid.getChildAt(cell).findViewById(R.id.tvSupport)).getText().toString();
    }

    @Test
    public void aTeamPickedAfterSignInIsSavedAndTheHomeFeedFollowsIt() throws Exception {
        laterRun(-1);
        ActivityController<MainActivity> main = startMain();
        HomeFragment home = fragment(main.get(), HomeFragment.class);
        waitFor("the league fan feed", () -> kinds(home).contains("NewsModel"));
        assertFalse(kinds(home).contains("HomeWebsiteModel"));

        signIn(true);
        main.pause();
        SupportSelectActivity select = startNext(SupportSelectActivity.class);
        GridLayout grid = select.findViewById(R.id.glSupport);
        // The grid must fill to seven cells. Cells 0 and 6 are then checked by their labels.
        waitFor("the teams", () -> grid.getChildCount() == 7);
        assertEquals("北桥", text(grid, 0));
        assertEquals("英超联赛迷", text(grid, 6));
        // Cell 2 is the team that ends up stored with id 3, as asserted after confirming.
        grid.getChildAt(2).performClick();

        SupportMainActivity confirm = startNext(SupportMainActivity.class);
        // The confirm screen must show the same club label as the tapped cell.
        assertEquals(text(grid, 2), ((TextView) confirm.findViewById(R.id.tvSupportClub)).getText().toString());
        confirm.findViewById(R.id.rlGo).performClick();
        assertEquals(3, PrefUtils.getSupportTeam(app()).id);
        assertTrue(confirm.isFinishing());
        waitFor("the picker to close", select::isFinishing);

        main.resume();
        waitFor("the team's feed", () -> kinds(home).contains("HomeWebsiteModel"));
    }
}

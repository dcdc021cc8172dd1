/*
 * Checks the league table page: the overall table, a home filter and a sort by wins from its two
 * spinners, and the share link that encodes both choices. It also checks that a club row opens the
 * team screen with the season id. Rows are read as text with each cell on its own line, so a table
 * row becomes the club name followed by a run of numbers.
 */
package com.cymevio.pl.module_main_compete;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.pl.lib_core.share.ShareFragment;
import com.cymevio.pl.module_data.compete_team.CompeteTeamActivity;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TableTest extends CompeteTestCase {

    @Test
    public void sortsHomeAndAwaySharesTheChoiceAndOpensATeam() {
        CompeteFragment tab = openCompeteTab();
        tab.getView().findViewById(R.id.tabLayout);
        // The page loads its table when it is made and again when it is shown; the choices below
        // follow both replies, each of which closes the wait dialog.
        waitFor("the first load", TableTest::noDialogShown);
        ((android.support.v4.view.ViewPager) tab.getView().findViewById(R.id.contentVp)).setCurrentItem(1);
        // noDialogShown is polled after each load, once before and once after the table page
        // becomes current.
        waitFor("the load when shown", TableTest::noDialogShown);
        RecyclerView table = page(tab, 1);
        View filters = tab.getChildFragmentManager().getFragments().get(1).getView();
        String overall = waitForText(table, "山丘竞技");
        // The overall table must contain this exact run: position 1, the club, then six figures in
        // the order the row lays them out.
        assertTrue(overall, overall.contains("1\n东港城\n2\n1\n1\n0\n3\n4"));

        filters.findViewById(R.id.spinTwoTv).performClick();
        pickFromPopup(1);
        String home = texts(table);
        // An index above 0 requires the home-filtered row to be present and not to begin the text.
        assertTrue(home, home.indexOf("东港城\n1\n0\n1\n0\n0\n1") > 0);

        filters.findViewById(R.id.spinThreeTv).performClick();
        pickFromPopup(2);
        String byWins = texts(table);
        // After sorting by wins, the club with one win must come before the club with none.
        assertTrue(byWins, byWins.indexOf("北桥\n1\n1\n0") < byWins.indexOf("东港城\n1\n0\n1"));

        tab.getView().findViewById(R.id.rightImg).performClick();
        idle(100);
        Fragment share = tab.getChildFragmentManager().findFragmentByTag("share");
        assertTrue(share instanceof ShareFragment);
        assertTrue(share.getArguments().getString("action_url"),
                share.getArguments().getString("action_url").endsWith("?seasonid=101&homeaway=home&rank=won"));

        ((View) shown(table, R.id.clubIv).getParent().getParent()).performClick();
        Intent team = nextStartedActivity();
        assertEquals(CompeteTeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(101, team.getIntExtra("season_id", 0));
    }

    private static boolean noDialogShown() {
        // True when no dialog Robolectric recorded as shown is still showing, so dialogs already
        // dismissed do not block the wait.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }
}

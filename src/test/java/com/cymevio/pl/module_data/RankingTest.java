/*
 * Opens the data tab with DataTestCase's helpers and checks the player and team ranking blocks
 * against backend data. It also checks the full lists that each block's last-row button opens, and
 * the reload after another season is picked. assertStarts compares only the start of the joined
 * text, so a block may hold more rows than checked.
 */
package com.cymevio.pl.module_data;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.module_data.compete_team.CompeteTeamActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The data tab's player and team rankings and their full lists. */
public class RankingTest extends DataTestCase {

    @Test
    public void playerLeadersOpenTheFullListWhichShares() {
        MainActivity main = openDataTab();
        LinearLayout goals = filled(page(main, 0), R.id.goalsFragmentPlayer);
        assertStarts("进球\n1\n迭戈·鲁伊斯\n东港城\n4\n2\n汤姆·阿彻\n北桥\n3\n", text(goals));
        more(goals, R.id.goalsFullPlayerBt);
        DataPlayerDetailActivity list = startNext(DataPlayerDetailActivity.class);
        waitFor("the list", () -> list.firstLayout.getChildCount() > 0);
        assertEquals("2025/26", text(list, R.id.dateDataPlayerDefault));
        assertEquals("1\n迭戈·鲁伊斯\n东港城\n4\n", text(list.firstLayout));
        // The full list puts the leader in firstLayout and the following ranks in detailLayout,
        // starting at rank 2.
        assertStarts("2\n汤姆·阿彻\n北桥\n3\n3\n欧文·普赖斯\n西谷流浪者\n2\n", text(list.detailLayout));
        click(list, R.id.sharePlayerDefault);
        idle(100);
        Fragment share = list.getSupportFragmentManager().findFragmentByTag("share");
        // The share fragment is found by its "share" tag; its URL carries season id 101, and its
        // summary names the season and the list.
        assertEquals("http://cdn.example/h5/share/goals.html?seasonid=101", share.getArguments().getString("action_url"));
        assertEquals("2025/26赛季英超射手榜", share.getArguments().getString("summary"));
    }

    @Test
    public void pickingASeasonReloadsBothRankings() {
        MainActivity main = openDataTab();
        LinearLayout goals = filled(page(main, 0), R.id.goalsFragmentPlayer);
        click(main, R.id.spinnerSeason);
        // pick(1) takes the second season row, and both the player page and the team page then
        // show that season's leaders.
        pick(1);
        assertEquals("2024/25", text(main, R.id.spinnerSeason));
        waitFor("last season's scorers", () -> text(goals).startsWith("进球\n1\n凯·布伦南\n南沼镇\n4\n"));
        LinearLayout wins = filled(page(main, 1), R.id.winsFragmentTeam);
        waitFor("last season's wins", () -> text(wins).startsWith("1\n南沼镇\n2\n"));
    }

    @Test
    public void teamLeadersOpenTheFullListAndItsTeams() {
        MainActivity main = openDataTab();
        LinearLayout wins = filled(page(main, 1), R.id.winsFragmentTeam);
        // The team block's last row reuses the player button id for its full-list button.
        more(wins, R.id.goalsFullPlayerBt);
        DataTeamDetailActivity list = startNext(DataTeamDetailActivity.class);
        waitFor("the list", () -> list.firstLayout.getChildCount() > 0);
        assertEquals("胜场", text(list, R.id.stateDataPlayerDefault));
        assertEquals("1\n北桥\n1\n", text(list.firstLayout));
        assertEquals("2025/26", text(list, R.id.dateDataPlayerDefault));
        click(list.detailLayout.getChildAt(0).findViewById(R.id.detailLay));
        Intent team = nextStartedActivity();
        assertEquals(CompeteTeamActivity.class.getName(), team.getComponent().getClassName());
        // Tapping a team row starts the team page with that team's id, 3 here, and the current
        // season id 101.
        assertEquals(3L, team.getLongExtra("team_id", 0));
        assertEquals(101, team.getIntExtra("season_id", 0));
    }
}

/*
 * Opens a player page by id and checks its header, its info block and its two tabs. onSuccess is
 * then called directly with a profile parsed by Gson, to show how the info block fills from
 * partial data. The youth screen opened with class type 11 is checked for its title and tabs.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.design.widget.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.module_data.DataTestCase;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.Player;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The player page and the PL2/U18 data screen. */
public class PlayerPageTest extends DataTestCase {

    @Test
    public void playerPageShowsTheProfileAndItsPages() {
        ARouter.getInstance().build("/data/compete/competePlayerActivity").withInt("player_id", 101).greenChannel().navigation();
        CompetePlayerActivity player = startNext(CompetePlayerActivity.class);
        waitFor("the profile", () -> "汤姆·阿彻".equals(text(player, R.id.namePlayer)));
        assertEquals("9", text(player, R.id.numberPlayer));
        assertEquals("前锋", text(player, R.id.locationPlayer));
        assertEquals("北桥", text(player, R.id.teamNameTxt));
        assertStarts("\n国家队\n英格兰\n出生地\n英格兰\n", text(player.infoLay));
        // The comparison starts at the height row, found with indexOf, so the rows joined before
        // it are not compared here.
        assertStarts("身高\n185cm\n体重\n80kg\n出场\n120\n进球\n48\n替补出场\n14\n", text(player.infoLay).substring(text(player.infoLay).indexOf("身高")));
        // A profile without its info block still shows the rows that have data.
        player.onSuccess(new Gson().fromJson("{\"name_cn\":\"无名\",\"name\":{\"display\":\"Nobody\"},\"nationalTeam\":{\"name_cn\":\"威尔士\"}}", Player.Owner.class));
        assertStarts("\n国家队\n威尔士\n", text(player.infoLay));
        TabLayout tabs = player.tabComPlayer;
        assertEquals(2, tabs.getTabCount());
        assertEquals("资料", tabs.getTabAt(0).getText());
        assertEquals("数据", tabs.getTabAt(1).getText());
    }

    @Test
    public void echelonScreenShowsTheYouthLeaguesPlayersAndTeams() {
        ARouter.getInstance().build("/data/compete/competeEchelonActivity").withInt("CLASS_TYPE", 11).greenChannel().navigation();
        CompeteEchelonActivity echelon = startNext(CompeteEchelonActivity.class);
        assertEquals("U18数据", text(echelon, R.id.titleText));
        assertEquals(2, echelon.tabLayout.getTabCount());
        // The second tab uses a custom view, so its label is read through text(), which ends each
        // TextView with a newline.
        assertEquals("球队\n", text(echelon.tabLayout.getTabAt(1).getCustomView()));
    }
}

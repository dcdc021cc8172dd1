/*
 * Opens team pages through openTeam, which caches the leagues, runs placeholderTeam and waits
 * until the team name shows. It then checks each of the page's sections, opening the schedule,
 * squad and data sections with their buttons and waiting for their rows. Following is checked
 * against the backend through focusedTeams, and supporting through the stored preference.
 */
package com.cymevio.pl.module_data.compete_team;

import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_data.DataPlayerDetailActivity;
import com.cymevio.pl.module_data.DataTestCase;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The team page: home, schedule, squad and data, following, supporting and the WeChat share. */
public class TeamPageTest extends DataTestCase {

    @Test
    public void teamPageShowsClubScheduleAndSquad() {
        CompeteTeamActivity team = openTeam(1, 101);
        assertEquals("北桥", text(team, R.id.nameTeam));
        assertEquals("桥园球场", text(team, R.id.siteTxt));
        waitFor("the club news", () -> team.NewsLayout.getChildCount() == 3);
        assertEquals("北桥主场2比1力克河畔联\n", text(team.NewsLayout.getChildAt(0)));
        assertEquals(3, team.MallLayout.getChildCount());
        click(team, R.id.scheduleBtn);
        waitFor("the schedule", () -> team.scheduleTeamLay.getChildCount() == 3);
        click(team, R.id.squadBtn);
        waitFor("the squad", () -> "主教练：格雷厄姆·黑尔".equals(text(team, R.id.coachSquadTv)));
        assertStarts("前锋\n9\n汤姆·阿彻\n英格兰\n", text(team.forwardLay));
    }

    @Test
    public void teamDataShowsStatsAndLeadersWhoseMoreListsTheTeamsPlayers() {
        CompeteTeamActivity team = openTeam(1, 101);
        click(team, R.id.dataBtn);
        waitFor("the team stats", () -> text(team.teamCompeteLay).startsWith("进攻\n进球\n3\n射门\n29\n"));
        click(team, R.id.rbPlayer);
        waitFor("the leaders", () -> text(team.playerCompeteLay).startsWith("进球\n1\n汤姆·阿彻\n北桥\n3\n"));
        // The team's more button opens the scorer list for this team alone: the leader shows in
        // firstLayout and detailLayout stays empty.
        click(team.playerCompeteLay.findViewById(R.id.goalsFullPlayerBt));
        DataPlayerDetailActivity list = startNext(DataPlayerDetailActivity.class);
        LinearLayout first = list.findViewById(R.id.firstLayout);
        waitFor("the team's scorers", () -> first.getChildCount() > 0);
        assertEquals("2025/26", text(list, R.id.dateDataPlayerDefault));
        assertEquals("1\n汤姆·阿彻\n北桥\n3\n", text(first));
        assertEquals(0, ((LinearLayout) list.findViewById(R.id.detailLayout)).getChildCount());
    }

    @Test
    public void followNeedsLoginThenFollowsAndUnfollows() {
        CompeteTeamActivity team = openTeam(2, 101);
        click(team, R.id.focusTeamLay);
        // Before login, the follow tap starts the login screen instead of following.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        loginSeedUser();
        click(team, R.id.focusTeamLay);
        waitForToast("关注成功");
        // User 1001 follows 3 teams after the follow and 2 after the unfollow, read each time from
        // the backend.
        assertEquals(3, focusedTeams().size());
        // The followed look is judged by the drawable resource the background was created from.
        waitFor("the followed look", () -> shadowOf(team.focusTeamLay.getBackground()).getCreatedFromResId() == R.drawable.team_focus_red_tv);
        click(team, R.id.focusTeamLay);
        waitForToast("取消关注成功");
        assertEquals(2, focusedTeams().size());
    }

    @Test
    public void supportingTheTeamStoresItOnConfirm() {
        loginSeedUser();
        CompeteTeamActivity team = openTeam(4, 101);
        click(team, R.id.supportTeamLay);
        TextView confirm = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirmTv);
        // The dialog names the team being chosen; only after confirmTv is tapped is team 4 stored
        // as the supported team and the button disabled.
        assertEquals("您将修改支持球队为西谷流浪者，是否确认操作？", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.contentTv)).getText().toString());
        click(confirm);
        assertEquals(4, PrefUtils.getSupportTeam(team).id);
        assertEquals(false, team.supportTeamLay.isEnabled());
    }

    @Test
    public void weChatOpensTheAccountWhoseShareHandsOnTheImage() {
        loginSeedUser();
        CompeteTeamActivity team = openTeam(1, 101);
        click(team, R.id.homeWEIXIN);
        CompeteShareActivity share = startNext(CompeteShareActivity.class);
        assertEquals("北桥", text(share, R.id.teamNameTv));
        click(share, R.id.shareImg);
        idle(100);
        Fragment dialog = share.getSupportFragmentManager().findFragmentByTag("share");
        assertEquals("image", dialog.getArguments().getString("share_type"));
        // The image share gets the team's QR image address as its thumb.
        assertEquals("http://cdn.example/images/teams/1/wechat-qr.png", dialog.getArguments().getString("thumb_url"));

        PackageInfo client = new PackageInfo();
        client.packageName = "com.tencent.mm";
        // The shadow package manager then lists a package under this name before the share layout
        // is tapped, and the test expects the share failure string as the latest toast.
        shadowOf(share.getPackageManager()).installPackage(client);
        click(dialog.getView().findViewById(R.id.wxLayout));
        waitFor("the share's answer", () -> share.getString(R.string.core_share_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<FocusTeam> focusedTeams() {
        // The one-element array lets the subscriber lambda hand back the data that this method
        // returns, since a lambda cannot assign a local variable.
        Object[] teams = {null};
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).getUserFocusTeam("1001")
                .subscribe(response -> teams[0] = response.data);
        // The wait ends only once the call's data is non-null.
        waitFor("the followed teams", () -> teams[0] != null);
        // The cast is unchecked because the array holds Object; the call's data is used as a list
        // of FocusTeam.
        @SuppressWarnings("unchecked") List<FocusTeam> list = (List<FocusTeam>) teams[0];
        return list;
    }
}

/*
 * Tests the /user/info profile screen in the two modes chosen by the isRegister extra. Completing
 * mode fills a signed-in user's profile and follows a team for push through a sheet. Registering
 * mode shows its field errors as tip texts. Results are read back from UserManager or by calling
 * CoreService directly, so the tests check what the server kept and not only the screen.
 */
package com.cymevio.pl.module_user.login;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** /user/info: completing the profile (with push teams), and the checks of its fields on the way from registration. */
public class WriteInfoActivityTest extends UserTestCase {

    /**
     * greenChannel skips the login check, so the screen opens whether or not anyone is signed in.
     * register true is the mode whose password fields registerPasswordsAreChecked fills.
     */
    private static WriteInfoActivity openInfo(boolean register) {
        ARouter.getInstance().build("/user/info").withBoolean("isRegister", register).greenChannel().navigation();
        return startNext(WriteInfoActivity.class);
    }

    private static String tip(WriteInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void completesTheProfileWithPushTeams() {
        loginSeedUser();
        // Caches the league list as the splash does before the screen opens; the push-team sheet
        // below lists teams.
        cacheLeagues();
        WriteInfoActivity info = openInfo(false);
        type(info, R.id.etName, "王小明");
        type(info, R.id.etEmail, "wang@north-bridge.com");
        click(info, R.id.tvBirth);
        click(sheet(info, "birth").findViewById(R.id.confirmBtn));
        click(info, R.id.tvLocation);
        click(sheet(info, "location").findViewById(R.id.confirmBtn));
        click(info, R.id.tvIsPush);
        RecyclerView teams = sheet(info, "email").findViewById(R.id.recyclerView);
        waitFor("the teams", () -> teams.getChildCount() > 3);
        // Row 3 of the sheet is expected to be team 4, the team checked for at the end.
        click(teams.getChildAt(3).findViewById(R.id.cbFocus));
        click(sheet(info, "email").findViewById(R.id.tvNext));
        ((CheckBox) info.findViewById(R.id.cbAgreement)).setChecked(true);
        click(info, R.id.tvComplete);

        waitFor("the completed profile", () -> info.isFinishing() && "王小明".equals(UserManager.getInstance().getUser().name));
        boolean[] pushTeam = {false};
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).getUserFocusTeam("1001")
                .subscribe(tag -> {
                    for (FocusTeam team : tag.data) pushTeam[0] |= "4".equals(team.teamId);
                });
        waitFor("team 4 followed", () -> pushTeam[0]);
    }

    @Test
    public void profileFieldsAreCheckedBeforeAnythingIsSent() {
        cacheLeagues();
        // A fresh registration ends on this screen, so the account has a session but no profile
        // yet.
        WriteInfoActivity info = registerAndPickTeam(openGreen("/user/login", LoginActivity.class), "13900000009", 0);
        // Each field gets a value the checks refuse, while birth, region and the agreement are
        // left unset, so every tip below fills.
        type(info, R.id.etName, "Zhang3");
        type(info, R.id.etEmail, "fan@mail");
        type(info, R.id.etWeChat, "ab");
        click(info, R.id.tvComplete);
        assertEquals("姓名只能包含中文或英文字母", tip(info, R.id.tvTipName));
        assertEquals("请选择出生日期", tip(info, R.id.tvTipBirth));
        assertEquals("请选择所在地区", tip(info, R.id.tvTipLocation));
        assertEquals("邮箱格式不正确", tip(info, R.id.tvTipEmail));
        assertEquals("微信号格式不正确", tip(info, R.id.tvTipWeChat));
        assertEquals("请阅读并勾选用户协议", tip(info, R.id.tvTipAgreement));
        // errCode starts at 0, so the wait ends only on the reply code 20010, which the wait names
        // as an account still without a profile.
        int[] errCode = {0};
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).getUserInfoByToken(UserManager.getInstance().getToken())
                .subscribe(tag -> errCode[0] = tag.errCode);
        waitFor("the account still without a profile", () -> errCode[0] == 20010);
    }

    @Test
    public void registerPasswordsAreChecked() {
        // abc is too short for the pattern and abd differs from it, so both password tips fill at
        // once.
        WriteInfoActivity info = openInfo(true);
        type(info, R.id.etPassword, "abc");
        type(info, R.id.etPasswordRepeat, "abd");
        click(info, R.id.tvComplete);
        assertEquals("密码为6-16位数字、字母或下划线", tip(info, R.id.tvTipPassword));
        assertEquals("两次输入的密码不一致", tip(info, R.id.tvTipPasswordRepeat));
    }
}

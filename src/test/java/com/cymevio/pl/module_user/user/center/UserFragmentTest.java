/*
 * Checks the user tab of the main screen in three states. Signed in, the seed user's nickname and
 * counts show and settings open. With a token the server has revoked, the app falls back to login
 * and keeps no profile. Signed out, the tab opens login.
 */
package com.cymevio.pl.module_user.user.center;

import android.widget.TextView;

import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;
import com.cymevio.pl.module_user.login.LoginActivity;
import com.cymevio.pl.module_user.net.LoginUserService;
import com.cymevio.pl.module_user.user.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UserFragmentTest extends UserTestCase {

    @Test
    public void userTabShowsTheProfileAndItsLinks() {
        loginSeedUser();
        MainActivity main = openUserTab();
        TextView name = main.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "北桥老球迷".contentEquals(name.getText()));
        // The seed user is expected to show 2 fans and 1 followed.
        assertEquals("2", ((TextView) main.findViewById(R.id.tvFansCount)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvFocusCount)).getText().toString());
        click(main, R.id.tvSetting);
        startNext(SettingActivity.class);
    }

    @Test
    public void aRevokedTokenSignsOutAndKeepsNoProfile() throws InterruptedException {
        loginSeedUser();
        boolean[] revoked = {false};
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).logout("token-1001")
                .subscribe(tag -> revoked[0] = true, e -> revoked[0] = true);
        waitFor("the revoked token", () -> revoked[0]);
        openUserTab();
        startNext(LoginActivity.class);
        // Gives the sign-out that follows the refused token time to clear UserManager before the
        // check.
        Thread.sleep(500);
        idle(100);
        assertNull(UserManager.getInstance().getUserWrapper());
    }

    @Test
    public void loggedOutUserTabOpensLogin() {
        openUserTab();
        startNext(LoginActivity.class);
    }
}

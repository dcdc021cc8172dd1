/*
 * Drives the settings screen as the seed user, freshly opened before each test. Logging out must
 * open login, clear the local user and make the server reject the old token. Clearing the cache
 * must show its completion toast. The about and privacy entries must start pages with the expected
 * title and url.
 */
package com.cymevio.pl.module_user.user.setting;

import android.content.Intent;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;
import com.cymevio.pl.module_user.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SettingActivityTest extends UserTestCase {

    private SettingActivity activity;

    @Before
    public void openSettings() {
        loginSeedUser();
        activity = openGreen("/user/setting", SettingActivity.class);
    }

    @Test
    public void logsOutOnTheServerAndOpensLogin() {
        click(activity, R.id.tvLogout);
        startNext(LoginActivity.class);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", UserManager.getInstance().getId());
        // Starts at 0, and any non-zero errCode counts as refusal. The wait ends only once the
        // server answers token-1001 with an error.
        int[] errCode = {0};
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).validateToken("token-1001")
                .subscribe(response -> errCode[0] = response.errCode);
        // The reply is delivered through subscribe, so the code is polled rather than read right
        // away.
        waitFor("the old token to be refused", () -> errCode[0] != 0);
    }

    @Test
    public void clearsTheCache() {
        click(activity, R.id.tvClearCache);
        waitForToast("缓存清理完毕");
    }

    @Test
    public void opensTheAboutAndPrivacyPages() {
        // Waits until both entries have click listeners, since a click before then would start
        // nothing.
        waitFor("the pages' links", () -> activity.findViewById(R.id.tvAbout).hasOnClickListeners()
                && activity.findViewById(R.id.tvPolicy).hasOnClickListeners());
        click(activity, R.id.tvAbout);
        Intent about = nextStartedActivity();
        assertEquals("合作伙伴", about.getStringExtra("title"));
        click(activity, R.id.tvPolicy);
        assertEquals("http://cdn.example/h5/privacy.html", nextStartedActivity().getStringExtra("url"));
    }
}

/*
 * Drives the phone-and-password login screen against the seed user 1001 with a correct password, a
 * wrong one, and a phone too short to pass. The screen is opened through greenChannel, so no login
 * check runs first.
 */
package com.cymevio.pl.module_user.login;

import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends UserTestCase {

    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity activity = openGreen("/user/login", LoginActivity.class);
        type(activity, R.id.etPhone, PHONE);
        type(activity, R.id.etPassword, "123456");
        click(activity, R.id.tvLogin);
        // Success needs both things: the screen finishing and UserManager holding a session with
        // its profile loaded. The nickname checked next comes from that profile.
        waitFor("the session and the user's profile", () -> activity.isFinishing() && UserManager.getInstance().isLogin());
        assertEquals("北桥老球迷", UserManager.getInstance().getUser().nickName);
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity activity = openGreen("/user/login", LoginActivity.class);
        type(activity, R.id.etPhone, PHONE);
        type(activity, R.id.etPassword, "654321");
        click(activity, R.id.tvLogin);
        waitForToast("用户名或密码错误");
    }

    @Test
    public void shortPhoneIsRefusedBeforeAnyCall() {
        LoginActivity activity = openGreen("/user/login", LoginActivity.class);
        // Seven digits instead of the eleven of PHONE, so the toast expected here is the request
        // for a correct phone number.
        type(activity, R.id.etPhone, "1380000");
        type(activity, R.id.etPassword, "123456");
        click(activity, R.id.tvLogin);
        waitForToast("请输入正确的手机号");
    }
}

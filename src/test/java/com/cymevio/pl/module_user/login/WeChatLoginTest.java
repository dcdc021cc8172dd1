/*
 * Follows a WeChat login for an account without a phone. The login screen opens the verify page
 * with the binding title, then the password page, and the bound phone ends up on the user in
 * UserManager.
 */
package com.cymevio.pl.module_user.login;

import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeChatLoginTest extends UserTestCase {

    @Test
    public void weChatUserWithoutPhoneBindsOne() {
        LoginActivity login = openGreen("/user/login", LoginActivity.class);
        click(login, R.id.ivWeChat);
        LoginVerifyRegisterActivity verify = startNext(LoginVerifyRegisterActivity.class);
        assertEquals("绑定手机", verify.getIntent().getStringExtra("title"));
        type(verify, R.id.etPhone, "13600000006");
        click(verify, R.id.tvGetCode);
        waitFor("the SMS code", () -> backend().smsCode("13600000006") != null);
        type(verify, R.id.etCode, backend().smsCode("13600000006"));
        click(verify, R.id.tvNext);

        LoginPasswordActivity password = startNext(LoginPasswordActivity.class);
        type(password, R.id.etPassword, "wechat_1");
        type(password, R.id.etPasswordRepeat, "wechat_1");
        click(password, R.id.tvNext);
        // Binding counts as done only once the profile in UserManager reports the new phone.
        waitFor("the bound phone", () -> "13600000006".equals(UserManager.getInstance().getUser().phoneNumber));
    }
}

/*
 * Resets the seed user's password through the forgot-password flow: phone, SMS code read from the
 * test backend, then the new password twice. It proves the change by calling the login service
 * directly.
 */
package com.cymevio.pl.module_user.login;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;
import com.cymevio.pl.module_user.net.LoginUserService;

import org.junit.Test;

public class ResetPasswordTest extends UserTestCase {

    @Test
    public void resetsAForgottenPasswordWithSmsCode() {
        LoginActivity login = openGreen("/user/login", LoginActivity.class);
        click(login, R.id.tvForget);
        LoginVerifyForgetActivity verify = startNext(LoginVerifyForgetActivity.class);
        type(verify, R.id.etPhone, PHONE);
        click(verify, R.id.tvGetCode);
        waitFor("the SMS code", () -> backend().smsCode(PHONE) != null);
        type(verify, R.id.etCode, backend().smsCode(PHONE));
        click(verify, R.id.tvNext);

        LoginPasswordActivity password = startNext(LoginPasswordActivity.class);
        type(password, R.id.etPassword, "new_pass1");
        type(password, R.id.etPasswordRepeat, "new_pass1");
        click(password, R.id.tvNext);
        // Both screens are expected to finish once the reset succeeds, not only the password
        // screen.
        waitFor("both screens to close", () -> password.isFinishing() && verify.isFinishing());

        int[] errCode = {-1};
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .login(PHONE, MD5Util.getMD5String("new_pass1")).subscribe(tag -> errCode[0] = tag.errCode);
        waitFor("a login with the new password", () -> errCode[0] == 0);
    }
}

/*
 * Exercises the refusals of the SMS-verify pages and the password page: a taken phone when
 * registering, a short phone, an unknown phone when resetting, a wrong code, and a password that
 * breaks the pattern or differs from its repeat. Each page is built directly by Robolectric with
 * the extras its route would carry.
 */
package com.cymevio.pl.module_user.login;

import android.content.Intent;

import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The checks of the phone, SMS code and password pages (VerifyPresenter) and the server's refusals. */
public class VerifyRulesTest extends UserTestCase {

    /**
     * The register page is given a title extra because the same class serves other titles too,
     * such as the binding title checked in WeChatLoginTest.
     */
    private LoginVerifyRegisterActivity registerPage() {
        Intent intent = new Intent().putExtra("title", "验证手机");
        return Robolectric.buildActivity(LoginVerifyRegisterActivity.class, intent).setup().get();
    }

    @Test
    public void registeringATakenPhoneIsRefused() {
        LoginVerifyRegisterActivity page = registerPage();
        type(page, R.id.etPhone, PHONE);
        click(page, R.id.tvGetCode);
        waitForToast("该手机号已注册");
    }

    @Test
    public void shortPhoneIsRefused() {
        LoginVerifyRegisterActivity page = registerPage();
        type(page, R.id.etPhone, "1380000");
        click(page, R.id.tvGetCode);
        waitForToast("请输入正确的手机号");
    }

    @Test
    public void resettingAnUnknownPhoneIsRefused() {
        LoginVerifyForgetActivity page = Robolectric.buildActivity(LoginVerifyForgetActivity.class).setup().get();
        type(page, R.id.etPhone, "13911112222");
        click(page, R.id.tvGetCode);
        waitForToast("该手机号尚未注册");
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginVerifyRegisterActivity page = registerPage();
        type(page, R.id.etPhone, "13900000008");
        // No code was requested for this phone, so 000000 cannot match one.
        type(page, R.id.etCode, "000000");
        click(page, R.id.tvNext);
        waitForToast("验证码错误");
    }

    @Test
    public void passwordsMustMatchAndFollowThePattern() throws InterruptedException {
        Intent intent = new Intent().putExtra("title", "重置密码").putExtra("phoneNumber", PHONE).putExtra("vCode", "123456");
        LoginPasswordActivity page = Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
        type(page, R.id.etPassword, "abc");
        type(page, R.id.etPasswordRepeat, "abc");
        click(page, R.id.tvNext);
        waitForToast("密码为6-16位数字、字母或下划线");
        // Eight characters fit the pattern, so the only remaining refusal is the mismatch in the
        // last character.
        type(page, R.id.etPassword, "abc12345");
        type(page, R.id.etPasswordRepeat, "abc12346");
        Thread.sleep(1000); // the button takes one tap a second
        click(page, R.id.tvNext);
        waitForToast("两次输入的密码不一致");
    }
}

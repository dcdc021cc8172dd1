package com.cymevio.pl.module_user.login;

import android.widget.CheckBox;

import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RegisterTest extends UserTestCase {

    @Test
    public void registersWithSmsCodeAndPassword() {
        LoginActivity login = openGreen("/user/login", LoginActivity.class);
        click(login, R.id.tvRegister);
        LoginVerifyRegisterActivity verify = startNext(LoginVerifyRegisterActivity.class);
        type(verify, R.id.etPhone, "13900000009");
        click(verify, R.id.tvGetCode);
        waitFor("the SMS code", () -> backend().smsCode("13900000009") != null);
        type(verify, R.id.etCode, backend().smsCode("13900000009"));
        click(verify, R.id.tvNext);

        WriteInfoActivity info = startNext(WriteInfoActivity.class);
        type(info, R.id.etPassword, "goal_2024");
        type(info, R.id.etPasswordRepeat, "goal_2024");
        ((CheckBox) info.findViewById(R.id.cbAgreement)).setChecked(true);
        click(info, R.id.tvComplete);
        waitFor("the new account's session", () -> UserManager.getInstance().isLogin());
        assertEquals("13900000009", UserManager.getInstance().getUser().phoneNumber);
        waitFor("the register screens to close", () -> info.isFinishing() && verify.isFinishing());
    }
}

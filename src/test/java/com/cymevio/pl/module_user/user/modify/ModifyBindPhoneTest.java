/*
 * Reaches the change-phone screen the way the profile screen does, through /user/modify with the
 * signed-in user as a parcelable extra. It then covers both the password step and the refusal of a
 * wrong password.
 */
package com.cymevio.pl.module_user.user.modify;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Before;
import org.junit.Test;

/** Changing the bound phone: the current password, then the new phone and its SMS code. */
public class ModifyBindPhoneTest extends UserTestCase {

    private ModifyBindPhoneActivity bind;

    /**
     * Runs before each test, so every test starts on the password step with the seed user signed
     * in.
     */
    @Before
    public void openFromTheProfile() {
        loginSeedUser();
        ARouter.getInstance().build("/user/modify").withParcelable("user", UserManager.getInstance().getUser()).navigation();
        click(startNext(ModifyDataActivity.class), R.id.rlPhone);
        bind = startNext(ModifyBindPhoneActivity.class);
    }

    @Test
    public void bindsANewPhone() {
        type(bind, R.id.etPassword, "123456");
        click(bind, R.id.tvNext);
        ModifyBindPhoneVerifyActivity verify = startNext(ModifyBindPhoneVerifyActivity.class);
        type(verify, R.id.etPhone, "13700000007");
        click(verify, R.id.tvGetCode);
        waitFor("the SMS code", () -> backend().smsCode("13700000007") != null);
        type(verify, R.id.etCode, backend().smsCode("13700000007"));
        click(verify, R.id.tvNext);
        // The new phone must reach the user in UserManager, and the verify screen must close.
        waitFor("the new phone", () -> "13700000007".equals(UserManager.getInstance().getUser().phoneNumber) && verify.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        type(bind, R.id.etPassword, "000000");
        click(bind, R.id.tvNext);
        waitForToast("密码错误,请重新输入");
    }
}

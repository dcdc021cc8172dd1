package com.cymevio.pl.module_user;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** CheckLoginStateInterceptor: a guarded route opened while logged out leads to the login screen instead. */
public class LoginGateTest extends UserTestCase {

    @Test
    public void guardedRouteSendsALoggedOutUserToLogin() {
        assertFalse(UserManager.getInstance().isLogin());
        ARouter.getInstance().build("/user/event").navigation();
        startNext(LoginActivity.class);
    }
}

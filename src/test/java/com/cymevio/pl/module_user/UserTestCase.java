package com.cymevio.pl.module_user;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.manager.UserManager;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the account tests: the seed user 1001 (13800000001, password 123456, token token-1001). */
public abstract class UserTestCase extends AppTestCase {

    protected static final String PHONE = "13800000001";

    /** Signs in the seed user as a stored session does, and waits for its profile. */
    protected static void loginSeedUser() {
        LoginInfo info = new LoginInfo();
        info.token = "token-1001";
        info.unionuserid = "1001";
        UserManager.getInstance().setLogin(info);
        waitFor("the user's profile", () -> UserManager.getInstance().isLogin());
    }

    /** Opens a route as the app does and returns the activity the OS would create. */
    protected static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return startNext(type);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        idle(100);
        activity.findViewById(id).performClick();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}

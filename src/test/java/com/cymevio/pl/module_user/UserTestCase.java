package com.cymevio.pl.module_user;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.feature.splash.SupportMainActivity;
import com.cymevio.pl.feature.splash.SupportSelectActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_user.login.LoginActivity;
import com.cymevio.pl.module_user.login.LoginVerifyRegisterActivity;
import com.cymevio.pl.module_user.login.WriteInfoActivity;
import com.cymevio.pl.service.NewsService;
import com.google.gson.Gson;
import com.cymevio.pl.lib_core.manager.UserManager;

import org.robolectric.RuntimeEnvironment;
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

    /** Opens a guarded route as the app does and returns the activity the OS would create. */
    protected static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return startNext(type);
    }

    /** Caches the league list (teams, seasons) as the splash screen does at the start. */
    protected static void cacheLeagues() {
        Object[] leagues = {null};
        BaseRestClient.getInstance().getNormalRetrofit().create(NewsService.class).getPlLeagueList()
                .subscribe(response -> leagues[0] = response.data);
        waitFor("the league list", () -> leagues[0] != null);
        PlCacheManager.getInstance().savePlLeague2Cache(new Gson().toJson(leagues[0]));
    }

    /** Opens the main screen as the splash does and taps its last tab, the user centre. */
    protected static MainActivity openUserTab() {
        cacheLeagues();
        ARouter.getInstance().build("/app/main/mainActivity").greenChannel().navigation();
        MainActivity main = startNext(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        idle(100);
        tabs.getChildAt(3).performClick();
        idle(100);
        return main;
    }

    /** Opens a route the app opens through greenChannel (no login check). */
    protected static <T extends Activity> T openGreen(String path, Class<T> type) {
        ARouter.getInstance().build(path).greenChannel().navigation();
        return startNext(type);
    }

    /** Stores the placeholder supported team as the splash does on the first start. */
    protected static void placeholderTeam() {
        PlTeam team = new PlTeam();
        team.id = -1;
        team.name_cn = "英超联赛迷";
        team.team_logo = "";
        PrefUtils.saveSupportTeam(RuntimeEnvironment.getApplication(), team);
    }

    /**
     * From a login screen: registers a new phone with a password, picks the team in the given cell
     * of the team pick the app then opens, and returns the profile screen (completing mode) that
     * entering leads to.
     */
    protected static WriteInfoActivity registerAndPickTeam(LoginActivity login, String phone, int cell) {
        click(login, R.id.tvRegister);
        LoginVerifyRegisterActivity verify = startNext(LoginVerifyRegisterActivity.class);
        type(verify, R.id.etPhone, phone);
        click(verify, R.id.tvGetCode);
        waitFor("the SMS code", () -> backend().smsCode(phone) != null);
        type(verify, R.id.etCode, backend().smsCode(phone));
        click(verify, R.id.tvNext);
        WriteInfoActivity register = startNext(WriteInfoActivity.class);
        type(register, R.id.etPassword, "goal_2024");
        type(register, R.id.etPasswordRepeat, "goal_2024");
        ((CheckBox) register.findViewById(R.id.cbAgreement)).setChecked(true);
        click(register, R.id.tvComplete);
        GridLayout grid = startNext(SupportSelectActivity.class).findViewById(R.id.glSupport);
        waitFor("the teams", () -> grid.getChildCount() > cell);
        click(grid.getChildAt(cell));
        click(startNext(SupportMainActivity.class), R.id.rlGo);
        return startNext(WriteInfoActivity.class);
    }

    /** The view of the dialog shown with the given tag. */
    protected static View sheet(FragmentActivity activity, String tag) {
        idle(100);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        idle(100);
        view.performClick();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Hosts the app's main screen: a bottom navigation bar with four tabs drives a non-swipeable
 * pager. The pager shows a home fragment plus fragments fetched through ARouter routes, and
 * EventBus events from elsewhere switch tabs, exit the app or send the user to login. Selecting
 * the final page's tab while logged out opens login instead, and the tab is remembered so a later
 * LoginEvent can return to it. For logged-in users it asks the presenter to validate the version.
 * onGetLatestVersion may then show an update dialog that downloads the APK behind a full-window
 * progress overlay and installs it once install permission is granted.
 */
package com.cymevio.pl.feature.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.feature.main.presenter.MainPresenter;
import com.cymevio.pl.feature.main.view.MainView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;
import com.cymevio.pl.lib_core.eventbus.ExitEvent;
import com.cymevio.pl.lib_core.eventbus.GetUserDataFailedEvent;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.eventbus.LoginEvent;
import com.cymevio.pl.lib_core.eventbus.LogoutEvent;
import com.cymevio.pl.lib_core.eventbus.SwitchTabRefreshEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.DownloadManager;
import com.cymevio.pl.lib_core.utils.FileUtil;
import com.cymevio.pl.lib_core.utils.PackageUtil;
import com.cymevio.pl.lib_core.widget.AppUpdateDialog;
import com.cymevio.pl.lib_core.widget.PlTabItemView;
import com.cymevio.pl.module_data.event.DataTabRefreshEvent;
import com.cymevio.pl.widget.NoSlideViewPager;

import java.io.File;
import java.util.HashMap;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/main/mainActivity")
public class MainActivity extends BaseActivity implements MainView {

    /**
     * Tab index to restore after a successful login. It is set when a logged-out user picks the
     * guarded tab and stays 0 until then.
     */
    int loginFrom = 0;
    /**
     * Time in ms of the last unconfirmed back press. Starting at 0 makes the first press always
     * show the toast, since the gap is far above 1000.
     */
    private long lastBackPressedTime;
    MainPresenter presenter;
    @BindView(R.id.viewPager)
    NoSlideViewPager viewpager;
    @BindView(R.id.tab)
    PageNavigationView navigationView;
    private View progressLayout;
    private ProgressBar progressBar;
    private TextView progressTV;
    /**
     * Created in onGetLatestVersion, so downloadApk must only run after an update has been
     * reported there.
     */
    private DownloadManager downloadManager;
    private final static String APK_FILE_NAME = "PremierLeague.apk";
    /**
     * Set in onComplete and reused by onActivityResult to install the package after the permission
     * check passes.
     */
    private File apkDownloadedFile;
    /**
     * These callbacks touch progressLayout, progressBar and progressTV, which exist only after
     * inflateProgressStub. onPositiveClick inflates the overlay before starting the download to
     * keep this order.
     */
    private DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onProgress(int progress) {
            progressBar.setProgress(progress);
            // %s%% prints the value followed by a literal percent sign, so a progress of 42 shows
            // 42%.
            progressTV.setText(String.format("正在下载 %s%%", progress));
        }

        @Override
        public void onComplete(@NonNull File file) {
            progressLayout.setVisibility(View.GONE);
            apkDownloadedFile = file;
            boolean hasInstallPermission = true;
            // From Android O on, installing packages needs a per-app permission. Without it, the
            // settings screen is opened instead of installing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hasInstallPermission = PackageUtil.isHasInstallPermissionWithO(BaseApplication.getBaseApplicationContext());
                if (!hasInstallPermission) {
                    PackageUtil.startInstallPermissionSettingActivity(MainActivity.this);
                } else {
                    PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), file);
                }
            } else {
                PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), file);
            }
        }

        @Override
        public void onFail() {
            // A failed download only hides the overlay, and no retry is started.
            progressLayout.setVisibility(View.GONE);
        }
    };

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserManager.getInstance().tokenLogin(this);
        if (presenter == null) {
            presenter = new MainPresenter(this);
        }
        // validateVersion is requested only when UserManager reports a logged-in user right after
        // tokenLogin. Otherwise this screen makes no update check.
        if (UserManager.getInstance().isLogin()) {
            presenter.validateVersion();
        }
        // Registered here and unregistered in onDestroy, so the subscriber methods below only run
        // while the activity exists.
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        // The tab order here must match the fragment keys 0 to 3 used below, because
        // setupWithViewPager links each tab index to a pager position.
        NavigationController navigationController = navigationView.custom()
                .addItem(newItem(R.drawable.item_home_0801_unselected, R.drawable.item_home_0801_selected, getString(R.string.app_firstpage)))
                .addItem(newItem(R.drawable.item_match_unselected, R.drawable.item_match_selected, getString(R.string.app_competes)))
                .addItem(newItem(R.drawable.item_data_unselected, R.drawable.item_data_selected, getString(R.string.app_data)))
                .addItem(newItem(R.drawable.item_user_unselected, R.drawable.item_user_selected, getString(R.string.app_more)))
                .build();
        // A limit of 5 is above the four pages, so pages are not torn down when moving between
        // distant tabs.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setScanScroll(false);

        // Home is always at key 0. The routed fragments are added only when ARouter returns one,
        // so the map may hold fewer than four entries.
        HashMap<Integer, Fragment> fragments = new HashMap<>();
        Fragment fragment0 = HomeFragment.newInstance();
        fragments.put(0, fragment0);
        BaseFragment fragment1 = (BaseFragment) ARouter.getInstance().build("/compete/competeFragment").navigation();
        if (fragment1 != null) {
            fragments.put(1, fragment1);
        }
        BaseFragment fragment2 = (BaseFragment) ARouter.getInstance().build("/data/dataFragment").navigation();
        if (fragment2 != null) {
            fragments.put(2, fragment2);
        }
        // greenChannel skips ARouter interceptors for the user page route.
        BaseFragment fragment3 = (BaseFragment) ARouter.getInstance().build("/user/main").greenChannel().navigation();
        if (fragment3 != null) {
            fragments.put(3, fragment3);
        }
        viewpager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));
        navigationController.setupWithViewPager(viewpager);

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if (viewpager != null) {
                    // Sticky posts keep the last refresh event, so a tab fragment that registers
                    // later still receives it.
                    if (index == 1) {
                        EventBus.getDefault().postSticky(new SwitchTabRefreshEvent());
                    }
                    if (index == 2) {
                        EventBus.getDefault().postSticky(new DataTabRefreshEvent());
                    }
                    // The login guard applies to the highest key. With all four pages present the
                    // size is 4, so choosing index 3 while logged out opens login, stores 3 in
                    // loginFrom and snaps the pager back to the old tab.
                    if (!UserManager.getInstance().isLogin() && index == (fragments.size() - 1)) {
                        ARouter.getInstance().build("/user/login").greenChannel().navigation();
                        loginFrom = index;
                        viewpager.setCurrentItem(old, false);
                    } else {
                        viewpager.setCurrentItem(index, false);
                    }
                }
            }

            @Override
            public void onRepeat(int index) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void toastInfo(String message) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one bottom tab from unselected and selected icons plus a label. The text colours are
     * opaque ARGB values for the normal and checked states.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        PlTabItemView normalItemView = new PlTabItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(0xff94948d);
        normalItemView.setTextCheckedColor(0xff37033c);
        return normalItemView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (UserManager.getInstance().isLogin()) {
            viewpager.setCurrentItem(loginFrom, false);
        }
    }

    /**
     * Sticky, so an ExitEvent posted before this activity registered is still delivered at
     * registration. It then ends the activity and kills its process.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onExitEvent(ExitEvent event) {
        this.finish();
        Process.killProcess(Process.myPid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        if (!UserManager.getInstance().isLogin()) {
            viewpager.setCurrentItem(0, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoRank(GotoRankEvent event) {
        // Switches to page 1, the same position whose selection posts SwitchTabRefreshEvent. The
        // null check covers delivery before the views are bound.
        if (viewpager != null) {
            viewpager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onBackPressed() {
        // A landscape screen is first turned back to portrait. Only in portrait does the
        // double-press exit apply.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        // Two presses less than 1000 ms apart exit. Presses at 0 and 800 ms exit, while a second
        // press at 1200 ms just restarts the window and shows the toast again.
        if (System.currentTimeMillis() - lastBackPressedTime < 1000) {
            this.moveTaskToBack(true);
            Runtime.getRuntime().gc();
            System.exit(0);
        } else {
            lastBackPressedTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.app_click_quit), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the progress overlay directly to the window's decor view so it covers the whole screen,
     * including the pager and the tab bar.
     */
    private void inflateProgressStub() {
        FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
        progressLayout = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                .inflate(R.layout.layout_progress, frameLayout, false);
        // Returning true consumes every touch, blocking the UI underneath while the download runs.
        progressLayout.setOnTouchListener((v, event) -> true);
        progressBar = (ProgressBar) progressLayout.findViewById(R.id.progressBar);
        progressTV = (TextView) progressLayout.findViewById(R.id.tvProgress);
        frameLayout.addView(progressLayout);
    }

    private void downloadApk(String url) {
        downloadManager.setDownloadListener(downloadListener);
        // The APK is written to the app's own external downloads directory under a fixed file
        // name.
        File outputFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME);
        downloadManager.download(url, outputFile, APK_FILE_NAME, "PL", "application/vnd" +
                ".android.package-archive");
    }

    @Override
    public void onGetLatestVersion(AppUpdate appUpdate) {
        // Does nothing for a null result or when the app is already the latest. Otherwise it shows
        // the update dialog, but only if downloading is possible and external storage is
        // available.
        if (appUpdate == null || appUpdate.isLatest) {
            return;
        }
        //检测系统是否允许下载文件，外部存储是否可用
        downloadManager = new DownloadManager(BaseApplication.getBaseApplicationContext());
        if (downloadManager.isAvailable() && FileUtil.externalStorageAvailable()) {

            // Too-old versions show forceUpdateTip and make the dialog force the update; other
            // versions show latestVersionInfo.
            AppUpdateDialog.newInstance()
                    .setContent(appUpdate.isTooOld ? appUpdate.forceUpdateTip : appUpdate.latestVersionInfo)
                    .setForceToUpdate(appUpdate.isTooOld)
                    .setSize(appUpdate.size)
                    .setVersion(appUpdate.version)
                    .setOnActionClickListener(new AppUpdateDialog.OnActionClickListener() {
                        @Override
                        public void onPositiveClick() {
                            inflateProgressStub();
                            downloadApk(appUpdate.url);
                        }

                        @Override
                        public void onNegativeClick() {
                            // Declining the update ends the whole process, for both forced and
                            // optional updates.
                            System.exit(0);
                        }
                    })
                    .show(getSupportFragmentManager(), "AppUpdate");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 153 on Android O and later, checks install permission again. It
        // installs the file stored in onComplete when permission is granted, and otherwise reopens
        // the permission settings.
        if (requestCode == 153 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PackageUtil.isHasInstallPermissionWithO(BaseApplication.getBaseApplicationContext())) {
                PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), apkDownloadedFile);
            } else {
                PackageUtil.startInstallPermissionSettingActivity(MainActivity.this);
            }
        }
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(GetUserDataFailedEvent event) {
        dismissProgressBar();
        Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
        ARouter.getInstance().build("/user/login").greenChannel().navigation();
    }

    @Override
    public void onLoadError() {

    }
}

/*
 * Runs the login screen: the trimmed phone and password go to LoginPresenter, which answers
 * through the LoginView callbacks, and a progress bar covers the request. onCreate registers for
 * EventBus, wires the clear buttons and text watchers, creates the presenter and starts a version
 * check. If the check reports an update, a dialog can download the APK through DownloadManager
 * while an overlay on the decor view shows progress, and the APK is then installed. After a login,
 * EventBus user-data events either route a user without a phone number to phone binding or close
 * the screen.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;
import com.cymevio.pl.lib_core.eventbus.ExitEvent;
import com.cymevio.pl.lib_core.eventbus.GetUserDataFailedEvent;
import com.cymevio.pl.lib_core.eventbus.GetUserDataSuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.DownloadManager;
import com.cymevio.pl.lib_core.utils.FileUtil;
import com.cymevio.pl.lib_core.utils.PackageUtil;
import com.cymevio.pl.lib_core.widget.AppUpdateDialog;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>登录、注册、忘记密码</p>
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Used both as the target file name in the app's external Downloads directory and as the
     * download title passed to DownloadManager.
     */
    private static final String APK_FILE_NAME = "PremierLeague.apk";

    /**
     * These fields are assigned by LoginActivity_ViewBinding's constructor and set back to null by
     * its unbind.
     */
    @BindView(R2.id.rlMain)
    RelativeLayout main;

    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.ivLogo)
    ImageView ivLogo;

    @BindView(R2.id.etPhone)
    EditText etPhone;
    @BindView(R2.id.etPassword)
    EditText etPassword;

    @BindView(R2.id.tvRegister)
    TextView tvRegister;
    @BindView(R2.id.tvForget)
    TextView tvForget;
    @BindView(R2.id.tvLogin)
    TextView tvLogin;
    @BindView(R2.id.ivWeChat)
    ImageView ivWeChat;

    @BindView(R2.id.ivClearUser)
    ImageView ivClearUser;
    @BindView(R2.id.ivClearPassword)
    ImageView ivClearPassword;

    /**
     * Created in onCreate after init(), so only listeners that run after onCreate may use it.
     */
    LoginPresenter presenter;
    /**
     * Starts at 0, so the first back press always sees a gap far above 1000 ms and only shows the
     * quit toast.
     */
    private long lastBackPressedTime;
    /**
     * progressBar, progressLayout and progressTV stay null until inflateProgressStub runs, and
     * downloadListener uses them, so the overlay must be inflated before any download starts.
     */
    private ProgressBar progressBar;
    private View progressLayout;
    /**
     * Holds the finished APK so onActivityResult can install it after install permission is
     * granted.
     */
    private File apkDownloadedFile;
    private TextView progressTV;
    /**
     * Created only in onGetLatestVersion when an update is offered, and downloadApk relies on that
     * instance.
     */
    private DownloadManager downloadManager;
    private DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onProgress(int progress) {
            progressBar.setProgress(progress);
            // The doubled percent sign prints a literal "%": progress 42 shows "正在下载 42%".
            progressTV.setText(String.format("正在下载 %s%%", progress));
        }

        @Override
        public void onComplete(@NonNull File file) {
            // The overlay is hidden first, so it is gone whether the install starts or the
            // permission screen opens.
            progressLayout.setVisibility(View.GONE);
            apkDownloadedFile = file;
            // From Android O on, installing needs the unknown-sources permission; without it the
            // settings screen opens and the install is retried in onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!PackageUtil.isHasInstallPermissionWithO(BaseApplication.getBaseApplicationContext())) {
                    PackageUtil.startInstallPermissionSettingActivity(LoginActivity.this);
                    return;
                } else {
                    PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), file);
                    return;
                }
            }
            // Below Android O no permission check is needed, so the APK is installed directly.
            PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), file);
        }

        @Override
        public void onFail() {
            // A failed download only removes the overlay; no message is shown.
            progressLayout.setVisibility(View.GONE);
        }
    };

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.rlMain)
    void hideKey(View view) {
        // view is the tapped rlMain root, so its window token identifies the window whose keyboard
        // is hidden.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    @OnClick(R2.id.tvRegister)
    void gotoRegister() {
        // The title extra is shown by the verify screen; greenChannel() makes ARouter skip its
        // interceptors for this navigation.
        ARouter.getInstance().build("/user/login/verify_register")
                .withString("title", "验证手机")
                .greenChannel()
                .navigation();
    }

    @OnClick(R2.id.tvForget)
    void gotoForget() {
        ARouter.getInstance().build("/user/login/verify_forget")
                .greenChannel()
                .navigation();
    }

    @OnClick(R2.id.tvLogin)
    void login() {
        // The progress bar is shown before the request and is hidden through dismissProgress or
        // the EventBus handlers. Empty fields are passed on unchecked, so the presenter must
        // handle them.
        showProgressBar(getString(R.string.login_logining), true);
        presenter.login(etPhone.getText().toString().trim(), etPassword.getText().toString().trim());
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the presenter is created so no user-data event from a login is missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        init();
        presenter = new LoginPresenter(this);

        // The progress bar covers the version check and is dismissed in onGetLatestVersion.
        showProgressBar("", false);
        presenter.validateVersion();

        // throttleFirst lets the first click in each 500 ms window through: taps at 0, 200 and 600
        // ms start third-party login twice, at 0 and 600.
        RxView.clicks(ivWeChat)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(click -> presenter.thirdPartyLogin("WEIXIN", this));
    }

    private void init() {
        // Clearing a field to "" fires its TextWatcher below, which then hides the matching clear
        // icon.
        RxView.clicks(ivClearUser)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(click -> etPhone.setText(""));
        RxView.clicks(ivClearPassword)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(click -> etPassword.setText(""));

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "1" shows the clear icon, and deleting back to an empty field hides it
                // again.
                if (s.length() != 0) {
                    ivClearUser.setVisibility(View.VISIBLE);
                }
                else {
                    ivClearUser.setVisibility(View.GONE);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    ivClearPassword.setVisibility(View.VISIBLE);
                }
                else {
                    ivClearPassword.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void showInfo(String message) {
        // Null or empty messages are dropped here, while toastInfo shows whatever it is given.
        if (!TextUtils.isEmpty(message)) {
            toast(message, R.layout.toast);
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void showProgress() {
        showProgressBar("", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The EventBus unregister and presenter.destroy() run after super.onDestroy(), so the
        // instance stays subscribed until the end of teardown.
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }

    /**
     * Both handlers share one name; EventBus picks between them by the event's parameter type and
     * runs them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(GetUserDataSuccessEvent event) {
        // A logged-in user with no phone number is sent to the verify screen titled "绑定手机" and
        // this screen stays open behind it. In every other case, including when no user is logged
        // in, the screen closes.
        if (UserManager.getInstance().isLogin()
            && UserManager.getInstance().getUser().phoneNumber == null) {
            dismissProgressBar();
            ARouter.getInstance().build("/user/login/verify_register")
                .withString("title", "绑定手机")
                .greenChannel()
                .navigation();
        }
        else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(GetUserDataFailedEvent event) {
        // A failed user-data load still closes the login screen after removing the progress bar.
        dismissProgressBar();
        finish();
    }

    @Override
    public void onBackPressed() {
        // In landscape a back press only turns the screen to portrait and does not count toward
        // exiting.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // A press at 5000 ms stores the time and toasts. A press at 5600 ms (gap 600) finishes
            // and exits, but one at 6200 ms (gap 1200) only stores the time and toasts again.
            if (System.currentTimeMillis() - lastBackPressedTime < 1000) {
                finish();
                // The ExitEvent is posted sticky, so EventBus keeps it for subscribers that
                // register later.
                EventBus.getDefault().postSticky(new ExitEvent());
            } else {
                lastBackPressedTime = System.currentTimeMillis();
                Toast.makeText(this, getString(R.string.app_click_quit), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onGetLatestVersion(AppUpdate appUpdate) {
        // The progress bar from onCreate is removed before any early return.
        dismissProgressBar();
        if (appUpdate == null || appUpdate.isLatest)
            return;
        downloadManager = new DownloadManager(BaseApplication.getBaseApplicationContext());
        // Without a usable DownloadManager or external storage, no update dialog is shown at all.
        if (!downloadManager.isAvailable() || !FileUtil.externalStorageAvailable())
            return;
        AppUpdateDialog.newInstance()
            .setContent(appUpdate.isTooOld ? appUpdate.forceUpdateTip : appUpdate.latestVersionInfo)
            .setForceToUpdate(appUpdate.isTooOld)
            .setSize(appUpdate.size)
            .setVersion(appUpdate.version)
            .setOnActionClickListener(new AppUpdateDialog.OnActionClickListener() {
                @Override
                public void onPositiveClick() {
                    // The overlay is inflated before the download starts, because downloadListener
                    // writes to its views.
                    inflateProgressStub();
                    downloadApk(appUpdate.url);
                }

                @Override
                public void onNegativeClick() {
                    // Declining the update sends the task to the back and then ends the whole
                    // process.
                    moveTaskToBack(true);
                    Runtime.getRuntime().gc();
                    System.exit(0);
                }
            })
            .show(getSupportFragmentManager(), "AppUpdate");
    }

    private void downloadApk(final String link) {
        downloadManager.setDownloadListener(downloadListener);
        // A fixed path in the app-specific external Downloads directory, so every download targets
        // the same file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME);
        // Passes the URL, the target file, a title, "PL" and the APK MIME type to the download
        // manager.
        downloadManager.download(link, file, APK_FILE_NAME, "PL", "application/vnd.android.package-archive");
    }

    private void inflateProgressStub() {
        // The overlay is inflated with decorView only for layout params, then added explicitly.
        // Each call adds another overlay.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        progressLayout = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.layout_progress, decorView, false);
        // Returning true consumes every touch, which blocks the screen underneath while the
        // download runs.
        progressLayout.setOnTouchListener((view, motionEvent) -> true);
        progressBar = (ProgressBar) progressLayout.findViewById(R.id.progressBar);
        progressTV = (TextView) progressLayout.findViewById(R.id.tvProgress);
        decorView.addView(progressLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 153 is handled. On Android O and later, install permission is checked
        // again: if granted, the stored APK is installed, otherwise the settings screen is opened
        // again.
        if (requestCode == 153) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PackageUtil.isHasInstallPermissionWithO(BaseApplication.getBaseApplicationContext())) {
                    PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), apkDownloadedFile);
                    return;
                } else {
                    PackageUtil.startInstallPermissionSettingActivity(LoginActivity.this);
                    return;
                }
            }
        }
    }
}

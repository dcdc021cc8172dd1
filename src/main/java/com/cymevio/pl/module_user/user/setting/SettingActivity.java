/*
 * Settings screen, reached through the ARouter path "/user/setting", that turns taps into logout,
 * cache clearing, sharing and navigation. onCreate builds a SettingPresenter and starts three
 * config requests. Their answers come back through the SettingView callbacks, which attach click
 * handlers to the about and policy rows and store the share URL. Logout and cache clearing are
 * handed to the presenter, and its callbacks toast, reset the cleaning flag or leave for the login
 * route. The BindView fields and OnClick methods are filled in and wired up by
 * SettingActivity_ViewBinding.
 */
package com.cymevio.pl.module_user.user.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.AppUtil;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.regex.PatternSyntaxException;

@Route(path = "/user/setting")
public class SettingActivity extends BaseActivity implements SettingView {

    /**
     * Header container that onCreate passes to enableTranslucentStatusBar.
     */
    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    @BindView(R2.id.ivBack)
    ImageView back;

    @BindView(R2.id.tvVersion)
    TextView tvVersion;

    @BindView(R2.id.tvAbout)
    TextView tvAbout;

    @BindView(R2.id.tvPolicy)
    TextView tvPolicy;

    /**
     * Created in onCreate; every click handler that calls it relies on onCreate having run first.
     */
    private SettingPresenter presenter;

    /**
     * Set in clearCache and reset only by onCleanSuccess or onCleanFailed, so taps while a clean
     * is running are ignored.
     */
    boolean isCleaning = false;

    /**
     * Stays null until onGetShare delivers non-empty config data; gotoShare does nothing while it
     * is null.
     */
    String shareUrl;

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.tvLogout)
    void logout() {
        // The progress shown here is dismissed by the presenter in both its success and failure
        // branches.
        showProgress();
        presenter.logout(UserManager.getInstance().getToken());
    }

    @OnClick(R2.id.tvClearCache)
    void clearCache() {
        // Two quick taps: the first sets the flag and starts the clean, and the second finds the
        // flag set and is skipped.
        if (!isCleaning) {
            isCleaning = true;
            presenter.cleancache();
        }
    }

    @OnClick(R2.id.tvFeedback)
    void gotoFeedback() {
        ARouter.getInstance().build("/user/feedback")
                .greenChannel()
                .navigation();
    }

    @OnClick(R2.id.tvRecommend)
    void gotoShare() {
        if (shareUrl != null) {
            try {
                ((RxDialogFragment) ARouter.getInstance().build("/core/share/sharefragment")
                        .withString("title", "下载英超联赛官方App，体验原汁原味的英超联赛!")
                        .withString("summary", "畅享英超新体验，精彩一手掌握，尽在英超联赛中国官方App！")
                        .withString("action_url", shareUrl)
                        .withString("thumb_url", "http://img.media-host.example/uploads/yc_logos/icon_pl.png")
                        .navigation())
                        .show(getSupportFragmentManager(), "share");
            } catch (NullPointerException | PatternSyntaxException e) {
                toastInfo("分享失败");
            }
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);

        presenter = new SettingPresenter(this);
        // The three requests run independently, and each result reaches its own callback. Until
        // onGetAboutUs or onGetPolicy runs, this class sets no click listener on those rows.
        presenter.getAboutUsAgreement();
        presenter.getRecommendAgreement();
        presenter.getPolicy();
        initUi();
    }

    private void initUi() {
        Typeface font = ResourcesCompat.getFont(this, R.font.pl_light);
        tvVersion.setTypeface(font);
        // The label is a fixed prefix followed by the version name that AppUtil reads for this
        // app.
        tvVersion.setText("版本号v" + AppUtil.getLocalVersionName(getApplicationContext()));
    }

    @Override
    public void showProgress() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onCleanSuccess() {
        isCleaning = false;
        toast("缓存清理完毕", R.layout.toast);
    }

    @Override
    public void onCleanFailed() {
        isCleaning = false;
        toast("缓存清理失败", R.layout.toast);
    }

    @Override
    public void onLogoutSuccess() {
        // The screen is closed before the login route opens, so pressing back from login does not
        // return here.
        finish();
        ARouter.getInstance().build("/user/login")
                .greenChannel()
                .navigation();
    }

    @Override
    public void onLogoutFailed() {
        // The same network error string is shown whatever caused the failure.
        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
    }

    @Override
    public void toastInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    public void onGetAboutUs(String url) {
        // The URL is captured by the lambda; a later call replaces the listener and with it the
        // URL.
        tvAbout.setOnClickListener(v -> ARouter.getInstance()
                .build("/news/detail")
                .withString("title", "合作伙伴")
                .withString("url", url)
                .withBoolean("transform", false)
                .withBoolean("show", false)
                .greenChannel()
                .navigation());
    }

    @Override
    public void onGetPolicy(String url) {
        tvPolicy.setOnClickListener(v -> ARouter.getInstance()
                .build("/news/detail")
                .withString("title", "隐私政策")
                .withString("url", url)
                .withBoolean("transform", false)
                .withBoolean("show", false)
                .greenChannel()
                .navigation());
    }

    @Override
    public void onGetShare(String url) {
        // The URL is only stored here; it is read when the recommend row is next tapped.
        shareUrl = url;
    }
}

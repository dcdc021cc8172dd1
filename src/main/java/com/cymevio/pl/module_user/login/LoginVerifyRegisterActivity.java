/*
 * Verification-code step for registration or phone binding, chosen by the "title" extra, which is
 * also shown as the page title. It fetches the registration agreement link through VerifyPresenter
 * and sends code and verify requests on throttled clicks. A 60-second resend countdown runs, and
 * any phone edit cancels it. After the first edit, the get-code button is enabled only while the
 * phone field has text. After verification the page routes to the password page for binding or to
 * the user-info page for registration. It closes on SetPasswordSuccessEvent and logs the user out
 * when left by the back arrow or back key.
 */
package com.cymevio.pl.module_user.login;

import android.app.Service;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册/绑定手机页面验证码页面
 */
@Route(path = "/user/login/verify_register")
public class LoginVerifyRegisterActivity extends BaseActivity implements
        VerifyView {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;

    @BindView(R2.id.cbAgreement)
    CheckBox agreement;

    @BindView(R2.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R2.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.etPhone)
    EditText etPhone;
    @BindView(R2.id.etCode)
    EditText etCode;
    /**
     * Running countdown. Disposing it restores the get-code button through doOnDispose.
     */
    private Disposable countDownDisposable;
    private static final int COUNT_DOWN = 60;

    private Disposable subscribe;
    private VerifyPresenter presenter;

    @OnClick(R2.id.ivBack)
    void goBack() {
        // Leaving with the back arrow logs out before finishing, as onBackPressed does for the
        // back key.
        UserManager.getInstance().logout();
        finish();
    }

    /**
     * 点击空白处，收起键盘
     */
    @OnClick(R2.id.rlMain)
    void hideKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        // The title extra also serves as the mode value that goSetPassPage compares later.
        tvTitle.setText(getIntent().getStringExtra("title"));
        enableTranslucentStatusBar(tool);
        presenter = new VerifyPresenter(this);
        // Requests the agreement URL. Only the reply, through onGetRegisterAgreement, attaches a
        // click handler to tvAgreement, so taps before that do nothing.
        presenter.getRegisterAgreement();
        initUI();

    }

    private void initUI() {
        // true is passed for this registration code request, and clicks within 1000 ms of an
        // accepted one are dropped.
        RxView.clicks(tvGetCode)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> presenter.getVCode(etPhone.getText().toString().trim(), true));//1注册；0忘记密码
        //当手机号输入框为空时发送验证码不可用
        RxTextView.textChanges(etPhone)
                .skipInitialValue()
                .subscribe(charSequence -> {
                    // Because the initial value is skipped, the button keeps its layout state
                    // until the first edit. After that, deleting the last digit disables it and
                    // typing one enables it again.
                    if (TextUtils.isEmpty(charSequence)) {
                        tvGetCode.setEnabled(false);
                    } else {
                        tvGetCode.setEnabled(true);
                    }
                });
        RxView.clicks(tvNext)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> presenter.verifyCode(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), true));
        //观察手机号的变化，改变之后取消倒计时
        RxTextView.textChanges(etPhone)
                .subscribe(charSequence -> {
                    // This stream does not skip the initial value, so it fires once on subscribe,
                    // when no countdown exists yet. Later edits dispose a running countdown and
                    // null the field.
                    if (countDownDisposable != null) {
                        countDownDisposable.dispose();
                        countDownDisposable = null;
                    }
                });

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_verify_login;
    }

    @Override
    public void onLoadError() {

    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public void backToLogin() {

    }

    @Override
    public void showErrorInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    public void startCountDown() {
        // Ticks 0 to 60 map to 60 down to 0 seconds on the button. takeUntil lets tick 60 through
        // and then completes, and completion resets the button through enableSendCodeBtn.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeUntil(aLong -> aLong >= COUNT_DOWN)
                .map(aLong -> COUNT_DOWN - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .doOnDispose(() -> enableSendCodeBtn())
                .doOnComplete(() -> enableSendCodeBtn())
                .subscribe(aLong -> tvGetCode.setText(String.format("%s秒", aLong)));
    }

    private void enableSendCodeBtn() {
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }

    /**
     * 跳转设置密码页面，判断是注册还是绑定手机
     */
    @Override
    public void goSetPassPage(String phone, String code) {
        // Only a title exactly equal to "绑定手机" takes the binding path to the password page. Any
        // other title goes to the user-info page with isRegister set to true.
        if (getIntent().getStringExtra("title").equals("绑定手机")) {
            ARouter.getInstance()
                    .build("/user/login/password")
                    .withString("phoneNumber", phone)
                    .withString("vCode", code)
                    .withString("title", getString(R.string.login_bindpass))
                    .greenChannel()
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/user/info")
                    .withBoolean("isRegister", true)
                    .withString("phoneNumber", phone)
                    .withString("vCode", code)
                    .greenChannel()
                    .navigation();
        }
    }

    @Override
    public void onGetRegisterAgreement(String url) {
        // The listener captures the URL from this reply. On each tap it returns early when
        // Tools.noInternet reports true.
        tvAgreement.setOnClickListener(v -> {
            if (Tools.noInternet(LoginVerifyRegisterActivity.this)) return;
            // The agreement opens in the news detail page with the transform, show and logo flags
            // all false.
            ARouter.getInstance()
                    .build("/news/detail")
                    .withString("title", "注册协议")
                    .withString("url", url)
                    .withBoolean("transform", false)
                    .withBoolean("show", false)
                    .withBoolean("logo", false)
                    .greenChannel()
                    .navigation();
        });
    }

    @Override
    public void toastInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    protected void onDestroy() {
        // The isDisposed check skips a countdown that already completed or was cancelled. Unlike
        // the field handling in initUI, the field is not set to null here.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }

    /**
     * 注册/绑定手机成功后，关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetPasswordSuccessEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key also logs out, after the default handling has run.
        UserManager.getInstance().logout();
    }
}

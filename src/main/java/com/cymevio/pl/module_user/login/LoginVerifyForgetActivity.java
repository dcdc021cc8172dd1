/*
 * Forgot-password step that takes a phone number and a verification code, passes both requests to
 * VerifyPresenter and reacts through the VerifyView callbacks. Clicks on the get-code and next
 * buttons are throttled to one per second. A successful code request starts a 60-second countdown
 * on the get-code button, and editing the phone number cancels it. After verification the page
 * routes to the password page with the phone and code. It closes itself when a
 * SetPasswordSuccessEvent arrives, so it registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.cymevio.pl.module_user.login;

import android.app.Service;
import android.os.Bundle;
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
 * 忘记密码验证页面
 */
@Route(path = "/user/login/verify_forget")
public class LoginVerifyForgetActivity extends BaseActivity implements VerifyView {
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
    @BindView(R2.id.etPhone)
    EditText etPhone;
    @BindView(R2.id.etCode)
    EditText etCode;
    /**
     * Length of the resend countdown in seconds.
     */
    private static final int COUNT_DOWN = 60;
    /**
     * Handle of the running countdown, or null when none runs. Disposing it re-enables the
     * get-code button through doOnDispose.
     */
    private Disposable countDownDisposable;
    private Disposable subscribe;

    private VerifyPresenter presenter;


    @OnClick(R2.id.ivBack)
    void goBack() {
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
        // The presenter must exist before initUI runs, because the click handlers set up there
        // call it.
        presenter = new VerifyPresenter(this);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        agreement.setVisibility(View.GONE);//忘记密码，用户已经注册，无需显示协议
        tvAgreement.setVisibility(View.GONE);
        // throttleFirst keeps only the first click in each 1000 ms window, so a double tap sends
        // one code request.
        RxView.clicks(tvGetCode)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> presenter.getVCode(etPhone.getText().toString().trim(), false));//1注册；0忘记密码
        RxView.clicks(tvNext)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> presenter.verifyCode(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), true));
        //观察手机号的变化，改变之后取消倒计时
        RxTextView.textChanges(etPhone)
                .subscribe(charSequence -> {
                    // Any edit to the phone field disposes a running countdown, and doOnDispose
                    // then restores the button. Setting the field to null marks that no countdown
                    // runs. The first emission on subscribe finds it already null.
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
    public void onGetRegisterAgreement(String url) {

    }

    /**
     * 获取验证码后倒计时
     */
    @Override
    public void startCountDown() {
        // interval emits 0, 1, 2 and so on once a second, starting immediately. takeUntil passes
        // tick 60 and then completes, and map turns each tick into 60 minus tick. The label
        // therefore runs from 60秒 down to 0秒, 61 labels over 60 seconds, before completion
        // re-enables the button.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeUntil(aLong -> aLong >= COUNT_DOWN)
                .map(aLong -> COUNT_DOWN - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .doOnDispose(() -> enableSendCodeBtn())
                .doOnComplete(() -> enableSendCodeBtn())
                .subscribe(aLong -> tvGetCode.setText(String.format("%s秒", aLong)));
    }

    /**
     * 发送验证码可以再次点击
     */
    private void enableSendCodeBtn() {
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }

    /**
     * 跳转设置密码页面
     */
    @Override
    public void goSetPassPage(String phone, String code) {
        // Opens the password page with the phone, the verified code and a reset title.
        // greenChannel skips ARouter interceptors for this navigation.
        ARouter.getInstance()
                .build("/user/login/password")
                .withString("phoneNumber", phone)
                .withString("vCode", code)
                .withString("title", "重置密码")
                .greenChannel()
                .navigation();
    }

    @Override
    public void toastInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    protected void onDestroy() {
        // The countdown is disposed before super.onDestroy, so its doOnDispose callback updates
        // tvGetCode before the base class teardown runs.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // The presenter is released last, after the EventBus registration is removed.
        presenter.destroy();
    }

    /**
     * 事件接收（用于成功修改密码之后关闭页面）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetPasswordSuccessEvent event) {
        finish();
    }
}

/*
 * Second step of changing the bound phone number: it collects the new number and an SMS code.
 * sendCode accepts only an 11-character number and first asks the server whether it is available.
 * It requests a code only when errCode is 0, and then counts down 60 seconds on the resend button.
 * gotoModifyBind sends the token, new number, MD5 of the previous step's password and the code to
 * resetPhone. On success it posts ModifySuccessEvent, saves the new number locally and finishes.
 * Editing the number field cancels a running countdown and re-enables the button.
 */
package com.cymevio.pl.module_user.user.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:  绑定验证码
 */
@Route(path = "/user/modify/bind_verify")
public class ModifyBindPhoneVerifyActivity extends BaseActivity {

    @BindView(R.id.rlHead)
    RelativeLayout tool;
    @BindView(R.id.ivBack)
    ImageView back;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Non-null only while a countdown runs; it is disposed when the number changes and in
     * onDestroy.
     */
    private Disposable countDownDisposable;
    /**
     * Countdown length in seconds.
     */
    private static final int COUNT_DOWN = 60;
    /**
     * Replaced in initUI by the "password" extra from ModifyBindPhoneActivity.
     */
    private String password = "";

    @OnClick(R.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R.id.tvNext)
    void gotoModifyBind() {
        // Only the code is checked for emptiness here; the phone is sent as typed, since sendCode
        // already checked its length.
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            toast("验证码不能为空", R.layout.toast);
        } else {
            showProgressBar("请稍后", true);
            String phone = etPhone.getText().toString().trim();
            String vcode = etCode.getText().toString().trim();
            BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                    .resetPhone(UserManager.getInstance().getToken(), phone, MD5Util.getMD5String(password), vcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissProgressBar();
                        if (response.success) {
                            EventBus.getDefault().post(new ModifySuccessEvent("手机号换绑成功"));
                            // The local user keeps the old number until the server reports
                            // success; saveToLocal then persists the change.
                            UserManager.getInstance().getUser().phoneNumber = phone;
                            UserManager.getInstance().saveToLocal();
                            finish();
                        } else {
                            toast(response.message, R.layout.toast);
                        }
                    }, throwable -> {
                        dismissProgressBar();
                        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();
    }

    private void initUI() {
        password = getIntent().getStringExtra("password");
        // Any edit to the number disposes the countdown, and doOnDispose re-enables the send
        // button, so a new code can be requested for the new number.
        RxTextView.textChanges(etPhone).subscribe(charSequence -> {
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
                countDownDisposable = null;
            }
        });
    }

    @OnClick(R.id.tvGetCode)
    void sendCode() {
        final String phone = etPhone.getText().toString().trim();
        // Length is the only check: exactly 11 characters after trimming.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            showProgressBar("请稍后", true);
            BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).verifyPhoneNumber(phone)
                    .subscribeOn(Schedulers.io())
                    .filter(response -> {
                        if (response.errCode != 0) dismissProgressBar();
                        if (response.errCode == 1003) {
                            toast(getString(R.string.user_phone_used), R.layout.toast);
                        } else if (response.errCode != 0) {
                            toast(response.message, R.layout.toast);
                        }
                        return response.errCode == 0;
                    })
                    .flatMap(response -> BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).getVCode(phone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissProgressBar();
                        if (response.success) {
                            etCode.requestFocus();
                            toast("验证码发送成功", R.layout.toast);
                            countDown();
                        } else {
                            toast(response.message, R.layout.toast);
                        }
                    }, throwable -> {
                        dismissProgressBar();
                        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
                    });
        } else {
            toast("请输入正确的手机号", R.layout.toast);
        }
    }

    /***
     * 获取验证码倒计时
     */
    private void countDown() {
        // interval emits 0 at once and then one value per second; map turns these into 60, 59,
        // ..., 0, and takeUntil completes after the value 60, so the label runs from 60秒 down to
        // 0秒.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeUntil((Predicate<Long>) aLong -> aLong >= COUNT_DOWN)
                .map(aLong -> COUNT_DOWN - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .doOnDispose(this::enableSendCodeBtn)
                .doOnComplete(this::enableSendCodeBtn)
                .subscribe(aLong -> tvGetCode.setText(String.format("%s秒", aLong)));
    }

    /***
     * 重新发送验证码可点击
     */
    private void enableSendCodeBtn() {
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Stops the interval when the activity is destroyed.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutResId() {
        // Layout id given to BaseActivity.
        return R.layout.activity_verify;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }
}

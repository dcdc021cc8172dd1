/*
 * Sets or resets a password after phone verification. The phoneNumber, vCode and title intent
 * extras must be read before initUI runs. The title picks both the header text and which
 * VerifyPresenter request the Next button sends. When the presenter reports success through
 * backToLogin, a SetPasswordSuccessEvent is posted and the screen closes. Several VerifyView
 * callbacks are left empty because this screen does not use them.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/login/password")
public class LoginPasswordActivity extends BaseActivity implements VerifyView {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;

    @BindView(R2.id.etPassword)
    EditText etPassword;
    @BindView(R2.id.etPasswordRepeat)
    EditText etPasswordRepeat;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    private VerifyPresenter presenter;

    /**
     * All three come from the intent in getIntentData and are passed unchanged to the presenter.
     */
    private String phoneNumber;
    private String vCode;
    private String title;

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.rlMain)
    void hideKey(View view) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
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
        // The extras are read before initUI, which compares title against string resources.
        getIntentData();
        initUI();
    }

    private void initUI() {
        // Both the setpass and bindpass titles show the "set password" header; any other title
        // shows "reset password".
        if (title.equals(getString(R.string.login_setpass))
            || title.equals(getString(R.string.login_bindpass))) {
            tvTitle.setText(getString(R.string.login_setpass));
        }
        else {
            tvTitle.setText(getString(R.string.login_resetpass));
        }
        presenter = new VerifyPresenter(this);
        // Only the first tap in each 1000 ms window sends a request.
        RxView.clicks(tvNext)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(click -> {
                // A setpass title calls setPassword, a bindpass title calls setBindPassword with
                // the current user's token, and anything else calls resetPassword. Both password
                // fields are passed trimmed and are not compared here.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.login_setpass))) {
                    presenter.setPassword(phoneNumber, etPassword.getText().toString().trim(), etPasswordRepeat.getText().toString().trim(), vCode);
                }
                else if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.login_bindpass))) {
                    presenter.setBindPassword(phoneNumber, etPassword.getText().toString().trim(), etPasswordRepeat.getText().toString().trim(), vCode, UserManager.getInstance().getToken());
                }
                else {
                    presenter.resetPassword(phoneNumber, etPassword.getText().toString().trim(), etPasswordRepeat.getText().toString().trim(), vCode);
                }
            });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_password;
    }

    @Override
    public void showErrorInfo(String error) {
        toast(error, R.layout.toast);
    }

    @Override
    public void backToLogin() {
        // The event is posted non-sticky, so only subscribers registered at this moment receive
        // it.
        EventBus.getDefault().post(new SetPasswordSuccessEvent());
        finish();
    }

    /**
     * These VerifyView callbacks do nothing on this screen.
     */
    @Override
    public void onGetRegisterAgreement(String protocol) {

    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void startCountDown() {

    }

    @Override
    public void goSetPassPage(String phoneNumber, String pass) {

    }

    private void getIntentData() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        vCode = intent.getStringExtra("vCode");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initUI.
        presenter.destroy();
    }
}

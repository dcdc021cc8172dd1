/*
 * First step of changing the bound phone number, reached at route /user/modify/bind. It asks for
 * the current password and checks it by sending a login request with the stored phone number and
 * the MD5 hash of that password. On success it stores the returned login data, opens
 * /user/modify/bind_verify with the plain password as an extra and closes itself. errCode 1005
 * shows a wrong-password message, other codes show the server message, and network failures show a
 * generic error.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Description:  绑定
 */
@Route(path = "/user/modify/bind")
public class ModifyBindPhoneActivity extends BaseActivity {

    /**
     * Header bar that enableTranslucentStatusBar adjusts under the translucent status bar.
     */
    @BindView(R.id.rlHead)
    RelativeLayout tool;
    @BindView(R.id.ivBack)
    ImageView back;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvNext)
    TextView tvNext;

    @OnClick(R.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs before initUI, after the base class has set up the layout and
        // bindings.
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();
    }

    private void initUI() {
        // throttleFirst passes only the first click in each 500 ms window, so a double tap sends
        // one login request.
        RxView.clicks(tvNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The account's current phone number is the login name; if it is empty, the
                    // same empty-password toast is shown.
                    String name = UserManager.getInstance().getUser().phoneNumber;
                    final String password = etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                        toast("密码不能为空", R.layout.toast);
                    } else {
                        showProgressBar("请稍后", true);
                        //验证原手机号与密码
                        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                                .login(name, MD5Util.getMD5String(password))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                    dismissProgressBar();
                                    if (response.errCode == 0) {//密码验证成功
                                        // Fresh login data is stored before moving on, so the next
                                        // screen's token comes from this login.
                                        UserManager.getInstance().setLogin(response.data);
                                        // The password goes on unhashed;
                                        // ModifyBindPhoneVerifyActivity hashes it with MD5 before
                                        // sending resetPhone.
                                        ARouter.getInstance().build("/user/modify/bind_verify").withString("password", password).navigation();
                                        finish();
                                    } else if (response.errCode == 1005) {//用户名密码错误
                                        toast("密码错误,请重新输入", R.layout.toast);
                                    } else {
                                        toast(response.message, R.layout.toast);
                                    }
                                }, throwable -> {
                                    dismissProgressBar();
                                    toast(getResources().getString(R.string.error_message_network), R.layout.toast);
                                });
                    }
                });
    }

    /**
     * Layout id given to BaseActivity.
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_bind;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }
}

/*
 * Drives the login screen's network work and reports each outcome to the LoginView held by
 * MvpPresenter. Every request comes from a Retrofit service built through BaseRestClient, runs on
 * the io scheduler, is delivered on the Android main thread and is tied to the view's lifecycle
 * with bindToLifecycle(). Phone login checks input locally, hashes the password and stores the
 * returned user in UserManager before telling the view. WeChat login gets tokens from
 * SsoLoginManager, parses them into a WxResp and exchanges them with the server in ssoLogin. A
 * separate version check passes the latest version to the view.
 */
package com.cymevio.pl.module_user.login;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.liulishuo.share.SsoLoginManager;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.WxResp;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.lib_core.utils.PackageUtil;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录逻辑处理
 */
public class LoginPresenter extends MvpPresenter<LoginView> {

    public LoginPresenter(@NonNull LoginView view) {
        super(view);
    }

    /**
     * 校验app版本
     */
    public void validateVersion() {
        // The installed version name is read first. When it is empty, the filter below drops it,
        // so no request is sent and the view hears nothing.
        String appVersionName = PackageUtil.getAppVersionName(BaseApplication.getBaseApplicationContext());
        Observable.just(appVersionName)
                .filter(version -> !TextUtils.isEmpty(appVersionName))
                .map(version -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("version", version);
                    return map;
                }).flatMap(map -> BaseRestClient.getInstance().getCommonRetrofit()
                .create(CoreService.class).validateVersion(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(tag -> {
                    // Only a zero operCode with non-null data reaches the view. Any other
                    // response, and any error in the empty handler below, is dropped without
                    // feedback.
                    if (tag.operCode == 0 && tag.data != null)
                        getView().onGetLatestVersion(tag.data);
                }, e -> {
                });
    }

    private boolean isNumberValid(@NonNull String phone, @NonNull String password) {
        // A phone number must be non-empty and at least 8 characters, so a 7-digit entry fails
        // here. The first failing check shows its message and returns, so the password is not
        // checked in that case.
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_phonenumber));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password));
            return false;
        }
        return true;
    }

    /**
     * 登录  app内部登录（手机号、密码）
     *
     * @param phone    手机号
     * @param password 密码
     */
    public void login(@NonNull String phone, @NonNull String password) {
        // login never calls showProgress itself, but every path calls dismissProgress, including
        // failed validation, so progress shown by the caller is always cleared.
        if (isNumberValid(phone, password)) {
            // The raw password is never passed to the service; only the MD5 string from MD5Util is
            // sent.
            BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).
                    login(phone, MD5Util.getMD5String(password))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tag -> {
                        // Success needs both a zero errCode and the success flag. The user data is
                        // saved in UserManager before onLoginSuccess, so the view already sees the
                        // logged-in state.
                        if (tag.errCode == 0 && tag.success) {
                            UserManager.getInstance().setLogin(tag.data);
                            getView().onLoginSuccess();
                        } else {
                            getView().showInfo(tag.message);
                        }
                        getView().dismissProgress();
                    }, e -> {
                        // Transport or parsing failures end in onLoadError rather than a server
                        // message, and progress is still dismissed.
                        e.printStackTrace();
                        getView().onLoadError();
                        getView().dismissProgress();
                    });
        } else {
            getView().dismissProgress();
        }
    }

    /**
     * 第三方登录
     */
    public void thirdPartyLogin(String place, Activity activity) {
        // This message is shown for any place value, but only "WEIXIN" starts a login; other
        // values do nothing further.
        getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_request_wechat));
        if ("WEIXIN".equals(place)) {
            SsoLoginManager.login(activity, "WEIXIN", new SsoLoginManager.LoginListener() {
                @Override
                public void onSuccess(String platformType, String openid, long expiredTime, @Nullable String respData) {
                    super.onSuccess(platformType, openid, expiredTime, respData);
                    // An empty respData means no token payload came back and is reported as a
                    // network error. Otherwise the JSON is parsed into WxResp and handed to
                    // ssoLogin.
                    if (TextUtils.isEmpty(respData)) {
                        getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                    } else {
                        WxResp wxResp = new Gson().fromJson(respData, WxResp.class);
                        ssoLogin(wxResp);
                    }
                }

                @Override
                public void onError(String errMsg) {
                    super.onError(errMsg);
                    getView().showInfo(errMsg);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        }
    }

    /**
     * 第三方登录后的处理
     */
    private void ssoLogin(WxResp wxResp) {
        // A null WxResp is reported like a network failure and no request is made.
        if (wxResp == null) {
            getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
            return;
        }
        getView().showProgress();
        // The WeChat openid, unionid, access token and refresh token are sent with the fixed first
        // argument "1".
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .ssoLogin("1", wxResp.openid, wxResp.unionid, wxResp.access_token, wxResp.refresh_token)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    getView().dismissProgress();
                    // Unlike phone login, only the success flag is checked here. Progress is
                    // dismissed first in both outcomes and on error.
                    if (tag.success) {
                        UserManager.getInstance().setLogin(tag.data);
                        getView().onLoginSuccess();
                    } else {
                        getView().showInfo(tag.message);
                    }
                }, e -> {
                    getView().dismissProgress();
                    getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                });
    }
}

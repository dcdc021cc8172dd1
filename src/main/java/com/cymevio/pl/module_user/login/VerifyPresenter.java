/*
 * Drives the phone-verification, registration, password-reset and account-binding screens. Each
 * public method first checks its input locally and reports the first problem through
 * VerifyView.showErrorInfo. It then calls a LoginUserService endpoint on the io scheduler and
 * routes the response back to the view on the main thread. getVCode chains two requests, checking
 * the phone's status before asking for a code. verifyCode hands the phone and code to
 * goSetPassPage, and the three password methods later send them with the new password. No state is
 * kept between calls; the phone and code travel through the view.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyPresenter extends MvpPresenter<VerifyView> {

    public VerifyPresenter(@NonNull VerifyView view) {
        super(view);
    }

    /**
     * Accepts any non-empty string of at least 11 characters, with no upper bound and no digit
     * check: "13800138000" passes, while a 10-character input fails with the invalid-number
     * message. The reason is already shown to the view before false is returned, so callers simply
     * return.
     */
    private boolean isPhoneNumberValid(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_empty_phonenumber));
            return false;
        } else if (phoneNumber.length() < 11) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_phonenumber));
            return false;
        }
        return true;
    }

    /**
     * needPhoneNotExist decides which verifyPhoneNumber answer lets the flow continue: true
     * requires errCode 0, and false requires errCode 1003. Nothing is requested if the local phone
     * check fails.
     */
    public void getVCode(String phoneNumber, boolean needPhoneNotExist) {
        if (isPhoneNumberValid(phoneNumber)) {
            // Two requests are chained: verifyPhoneNumber is called first, and getVCode runs only
            // for a response that passes the filter below.
            BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                    .verifyPhoneNumber(phoneNumber)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .filter(response -> {
                        // The filter both reports the outcome and decides whether to continue.
                        // Returning false ends the chain without emitting, so neither the success
                        // handler nor startCountDown runs.
                        if (needPhoneNotExist) {
                            if (response.errCode == 1003) {
                                getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_phone_used));
                            } else if (response.errCode != 0) {
                                getView().showErrorInfo(response.message);
                            }
                            // Example with needPhoneNotExist true: errCode 0 continues, 1003 shows
                            // login_phone_used and stops, and any other code shows the server
                            // message and stops.
                            return response.errCode == 0;
                        } else {
                            if (response.errCode == 0) {
                                getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_phone_not_used));
                            } else if (response.errCode != 1003 && response.errCode != 0) {
                                getView().showErrorInfo(response.message);
                            }
                            // The mirror case: only 1003 continues; 0 shows login_phone_not_used
                            // and stops, and any other code shows the server message.
                            return response.errCode == 1003;
                        }
                    })
                    .flatMap(response -> BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).getVCode(phoneNumber))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // This response comes from getVCode itself; only errCode 0 triggers the
                        // toast and starts the view's countdown.
                        if (response.errCode != 0) {
                            getView().showErrorInfo(response.message);
                        } else {
                            getView().toastInfo("发送成功");
                            getView().startCountDown();
                        }

                    }, throwable -> getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_network_broke)));
        }
    }

    public void verifyCode(String phoneNumber, String vCode, boolean statement) {

        // Checks run in a fixed order (agreement flag, then phone, then code) and stop at the
        // first failure, so the user sees only one message at a time.
        if (!statement) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_agreement));
            return;
        }
        if (!isPhoneNumberValid(phoneNumber)) {
            return;
        }
        if (TextUtils.isEmpty(vCode)) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_vcode));
            return;
        }
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .verifyCode(phoneNumber, vCode)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.errCode != 0) {
                        getView().showErrorInfo(response.message);
                    } else {
                        // The view receives the phone and code unchanged. The password methods
                        // need that same vCode, because they return early when it is empty.
                        getView().goSetPassPage(phoneNumber, vCode);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_network_broke));
                });

    }

    public void getRegisterAgreement() {
        // Fetches the config entry keyed "RegisterAgreementH5". The view is called only when data
        // is non-empty, and errors fall into the empty handler, so any failure leaves the view
        // untouched.
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .getSpecificConfig("RegisterAgreementH5")
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && !TextUtils.isEmpty(response.data)) {
                        getView().onGetRegisterAgreement(response.data);
                    }
                }, throwable -> {
                });
    }

    /**
     * 校验密码
     *
     * @param password  密码
     * @param password2 二次输入
     */
    private boolean checkPassword(String password, String password2) {
        // The whole password must match: 6 to 16 characters, each a digit, ASCII letter or
        // underscore. For example, "abc_12" passes, "abc12" is too short and "abc-123" contains a
        // disallowed character.
        String regex = "[0-9A-Za-z_]{6,16}";
        Pattern pttern = Pattern.compile(regex);
        Matcher matcher = pttern.matcher(password);
        if (!matcher.matches()) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_setpass_hint_one));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password));
            return false;
        }
        if (TextUtils.isEmpty(password2)) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password));
            return false;
        }
        // The two entries are compared only after the first one passes the pattern, so a mismatch
        // is reported only once any format error is fixed.
        if (!password.equals(password2)) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password_not_same));
            return false;
        }
        return true;
    }

    /**
     * 设置并注册
     */
    public void setPassword(String phoneNumber, String password, String twicePassword, String vCode) {

        // An empty phone or code returns without any message to the view, unlike the password
        // checks, which do report.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(vCode)) {
            return;
        }
        if (!checkPassword(password, twicePassword)) {
            return;
        }
        BaseRestClient.getInstance()
                .getCommonRetrofit().create(LoginUserService.class)
                .register(phoneNumber, MD5Util.getMD5String(password), vCode)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.errCode == 0) {
                        getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_set_pass_success));
                        getView().backToLogin();
                    } else {
                        getView().showErrorInfo(response.message);
                    }
                }, throwable -> {
                    // A thrown error shows the network message and leaves the user on this screen
                    // to retry.
                    getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                });
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phoneNumber, String password, String twicePassword, String vCode) {
        // Same validation and response handling as setPassword; only the endpoint differs
        // (setPassword instead of register).
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(vCode)) {
            return;
        }
        if (!checkPassword(password, twicePassword)) {
            return;
        }
        BaseRestClient.getInstance()
                .getCommonRetrofit().create(LoginUserService.class)
                .setPassword(phoneNumber, MD5Util.getMD5String(password), vCode)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.errCode == 0) {
                        getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_set_pass_success));
                        getView().backToLogin();
                    } else {
                        getView().showErrorInfo(response.message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                });
    }

    /**
     * 设置并绑定
     */
    public void setBindPassword(String phoneNumber, String password, String twicePassword, String vCode, String registUin) {

        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(vCode)) {
            return;
        }
        if (!checkPassword(password, twicePassword)) {
            return;
        }
        // registUin is passed to bindUser as given, with no local check.
        BaseRestClient.getInstance()
                .getCommonRetrofit().create(LoginUserService.class)
                .bindUser(phoneNumber, MD5Util.getMD5String(password), vCode, registUin)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.errCode == 0) {
                        getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_bind_success));
                        // After a successful bind, UserManager is asked to refresh the user from
                        // the server before the view returns to login.
                        UserManager.getInstance().updateUserFromServer();
                        getView().backToLogin();
                    } else {
                        getView().showErrorInfo(response.message);
                        // Unlike the other password flows, a server-reported failure also returns
                        // to the login screen. Only a thrown error keeps this screen open.
                        getView().backToLogin();
                    }
                }, throwable -> {
                    getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                });
    }
}

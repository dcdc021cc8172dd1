/*
 * Presenter for the user center screen: it makes three requests through the shared Retrofit client
 * and reports their results back to UserView. Each request runs on the io scheduler, is delivered
 * on the main thread and is tied to the view's lifecycle through bindToLifecycle. getUserInfoById
 * wraps its request in a progress indicator and caches the returned user. getActionAgreement
 * fetches one config value and stays silent on failure. checkToken routes the outcome to success
 * or failure callbacks.
 */
package com.cymevio.pl.module_user.user.center;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserPresenter extends MvpPresenter<UserView> {
    public UserPresenter(@NonNull UserView view) {
        super(view);
    }

    public void getUserInfoById(String userId) {
        // Progress is shown before the request, and both the result handler and the error handler
        // dismiss it, so it never stays on screen.
        getView().showProgress();
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(LoginUserService.class)
                .getuserInfoById(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    // Both conditions are required. For example, errCode 0 with success false
                    // still ends up in the toast branch. On success the view is updated first, and
                    // the user is then stored in UserManager.
                    if (responseTag.errCode == 0 && responseTag.success) {
                        getView().showInfo(responseTag.data);
                        UserManager.getInstance().saveUserAllInfo(responseTag.data);
                    } else {
                        getView().toastInfo(responseTag.message);
                    }
                    getView().dismissProgress();
                }, throwable -> {
                    getView().onLoadError();
                    throwable.printStackTrace();
                    getView().dismissProgress();
                });
    }

    public void getActionAgreement() {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(LoginUserService.class)
                .getSpecificConfig("ActivityListH5")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The callback fires only for a non-empty data string. Network errors are
                    // swallowed by the empty error handler, so the view hears nothing when the
                    // request fails.
                    if (response != null && !TextUtils.isEmpty(response.data)) {
                        getView().onGetAction(response.data);
                    }
                }, throwable -> {

                });
    }

    public void checkToken(String token) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CoreService.class)
                .validateToken(token)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response or any non-zero errCode counts as a failed check. A thrown
                    // error goes to onLoadError instead, so onCheckTokenFailed is not called for
                    // network failures.
                    if (response == null || response.errCode != 0) {
                        getView().onCheckTokenFailed();
                    } else {
                        getView().onCheckTokenSuccess();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().onLoadError();
                });
    }


}

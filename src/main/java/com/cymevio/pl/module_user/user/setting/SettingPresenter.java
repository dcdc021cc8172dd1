/*
 * Runs the background work for the settings screen: cache clearing, logout, and three config URL
 * lookups. Each is an RxJava chain whose result is delivered to the SettingView on the Android
 * main thread. The logout and config chains are bound to the presenter's lifecycle through
 * bindToLifecycle. The three config methods differ only in the key passed to getSpecificConfig and
 * in the view callback they feed, and none of them reports null or empty data.
 */
package com.cymevio.pl.module_user.user.setting;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.CacheUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends MvpPresenter<SettingView> {

    public SettingPresenter(@NonNull SettingView view) {
        super(view);
    }

    public void cleancache() {
        // just emits on the subscribing thread, and observeOn(io) is what moves the flatMap work
        // off it; an exception thrown in the flatMap goes to the error handler and so to
        // onCleanFailed.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap(next -> {
                    // The two caches are cleared in order; if the first call throws, the second is
                    // skipped and failure is reported.
                    CacheUtil.clearAllCache(BaseApplication.getBaseApplicationContext());
                    PlCacheManager.getInstance().clearCache();
                    return Observable.just(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next -> getView().onCleanSuccess(),
                        error -> getView().onCleanFailed());
    }

    public void logout(String token) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(LoginUserService.class)
                .logout(token)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    // Local user state is cleared only after the server call succeeds, so on
                    // failure the session is left in place.
                    UserManager.getInstance().logout();
                    // onLogoutSuccess finishes the activity before dismissProgress runs on it.
                    getView().onLogoutSuccess();
                    getView().dismissProgress();
                }, throwable -> {
                    // On failure the error is printed and reported, and the progress indicator is
                    // hidden here as well.
                    throwable.printStackTrace();
                    getView().onLogoutFailed();
                    getView().dismissProgress();
                });
    }

    public void getAboutUsAgreement() {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(LoginUserService.class)
                .getSpecificConfig("AboutUsH5")
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<String>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // When data is null or empty no callback fires, so the about row is left
                    // without a listener from this class.
                    if (response != null && !TextUtils.isEmpty(response.data)) {
                        getView().onGetAboutUs(response.data);
                    }
                }, throwable -> throwable.printStackTrace());
    }

    public void getPolicy() {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(LoginUserService.class)
                .getSpecificConfig("PrivacyPolicyH5")
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<String>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The same empty-data rule applies, so the policy row gets no listener when
                    // the value is missing.
                    if (response != null && !TextUtils.isEmpty(response.data)) {
                        getView().onGetPolicy(response.data);
                    }
                }, throwable -> throwable.printStackTrace());
    }

    public void getRecommendAgreement() {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(LoginUserService.class)
                .getSpecificConfig("ShareFriendsH5")
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<String>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // When data is missing, shareUrl stays null and the recommend tap does
                    // nothing.
                    if (response != null && !TextUtils.isEmpty(response.data)) {
                        getView().onGetShare(response.data);
                    }
                }, throwable -> throwable.printStackTrace());
    }
}

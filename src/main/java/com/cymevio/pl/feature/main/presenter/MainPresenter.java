/*
 * Runs two one-off requests for the main screen. validateVersion sends the installed version name
 * and passes any returned version data to MainView. testHttpV2 calls a test endpoint and only logs
 * the outcome.
 */
package com.cymevio.pl.feature.main.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.cymevio.pl.feature.main.view.MainView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.utils.PackageUtil;
import com.cymevio.pl.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends MvpPresenter<MainView> {

    public MainPresenter(@NonNull MainView view) {
        super(view);
    }

    public void validateVersion() {
        String version = PackageUtil.getAppVersionName(BaseApplication.getBaseApplicationContext());
        // An empty version name is filtered out, so no request is made and the view is not called.
        // The filter reads the captured version, which holds the same value as s.
        Observable.just(version)
                .filter(s -> !TextUtils.isEmpty(version))
                .map(s -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("version", s);
                    return params;
                })
                .flatMap(params -> BaseRestClient.getInstance()
                        .getCommonRetrofit()
                        .create(NewsService.class)
                        .validateVersion(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(appUpdateResponseTag -> {
                    // Only operCode 0 with non-null data reaches the view; other codes and all
                    // errors end without any view call.
                    if (appUpdateResponseTag.operCode == 0 && appUpdateResponseTag.data != null) {
                        getView().onGetLatestVersion(appUpdateResponseTag.data);
                    }
                }, throwable -> {

                });
    }

    public void testHttpV2() {
        // Unlike validateVersion, this chain does not go through bindToLifecycle; success and
        // failure are only logged under the testhttpv2 tag.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(NewsService.class)
                .testHttpV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.i("testhttpv2", "testHttpV2: " + s);
                }, throwable -> {
                    Log.i("testhttpv2", "testHttpV2: throwable" + throwable.getMessage());
                });
    }
}

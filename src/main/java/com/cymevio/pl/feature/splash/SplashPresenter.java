/*
 * Fetches startup data for the splash screen: the league configuration list and the privacy policy
 * page address. getPlLeagueConfigData requests the list on an IO thread and caches it as JSON on a
 * new thread when it is non-empty. Then, on the main thread, it reports success if either the
 * fresh list or a previously cached copy exists. getPolicy looks up the PrivacyPolicyH5 setting
 * and passes its value to the view as a URL. Both requests are bound to the presenter's lifecycle.
 */
package com.cymevio.pl.feature.splash;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_user.net.LoginUserService;
import com.cymevio.pl.service.NewsService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashPresenter extends MvpPresenter<SplashView> {

    public SplashPresenter(@NonNull SplashView view) {
        super(view);
    }

    public void getPlLeagueConfigData() {
        BaseRestClient.getInstance().getNormalRetrofit().create(NewsService.class).getPlLeagueList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .doOnNext(new Consumer<Response<List<PlLeague>>>() {
                    @Override
                    public void accept(Response<List<PlLeague>> plLeagueResponse) throws Exception {
                        // Runs on a new thread, so JSON conversion and the cache write stay off
                        // the UI thread. An empty list is not written, which leaves any earlier
                        // cache in place.
                        if (plLeagueResponse != null && plLeagueResponse.data != null) {
                            try {
                                List<PlLeague> list = plLeagueResponse.data;
                                String plLeagueJsonData = new Gson().toJson(plLeagueResponse.data);
                                if (list != null && list.size() > 0) {
                                    PlCacheManager.getInstance().savePlLeague2Cache(plLeagueJsonData);
                                }
                            } catch (JsonParseException e) {
                            }
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (getView() == null) { //view 已不存在时不再回调
                        return;
                    }
                    // Fresh non-empty data is checked first, then the saved cache. If neither is
                    // present and reading the cache does not throw, the view receives no callback.
                    if (response != null && response.data != null && response.data.size() > 0) {
                        getView().onGetPlLeagueData();
                    } else {
                        try {
                            //接口无数据时使用缓存数据
                            if (!TextUtils.isEmpty(PlCacheManager.getInstance().getSavedPlLeagueCache())) {
                                getView().onGetPlLeagueData();
                            }
                        } catch (NullPointerException e) {
                            getView().onGetPlLeagueDataError();
                        }
                    }
                }, throwable -> {
                    // A network error takes the same cache fallback as an empty response.
                    if (getView() == null) {
                        return;
                    }
                    try {
                        if (!TextUtils.isEmpty(PlCacheManager.getInstance().getSavedPlLeagueCache())) {
                            getView().onGetPlLeagueData();
                        }
                    } catch (NullPointerException e) {
                        getView().onGetPlLeagueDataError();
                    }
                });
    }

    /**
     * Only a non-empty value reaches the view; an error is just printed, so the view gets no
     * callback in that case.
     */
    public void getPolicy() {
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).getSpecificConfig("PrivacyPolicyH5")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && !TextUtils.isEmpty(response.data)) {
                        getView().onGetPolicy(response.data);
                    }
                }, error -> error.printStackTrace());
    }
}

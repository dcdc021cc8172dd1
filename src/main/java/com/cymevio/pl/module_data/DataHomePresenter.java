package com.cymevio.pl.module_data;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.service.NewsService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a club's latest news for its team page.
 */
public class DataHomePresenter extends MvpPresenter<DataHomeView> {

    public DataHomePresenter(@NonNull DataHomeView view) {
        super(view);
    }

    /**
     * The club id is the whole param-value segment, as on the home page's club news.
     */
    public void getHomeNewsTeam(String teamId) {
        BaseRestClient.getInstance().getCdnRetrofit().create(NewsService.class)
                .getClubNews(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> getView().success(response.data), throwable -> {
                    Log.i("getHomeNewsTeam", "getHomeNewsTeam: " + throwable.getMessage());
                    getView().onLoadError();
                });
    }
}

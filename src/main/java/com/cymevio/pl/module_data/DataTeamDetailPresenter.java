/*
 * Loads team statistic rankings for DataTeamDetailActivity and hands each result to the view on
 * the main thread. Both methods build DataService from the shared BaseRestClient retrofit, run on
 * the io scheduler and compose with bindToLifecycle. On success they pass page and isLoadMore back
 * unchanged through onSuccess; on failure they log and call onLoadError.
 */
package com.cymevio.pl.module_data;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.module_data.service.DataService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataTeamDetailPresenter extends MvpPresenter<DataTeamDetailView> {

    public DataTeamDetailPresenter(@NonNull DataTeamDetailView view) {
        super(view);
    }

    /**
     * A type of -1 selects the endpoint without a type argument, and any other value is sent after
     * seasonId. Failures are logged and reach the view as onLoadError.
     */
    public void getTeamDetail(final String stats, int seasonId, int type, final int page, int perPage, final boolean isLoadMore) {

        // The choice is made inside flatMap, so service creation and the request run on the io
        // scheduler.
        Observable.just(type).flatMap(value -> {
            if (value == -1) {
                return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class).getDataTeamDetail(stats, seasonId, page, perPage);
            } else {
                return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class).getDataTeamDetail(stats, seasonId, type, page, perPage);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(teamDetail -> {
                    // page comes before isLoadMore here, matching DataTeamDetailView, unlike the
                    // player view's order.
                    getView().onSuccess(teamDetail, page, isLoadMore);
                }, throwable -> {
                    Log.i("getTeamDetail", "getTeamDetail: " + throwable.getMessage() + throwable.getLocalizedMessage());
                    getView().onLoadError();
                });
    }

    /**
     * One endpoint with no -1 branch; its errors are logged under the same "getTeamDetail" tag as
     * getTeamDetail.
     */
    public void getTeamHistoryDetail(final String stats, int seasonId, final int page, int perPage, final boolean isLoadMore) {

        BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class).getDataHistoryTeamDetail(stats, seasonId, page, perPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(teamDetail -> {
                    getView().onSuccess(teamDetail, page, isLoadMore);
                }, throwable -> {
                    Log.i("getTeamDetail", "getTeamDetail: " + throwable.getMessage() + throwable.getLocalizedMessage());
                    getView().onLoadError();
                });
    }
}

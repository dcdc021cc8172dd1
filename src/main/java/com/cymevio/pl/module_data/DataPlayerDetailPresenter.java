/*
 * Loads player statistic rankings from the REST services and delivers each result or failure to
 * the view on the main thread. Each of the three methods builds a service from the shared
 * BaseRestClient retrofit, runs the request on the io scheduler and composes it with
 * bindToLifecycle. On success it calls onSuccess, passing the caller's page and isLoadMore back
 * unchanged; on failure it logs and calls onLoadError. getDataPlayerDetail and
 * getCompetePlayerDetail choose their endpoint from seasonId, where -1 selects the variant without
 * a season.
 */
package com.cymevio.pl.module_data;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.module_data.service.CompeteService;
import com.cymevio.pl.module_data.service.DataService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataPlayerDetailPresenter extends MvpPresenter<DataPlayerDetailView> {

    public DataPlayerDetailPresenter(@NonNull DataPlayerDetailView view) {
        super(view);
    }

    /**
     * The endpoint is chosen inside flatMap, so building the service and sending the request both
     * happen on the io scheduler once the chain is subscribed. Any seasonId other than -1 is sent
     * to the season-specific endpoint.
     */
    public void getDataPlayerDetail(final String stats, int seasonId, final int page, int perPage, String group, final boolean isLoadMore) {

        // A season id of -1 requests the data across all seasons
        Observable.just(seasonId).flatMap(value -> {
            if (value == -1) {
                return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class).getDataPlayerDetail(stats, page, perPage, group);
            } else {
                return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class).getDataPlayerDetail(stats, value, page, perPage, group);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(playerDetail -> {
                    // page and isLoadMore come back unchanged so the view can tell a fresh first
                    // page from an appended one.
                    getView().onSuccess(playerDetail, isLoadMore, page);
                }, throwable -> {
                    // The message and the localized message are joined into one info log line
                    // before the view is told of the failure.
                    Log.i("getDataPlayerDetail", "getDataPlayerDetail: " + throwable.getMessage() + throwable.getLocalizedMessage());
                    getView().onLoadError();
                });
    }

    /**
     * Always calls the history endpoint with the fixed "EN_PR" argument; there is no -1 branch
     * here, so seasonId is sent as given.
     */
    public void getRecordPlayerDetail(final String stats, int seasonId, final int page, int perPage, String group, final boolean isLoadMore) {

        BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class).getHistoryPlayerDetail(stats, seasonId, page, perPage, group, "EN_PR")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                playerDetail -> {
                    getView().onSuccess(playerDetail, isLoadMore, page);
                }, throwable -> {
                    Log.i("getHistoryPlayerDetail", "getHistoryPlayerDetail: " + throwable.getMessage() + throwable.getLocalizedMessage());
                    getView().onLoadError();
                }
        );

    }

    /**
     * For -1 the all-seasons endpoint gets team_id and a fixed 1 ahead of page; for any other
     * value the season id is sent before team_id.
     */
    public void getCompetePlayerDetail(final String stats, int seasonId, int team_id, final int page, int perPage, final boolean isLoadMore) {

        Observable.just(seasonId).flatMap(value -> {
            if (value == -1) {
                return BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getAllPlayerDetail(stats, team_id, 1, page, perPage);
            } else {
                return BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getPlayerDetail(stats, value, team_id, page, perPage);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(playerDetail -> {
                    getView().onSuccess(playerDetail, isLoadMore, page);
                }, throwable -> {
                    Log.i("getCompetePlayerDetail", "getCompetePlayerDetail: " + throwable.getMessage() + throwable.getLocalizedMessage());
                    getView().onLoadError();
                });
    }
}

/*
 * Fetches the top teams of each ranked stat, for one season or as all-time records, and passes the
 * list to a TeamView. Both public methods only build a DataService request and hand it to load,
 * which alone chooses between onSuccess, toastInfo and onLoadError.
 */
package com.cymevio.pl.module_data.rank;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.module_data.entity.TeamDetail;
import com.cymevio.pl.module_data.service.DataService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the leaders of every ranked team stat, for one season or all-time, and hands them to the
 * view on the main thread.
 */
public class TeamViewPresenter extends MvpPresenter<TeamView> {

    public TeamViewPresenter(@NonNull TeamView view) {
        super(view);
    }

    public void getRankTeam(int seasonId, int comps, int pageSize) {
        load(BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                .getRankTeam(seasonId, comps, pageSize));
    }

    public void getHistoryTeam(int comps, int pageSize) {
        load(BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                .getHistoryTeam(comps, pageSize));
    }

    /**
     * Runs the request on the io scheduler, delivers on the main thread, and ties the subscription
     * to the view's lifecycle through bindToLifecycle.
     */
    private void load(Observable<Response<List<TeamDetail.Data>>> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // The reply must be marked successful and carry data; a non-null empty list
                    // still reaches onSuccess.
                    if (response.success() && response.data != null) {
                        getView().onSuccess(response.data);
                    } else {
                        getView().toastInfo(response.message);
                    }
                }, throwable -> {
                    // Errors from either request are logged under this one tag before the view is
                    // told.
                    Log.i("getRankTeam", "getRankTeam: " + throwable.getMessage());
                    getView().onLoadError();
                });
    }
}

/*
 * Fetches the top players of each ranked stat, for one season or as all-time records, and passes
 * the list to a PlayerView. Both public methods only build a DataService request and hand it to
 * load, which alone chooses between onSuccess, toastInfo and onLoadError.
 */
package com.cymevio.pl.module_data.rank;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.service.DataService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the leaders of every ranked player stat, for one season or all-time, and hands them to the
 * view on the main thread.
 */
public class PlayerViewPresenter extends MvpPresenter<PlayerView> {

    public PlayerViewPresenter(@NonNull PlayerView view) {
        super(view);
    }

    public void getRankPlayer(int seasonId, int comps, int pageSize) {
        load(BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                .getRankPlayer(seasonId, comps, pageSize));
    }

    public void getHistoryPlayer(int comps, int pageSize) {
        load(BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                .getHistoryPlayer(comps, pageSize));
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread, with bindToLifecycle
     * tying the subscription to the view's lifecycle.
     */
    private void load(Observable<Response<List<PlayerDetail.Data>>> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // A reply counts only if the server marks it successful and data is present; a
                    // non-null empty list still goes to onSuccess.
                    if (response.success() && response.data != null) {
                        getView().onSuccess(response.data);
                    } else {
                        getView().toastInfo(response.message);
                    }
                }, throwable -> {
                    // Failures of either request are logged under this one tag before the view is
                    // told.
                    Log.i("getRankPlayer", "getRankPlayer: " + throwable.getMessage());
                    getView().onLoadError();
                });
    }
}

/*
 * Fetches one page of players for a season, optionally narrowed by team and position, and hands
 * the list to the bound SelectPlayerView. The network call runs on the io scheduler and the result
 * is delivered on the Android main thread. A team id of -1 or a location of "-1" means that filter
 * is off, and this choice selects one of four DataService endpoints. The isLoadMore flag is not
 * used to build the request and is passed back unchanged.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.module_data.entity.PlayerList;
import com.cymevio.pl.module_data.service.DataService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SelectPlayerPresenter extends MvpPresenter<SelectPlayerView> {

    public SelectPlayerPresenter(@NonNull SelectPlayerView view) {
        super(view);
    }

    public void getPlayerInfoTeam(final boolean isLoadMore, final String season_id, final int team_id,
                                  final String location, final String page, final String size) {
        // Endpoint choice. Both off calls getPlayerInfo(season, page, size). Position only calls
        // getPlayerInfoP. Team only calls getPlayerInfoT. Both set calls the five-argument
        // getPlayerInfo.
        Observable.just(team_id).flatMap((Function<Integer, ObservableSource<PlayerList>>) integer -> {
            if (integer == -1 && location.equals("-1")) {
                return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                        .getPlayerInfo(season_id, page, size);
            }
            if (integer == -1 && !location.equals("-1")) {
                return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                        .getPlayerInfoP(season_id, location, page, size);
            }
            if (integer != -1 && location.equals("-1")) {
                return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                        .getPlayerInfoT(season_id, team_id, page, size);
            }
            return BaseRestClient.getInstance().getNormalRetrofit().create(DataService.class)
                    .getPlayerInfo(season_id, team_id, location, page, size);
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().onSuccess(response.data, isLoadMore),
                        error -> {
                            // Failures are logged and reported through onLoadError without a
                            // message.
                            Log.i("getPlayerInfoTeam", "getPlayerInfoTeam: " + error.getMessage() + error.getLocalizedMessage());
                            getView().onLoadError();
                        });


    }
}

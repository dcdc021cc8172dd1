/*
 * Loads one player's detail over Retrofit and hands the response's data object to the view. The
 * request runs on the io scheduler, delivers its result on the main thread, and is tied to the
 * presenter's lifecycle through bindToLifecycle.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.module_data.service.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompetePlayerPresenter extends MvpPresenter<CompetePlayerView> {


    public CompetePlayerPresenter(@NonNull CompetePlayerView view) {
        super(view);
    }

    public void getPlayerDetail(int playerId)
    {
        // Along with the player id, every call sends the fixed arguments 1, "EN_PR", false and
        // "en".
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
        .getPlayerDetail(playerId,1,"EN_PR",false,"en")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(
                playerData -> {
                    // On error only a log line is written, and the view is not called.
                    getView().onSuccess(playerData.data);
                },e -> {
                    Log.i("getPlayerDetail", "getPlayerDetail: "+e.getMessage()+e.getLocalizedMessage());
                }
        );

    }
}

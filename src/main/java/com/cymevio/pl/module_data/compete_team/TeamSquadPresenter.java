/*
 * Loads a team's staff for one season through CompeteService and hands the result to its
 * TeamSquadView: the response's data goes to onSuccess and any failure goes to onLoadError.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.module_data.entity.Staff;
import com.cymevio.pl.module_data.service.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeamSquadPresenter extends MvpPresenter<TeamSquadView> {
    public TeamSquadPresenter(@NonNull TeamSquadView mvpView) {
        super(mvpView);
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, tied to the view's lifecycle.
     * Errors are logged and reach the view as onLoadError.
     */
    public void getStaff(long match_id, int season_id){
        // The parameter named match_id receives the team id from TeamSquadFragment.
        BaseRestClient.getInstance().getNormalRetrofit()
                .create(CompeteService.class)
                .getStaff(match_id, season_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<Staff>>bindToLifecycle())
                .subscribe(response -> getView().onSuccess(response.data),
                        throwable -> {
                            // Logs the message and the localized message back to back, with no
                            // separator between them.
                            Log.i("getStaff","getStaff: "+throwable.getMessage()+throwable.getLocalizedMessage());
                            getView().onLoadError();
                        });
    }
}

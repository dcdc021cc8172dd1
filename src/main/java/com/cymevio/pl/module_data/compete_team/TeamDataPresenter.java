/*
 * Fetches one page of a team's players through CompeteService and hands the returned list to the
 * attached TeamDataView. A seasonId of -1 picks the request overload that takes no season; any
 * other value is sent along with the team and paging values. Each request runs on the IO scheduler
 * and its result is delivered on the Android main thread. Errors are only logged, so the view gets
 * no callback when a request fails.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.service.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TeamDataPresenter extends MvpPresenter<TeamDataView> {

    public TeamDataPresenter(@NonNull TeamDataView view) {
        super(view);
    }

    /**
     * Both branches build the same chain and differ only in whether seasonId is sent. pageNo and
     * pageSize pass through unchanged, and the page number is not reported back to the view.
     */
    public void getTeamPlayer(int seasonId,long teamId,int pageNo,int pageSize){
        if (seasonId==-1){
            // subscribeOn acts on the upstream wherever it sits in the chain. So even though it
            // follows observeOn here, the HTTP call still runs on Schedulers.io() while the result
            // arrives on the main thread.
            BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                    .getDataTeamPlayer(teamId, pageNo, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Response<List<PlayerDetail.Data>>>bindToLifecycle())
                    .subscribe(new Consumer<Response<List<PlayerDetail.Data>>>() {
                        @Override
                        public void accept(Response<List<PlayerDetail.Data>> response) throws Exception {
                            // response.data is handed to the view as is, with no empty or null
                            // check. Any such handling is left to onSuccess.
                            getView().onSuccess(response.data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure is only logged under the tag getTeamPlayer, and no view
                            // method is called.
                            Log.i("getTeamPlayer", "getTeamPlayer: "+throwable.getMessage()+throwable.getLocalizedMessage());
                        }
                    });
        }else{
            // This branch has the same chain as above, but seasonId is passed as the first
            // argument of the getDataTeamPlayer overload.
            BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                    .getDataTeamPlayer(seasonId,teamId, pageNo, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Response<List<PlayerDetail.Data>>>bindToLifecycle())
                    .subscribe(new Consumer<Response<List<PlayerDetail.Data>>>() {
                        @Override
                        public void accept(Response<List<PlayerDetail.Data>> response) throws Exception {
                            getView().onSuccess(response.data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.i("getTeamPlayer", "getTeamPlayer: "+throwable.getMessage()+throwable.getLocalizedMessage());
                        }
                    });
        }
    }
}

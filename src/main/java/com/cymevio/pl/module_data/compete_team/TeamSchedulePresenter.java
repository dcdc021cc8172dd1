/*
 * Requests one page of a team's matches for an area and season. The result goes to
 * TeamScheduleView.onSuccess along with the page number and scroll flag that were asked for. The
 * request runs on the IO scheduler and the result is delivered on the Android main thread. Errors
 * are only logged.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.Compete;
import com.cymevio.pl.module_data.service.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TeamSchedulePresenter extends MvpPresenter<TeamScheduleView>{

    public TeamSchedulePresenter(@NonNull TeamScheduleView view) {
        super(view);
    }

    /**
     * pageNo and isScroll are final so the callback can echo them back. The fragment uses the
     * echoed pageNo to compute the next page, and isScroll to choose between appending and
     * replacing.
     */
    public void getSchedule(int area,int seasonId,final long teamId, final int pageNo, int pageSize, final boolean isScroll){
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                .getTeamDetailSchedule(area,seasonId,teamId,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<List<Compete>>>bindToLifecycle())
                .subscribe(new Consumer<Response<List<Compete>>>() {
                    @Override
                    public void accept(Response<List<Compete>> listResponse) throws Exception {
                        // listResponse.data is passed as is. The view treats a null list the same
                        // way as an empty one.
                        getView().onSuccess(listResponse.data,pageNo,isScroll);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only logged under the tag getTeamDetailSchedule, and no
                        // view method is called.
                        Log.i("getTeamDetailSchedule", "getTeamDetailSchedule: "+throwable.getMessage()+throwable.getLocalizedMessage());
                    }
                });
    }
}

/*
 * Fetches the rounds between two dates for the calendar and hands them to the view sorted by
 * kickoff. The request runs on the io scheduler, its result is handled on the main thread, and
 * bindToLifecycle ties the subscription to the presenter's lifecycle. Errors and null or empty
 * responses end with no callback to the view.
 */
package com.cymevio.pl.module_main_compete.feature;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.service.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CompetePresenter extends MvpPresenter<CompeteView>{
    public CompetePresenter(@NonNull CompeteView view) {
        super(view);
    }

    public void getRoundDataByDate(String startDate , String endDate){
        BaseRestClient
                .getInstance()
                .getNormalRetrofit()
                .create(CompeteService.class)
                .getRound(1,startDate,endDate,100)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Response<List<MatchDetail>> response) -> {
                    if(response == null || response.data == null || response.data.size() == 0)
                        return;
                    // Sorted by kickoff time; entries with the same kickoff and gameweek collapse into one
                    Set<MatchDetail> set = new TreeSet<>(new Comparator<MatchDetail>() {
                        @Override
                        public int compare(MatchDetail o1, MatchDetail o2) {
                            try{
                                if(o1.provisionalKickoff.millis > o2.provisionalKickoff.millis) {
                                    return 1;
                                } else if (o1.provisionalKickoff.millis == o2.provisionalKickoff.millis && o1.gameweek.gameweek == o2.gameweek.gameweek){
                                    return 0;
                                } else if (o1.provisionalKickoff.millis == o2.provisionalKickoff.millis) {
                                    return o1.gameweek.gameweek > o2.gameweek.gameweek ? 1 : -1;
                                } else {
                                    return -1;
                                }
                            }catch (NullPointerException e){
                                return 0;
                            }
                        }
                    });
                    set.addAll(response.data);
                    // startDate is passed back so the view can tie the result to the request that
                    // produced it.
                    getView().onGetCalendarMonthData(startDate,new ArrayList<>(set));
                },e->{
                });
    }
}

/*
 * Loads a user's topics for OtherEventView. getTopicsByUserId fetches the first page with mode
 * "init" and cursor 0. getMoreData fetches the page after a given timestamp with mode "history".
 * Both run the request on the io scheduler and deliver on the main thread, so the view can touch
 * widgets.
 */
package com.cymevio.pl.module_circle.feather.user.event;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.net.CircleService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OtherEventPresenter extends MvpPresenter<OtherEventView> {


    public OtherEventPresenter(@NonNull OtherEventView view) {
        super(view);
    }

    public void getTopicsByUserId(String userId) {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getTopicListByUserId(userId, "init", 0)
                .compose(this.<ResponseTag<List<Topic>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getView().dismissProgressbar();
                    // Success with a non-empty list renders it, and an empty list shows the empty
                    // state. A failed or null-data reply only toasts the server message.
                    if (data.success && data.data != null) {
                        if (data.data.size() != 0)
                            getView().renderViewWithData(data.data);
                        else
                            getView().onEmptyData();
                    } else {
                        getView().toastInfo(data.message);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    // Transport failures switch the list to its error state, from which the user
                    // can retry.
                    getView().onNetWorkError();
                    throwable.printStackTrace();
                });

    }

    public void getMoreData(long timeStamp, String userId) {
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).
                getTopicListByUserId(userId, "history", timeStamp)
                .compose(this.<ResponseTag<List<Topic>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A null or empty page is passed on as is; the view treats it as the end of
                    // the data.
                    if (data.success) {
                        getView().renderLoadMoreData(data.data);
                    } else {
                        getView().failedLoadMoreData();
                        getView().toastInfo(data.message);
                    }

                }, throwable -> {
                    // Errors while paging reset the loading state without a toast.
                    throwable.printStackTrace();
                    getView().failedLoadMoreData();
                });

    }


}

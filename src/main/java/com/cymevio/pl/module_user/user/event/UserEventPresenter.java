/*
 * Loads the current user's topics from CircleService in two modes. Mode "init" with cursor 0
 * fetches the first page, and mode "history" with the last timestamp fetches each following page.
 * Both requests run on the io scheduler, deliver on the main thread and are bound to the view's
 * lifecycle. Their outcomes are routed to separate UserEventView callbacks.
 */
package com.cymevio.pl.module_user.user.event;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserEventPresenter extends MvpPresenter<UserEventView> {
    public UserEventPresenter(@NonNull UserEventView view) {
        super(view);
    }

    public void getTopicsByUserId() {
        getView().showProgressbar();
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getTopicListByUserId(UserManager.getInstance().getId(), "init", 0L)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    // Progress is dismissed before any outcome. After that, a successful empty
                    // list goes to onEmptyData, a non-empty list is rendered, and a failure flag
                    // or null data shows the server message through toastInfo.
                    getView().dismissProgressbar();
                    if (responseTag.success && responseTag.data != null) {
                        if (responseTag.data.size() == 0) {
                            getView().onEmptyData();
                        } else {
                            getView().renderViewWithData(responseTag.data);
                        }
                    } else {
                        getView().toastInfo(responseTag.message);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                    throwable.printStackTrace();
                });
    }

    /**
     * This runs without a progress dialog, so failures only reset the loading-more state.
     */
    public void getMoreData(long timeStamp) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getTopicListByUserId(UserManager.getInstance().getId(), "history", timeStamp)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    if (responseTag.success) {
                        // The data may be null or empty here; renderLoadMoreData treats that as
                        // the end of the list.
                        getView().renderLoadMoreData(responseTag.data);
                    } else {
                        // On a failure flag the view both resets its loading state and shows the
                        // message. A thrown error only resets the loading state.
                        getView().failedLoadMoreData();
                        getView().toastInfo(responseTag.message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().failedLoadMoreData();
                });
    }
}

/*
 * Loads the current user's reply notifications page by page and reports the outcome to a
 * MessageView. getAllReply fetches page 1 with a progress bar and separates empty, filled,
 * rejected and failed results. getMoreData fetches a later page for appending and reports bad or
 * failed responses through failedLoadMoreData. Both requests run on an IO thread, deliver on the
 * main thread and are tied to the presenter's lifecycle.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReplyMessagePresenter extends MvpPresenter<MessageView> {


    public ReplyMessagePresenter(@NonNull MessageView view) {
        super(view);
    }

    public void getAllReply() {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit()
                .create(CircleService.class)
                .allReplyMsg(1,UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getView().dismissProgressbar();
                    // A missing body or an unsuccessful HTTP status is treated as a network error,
                    // while a body with success false only shows its message.
                    if (response != null && response.isSuccessful()) {
                        ResponseTag result = response.body();
                        if (result == null) {
                            getView().onNetWorkError();
                        } else if (result.success && result.data != null) {
                            // The data is treated as a List here. A successful body with zero
                            // entries calls onEmptyData instead of renderViewWithData, which
                            // receives the whole Retrofit response.
                            if (((List) result.data).size() == 0) {
                                getView().onEmptyData();
                            } else {
                                getView().renderViewWithData(response);
                            }
                        } else {
                            getView().toastInfo(result.message);
                        }
                    } else {
                        getView().onNetWorkError();
                    }
                }, e -> {
                    e.printStackTrace();
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                });
    }

    /**
     * Unlike getAllReply, this shows no progress bar, and the page number is passed through as
     * given, so the caller tracks which page comes next.
     */
    public void getMoreData(int page) {
        BaseRestClient.getInstance().getCommonRetrofit()
                .create(CircleService.class)
                .allReplyMsg(page, UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.isSuccessful()) {
                        ResponseTag result = response.body();
                        if (result == null) {
                            getView().failedLoadMoreData();
                        } else if (result.success && result.data != null) {
                            getView().renderLoadMoreData(response);
                        } else {
                            // Bad responses report failedLoadMoreData. Thrown errors below report
                            // onLoadError as well.
                            getView().toastInfo(result.message);
                            getView().failedLoadMoreData();
                        }
                    } else {
                        getView().failedLoadMoreData();
                    }
                }, e -> {
                    e.printStackTrace();
                    // The progress bar is dismissed here even though getMoreData never showed it.
                    getView().dismissProgressbar();
                    getView().onLoadError();
                    getView().failedLoadMoreData();
                });
    }
}

/*
 * Loads the current user's at-messages from CircleService.allAtMsg and reports each outcome to a
 * MessageView. getAllReply always asks for page 1, shows and hides a progress bar, and tells apart
 * network failure, a server-side failure message, an empty list and real data. getMoreData takes
 * the page number from its caller and only reports whether the page could be appended. Both calls
 * compose bindToLifecycle(), run the request on the IO scheduler and deliver results on the
 * Android main thread, so every view callback runs on the UI thread.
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

public class AtMessagePresenter extends MvpPresenter<MessageView> {
    public AtMessagePresenter(@NonNull MessageView view) {
        super(view);
    }

    /**
     * Used for first load and refresh. Null or non-2xx response, or a null body, goes to
     * onNetWorkError; success false or null data toasts the server message; an empty list goes to
     * onEmptyData; anything else goes to renderViewWithData.
     */
    public void getAllReply() {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .allAtMsg(1, UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgPageResponse -> {
                    getView().dismissProgressbar();
                    if (msgPageResponse != null && msgPageResponse.isSuccessful()) {
                        ResponseTag replies = msgPageResponse.body();
                        if (replies == null) {
                            getView().onNetWorkError();
                            return;
                        }
                        if (replies.success && replies.data != null) {
                            // data is only checked for size through a raw List cast; the typed
                            // list is read later by the view.
                            if (((List) replies.data).size() == 0) {
                                getView().onEmptyData();
                            } else {
                                // The whole Response is passed, not the body, so the view can read
                                // the paging headers.
                                getView().renderViewWithData(msgPageResponse);
                            }
                        } else {
                            getView().toastInfo(replies.message);
                        }
                    } else {
                        getView().onNetWorkError();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                });
    }

    /**
     * Unlike getAllReply, no progress bar is shown and an empty page is not special-cased, so an
     * empty list still reaches renderLoadMoreData.
     */
    public void getMoreData(int page) {
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .allAtMsg(page, UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(replyMsgResponse -> {
                    if (replyMsgResponse != null && replyMsgResponse.isSuccessful()) {
                        ResponseTag body = replyMsgResponse.body();
                        if (body == null) {
                            getView().failedLoadMoreData();
                        } else {
                            if (body.success && body.data != null) {
                                getView().renderLoadMoreData(replyMsgResponse);
                            } else {
                                // A server-side failure both shows the message and calls
                                // failedLoadMoreData, so the view leaves its loading-more state.
                                getView().toastInfo(body.message);
                                getView().failedLoadMoreData();
                            }
                        }
                    } else {
                        getView().failedLoadMoreData();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A thrown error reports onLoadError and also failedLoadMoreData, which ends
                    // the load-more attempt.
                    getView().dismissProgressbar();
                    getView().onLoadError();
                    getView().failedLoadMoreData();
                });
    }
}

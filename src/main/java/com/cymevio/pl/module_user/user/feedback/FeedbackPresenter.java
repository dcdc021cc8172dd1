/*
 * Loads and submits feedback for the current user through LoginUserService and reports results to
 * a FeedbackView. Each call shows the progress indicator, runs the request off the main thread,
 * and delivers the result on the main thread. Both calls handle errors the same way: errCode 0 is
 * success, any other response is shown as a toast, and any thrown error puts the list into its
 * network-error state.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends MvpPresenter<FeedbackView> {
    public FeedbackPresenter(@NonNull FeedbackView view) {
        super(view);
    }

    public void getFeedback() {
        getView().showProgressbar();
        // The request runs on the IO scheduler and the result comes back on the main thread, so
        // the view callbacks can touch widgets.
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .getFeedback(UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The indicator is hidden before the response is checked, so it closes on both
                    // success and server-side failure.
                    getView().dismissProgressbar();
                    // errCode 0 counts as success. Any other code shows the server's message, and
                    // toastInfo skips empty messages.
                    if (response != null && response.errCode == 0) {
                        getView().renderViewWithData(response.data);
                    } else {
                        getView().toastInfo(response.message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().dismissProgressbar();
                    // Any thrown error (I/O, parsing, or one raised in the success handler) ends
                    // here and puts the list into its retryable error state.
                    getView().onNetWorkError();
                });
    }

    public void postFeedback(String feedback) {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .postFeedback(UserManager.getInstance().getId(), feedback, "feedback")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getView().dismissProgressbar();
                    if (response != null && response.errCode == 0) {
                        getView().postFeedbackSuccess();
                    } else {
                        getView().toastInfo(response.message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().dismissProgressbar();
                    // A failed submit also switches the list to the network-error state, even
                    // though the list itself loaded.
                    getView().onNetWorkError();
                });
    }
}

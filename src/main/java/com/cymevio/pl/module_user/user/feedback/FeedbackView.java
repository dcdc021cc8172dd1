/*
 * Callbacks FeedbackPresenter uses to drive the feedback screen: the progress indicator, rendering
 * the list, messages, the network-error state, and submission success.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.user.FeedbackList;

public interface FeedbackView extends MvpView {
    // 查询反馈信息
    void renderViewWithData(@NonNull FeedbackList data);

    void toastInfo(String msg);

    void onNetWorkError();

    void showProgressbar();

    void dismissProgressbar();

    void onEmptyData();

    /**
     * Called only after a post that returns errCode 0.
     */
    void postFeedbackSuccess();
}

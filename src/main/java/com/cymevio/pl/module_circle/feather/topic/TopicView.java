/*
 * Callbacks through which TopicPresenter reports to the topic detail screen: first-page and
 * load-more rendering, progress bar and error states, and the results of replying, deleting,
 * pinning, praising and sharing. Several of them pass the server's ResponseTag through unchanged,
 * so the screen reads its fields itself.
 */
package com.cymevio.pl.module_circle.feather.topic;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Praise;
import com.cymevio.pl.lib_core.entity.circle.TopicDetail;

public interface TopicView extends MvpView {
    void renderViewWithData(TopicDetail detail);

    void replyTopicSuccess(ResponseTag tag);

    void renderLoadMoreData(TopicDetail tag);

    void failedLoadMoreData();

    void dismissProgressbar();

    void showProgressbar();

    void onNetWorkError();

    @Override
    void toastInfo(String msg);

    void deleteTopicSuccess(ResponseTag tag);

    void deleteComment(ResponseTag tag);

    void setIsTopSuccess(int isTop);

    void onFinish();

    void onEmptyData();

    void goPraise(ResponseTag<Praise> praise);

    void cancelPraise(ResponseTag<Praise> praise);

    void getPraise(ResponseTag<Praise> praise);

    void goShare(ResponseTag<String> tag);
}

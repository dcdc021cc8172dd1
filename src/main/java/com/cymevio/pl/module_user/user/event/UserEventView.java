/*
 * Callbacks that UserEventPresenter invokes on the main thread for the first page, appended pages,
 * empty or failed results, and progress.
 */
package com.cymevio.pl.module_user.user.event;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.circle.Topic;

import java.util.List;

public interface UserEventView extends MvpView {
    void renderViewWithData(List<Topic> topics);

    void renderLoadMoreData(List<Topic> topics);

    void failedLoadMoreData();

    void dismissProgressbar();

    void showProgressbar();

    void onNetWorkError();

    void onEmptyData();

    /**
     * Redeclared from MvpView. The activity's version also ends pull-to-refresh, because a failed
     * first page is reported through it.
     */
    @Override
    void toastInfo(String msg);
}

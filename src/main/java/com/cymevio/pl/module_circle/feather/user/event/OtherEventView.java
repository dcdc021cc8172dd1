/*
 * Callbacks through which OtherEventPresenter pushes first pages, later pages, and each failure,
 * empty or progress state to its view; the presenter calls them on the main thread.
 */
package com.cymevio.pl.module_circle.feather.user.event;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.circle.Topic;

import java.util.List;

public interface OtherEventView extends MvpView {


    void renderViewWithData(List<Topic> topicList);

    void renderLoadMoreData(List<Topic> topics);

    void failedLoadMoreData();

    void showProgressbar();

    void dismissProgressbar();

    void onNetWorkError();

    void onEmptyData();

    void toastInfo(String information);

}

/*
 * Callbacks that FloorPresenter uses to drive the floor screen. They cover the first and later
 * pages, the progress bar, toasts, and the results of send and delete requests.
 */
package com.cymevio.pl.module_circle.feather.floor;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Reply;

public interface FloorView extends MvpView {
    void renderViewWithData(Reply data);

    void onEmptyData();

    void onNetWorkError();

    void showProgressbar();

    void dismissProgressbar();

    @Override
    void toastInfo(String info);

    void renderLoadMoreData(Reply data);

    void send(ResponseTag response);

    /**
     * Called by sendCommentTwo when the server replies with errCode 40004.
     */
    void deleteFloorAlready(ResponseTag response);

    void deleteComment(ResponseTag response);

    void deleteFloor(ResponseTag response);

    void failedLoadMoreData();
}

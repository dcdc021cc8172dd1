/*
 * Callbacks a presenter uses to drive a paged message list: progress, errors, empty state,
 * first-page rendering and load-more results, taking whole Retrofit responses so headers stay
 * readable.
 */
package com.cymevio.pl.module_circle.feather.message;

import com.cymevio.pl.lib_core.base.MvpView;

import retrofit2.Response;

public interface MessageView extends MvpView{
    void showProgressbar();

    void dismissProgressbar();

    @Override
    void toastInfo(String message);

    void onNetWorkError();

    void onEmptyData();

    void renderViewWithData(Response response);

    void failedLoadMoreData();

    void renderLoadMoreData(Response response);
}

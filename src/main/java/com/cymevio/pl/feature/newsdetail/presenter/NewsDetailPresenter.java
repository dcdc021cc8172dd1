/*
 * Loads one news item for the detail screen and reports the outcome to its view. getNewsById wraps
 * the id in a stream and drops it when empty. It then turns the id into a query string, calls the
 * news service on an IO thread and delivers the result on the main thread, bound to the
 * presenter's lifecycle. A thrown error, an unsuccessful response or missing data each end in
 * onLoadError.
 */
package com.cymevio.pl.feature.newsdetail.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.pl.feature.newsdetail.view.NewsDetailView;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsDetailPresenter extends MvpPresenter<NewsDetailView> {

    public NewsDetailPresenter(@NonNull NewsDetailView view) {
        super(view);
    }




    /**
     * A null or empty id is stopped by the filter, so neither callback runs and the view is never
     * told. Example: id "42" becomes the request string "newsId=42_appId=100".
     */
    public void getNewsById(String newsId) {
        Observable.just(newsId)
                .filter(
                        id -> !TextUtils.isEmpty(newsId)
                )
                .flatMap(
                        id -> Observable.just("newsId=" + newsId + "_appId=100")
                )
                .flatMap(s ->
                        BaseRestClient.getInstance().getCdnRetrofit().create(NewsService.class).getNewsById(s)
                )
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->  {
                            // An unsuccessful response ends here even if it carries data.
                            if (response == null || !response.success) {
                                getView().onLoadError();
                                return;
                            }
                            if (response != null && response.data != null) {
                                getView().onGetNewsById(response.data);
                            } else {
                                getView().onLoadError();
                            }
                        },
                        throwable -> getView().onLoadError()
                );
    }
}

/*
 * Loads one image atlas by its numeric id and hands the result to the bound AtlasView. An id of 0
 * or -1 is dropped by the filter, so the stream completes without a request or any view callback.
 * Any other id becomes an "atlasId=<id>_appId=100" query string for NewsService on the CDN
 * Retrofit client. The call is tied to the view lifecycle, runs on the io scheduler and is
 * delivered on the main thread, where success calls onGetAtlasData and failure or an error calls
 * onLoadError.
 */
package com.cymevio.pl.feature.imageh5.presenter;

import android.support.annotation.NonNull;

import com.cymevio.pl.feature.imageh5.view.AtlasView;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AtlasPresenter extends MvpPresenter<AtlasView> {


    public AtlasPresenter(@NonNull AtlasView view) {
        super(view);
    }

    public void getAtlasById(final int id) {
        Observable.just(id)
                .filter(integer -> id != -1 && id != 0)
                .flatMap((Function<Integer, ObservableSource<String>>) integer -> Observable.just("atlasId=" + id + "_appId=100"))
                .flatMap((Function<String, ObservableSource<Response<Images>>>) s -> BaseRestClient
                        .getInstance()
                        .getCdnRetrofit()
                        .create(NewsService.class)
                        .getAtlasById(s))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        // A successful response with null data calls neither view callback, so the
                        // view stays in its current state.
                        if (response.data != null) {
                            getView().onGetAtlasData(response.data);
                        }
                    } else {
                        // Both a server-reported failure here and a thrown error below end in the
                        // same onLoadError call.
                        getView().onLoadError();
                    }
                }, throwable -> getView().onLoadError());
    }

}

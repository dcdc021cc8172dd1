/*
 * Presenter for the text-live view; getLiveData sends no request and only tells the view to add
 * its live data view.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.presenter;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteTextLiveView;

public class CompeteTextLivePresenter extends MvpPresenter<CompeteTextLiveView> {

    public CompeteTextLivePresenter(@NonNull CompeteTextLiveView view) {
        super(view);
    }

    public void getLiveData(long compatityId) {
        getView().addLiveDataView();
    }
}

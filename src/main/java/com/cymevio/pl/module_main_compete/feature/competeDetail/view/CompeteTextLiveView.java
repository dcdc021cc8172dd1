/*
 * View contract whose single callback the text-live presenter calls to add the live data view.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.view;

import com.cymevio.pl.lib_core.base.MvpView;

public interface CompeteTextLiveView extends MvpView {

    void addLiveDataView();
}

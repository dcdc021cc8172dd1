/*
 * View contract with one callback for delivering compete data.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.view;

import com.cymevio.pl.lib_core.base.MvpView;

public interface CompeteDataView extends MvpView {
    void onGetCompeteData();
}

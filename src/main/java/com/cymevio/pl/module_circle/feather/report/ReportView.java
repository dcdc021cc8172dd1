/*
 * Callbacks that ReportPresenter uses to report success and to show or hide progress.
 */
package com.cymevio.pl.module_circle.feather.report;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.base.ResponseTag;

public interface ReportView extends MvpView {
    void onSuccess(ResponseTag responseTag);

    void showProgress();

    void dismissProgress();
}

/*
 * Callback through which the main screen receives the latest app version details.
 */
package com.cymevio.pl.feature.main.view;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;

public interface MainView extends MvpView {

    /** 获取最新版本回调 */
    void onGetLatestVersion(AppUpdate appUpdate);
}

/*
 * Callbacks the splash presenter uses to report league configuration results and the privacy
 * policy URL.
 */
package com.cymevio.pl.feature.splash;

import com.cymevio.pl.lib_core.base.MvpView;

public interface SplashView extends MvpView {
    //获取英超配置成功
    void onGetPlLeagueData();
    void onGetPlLeagueDataError();

    //获取隐私政策协议
    void onGetPolicy(String url);

}

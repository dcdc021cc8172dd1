/*
 * Callbacks that SettingPresenter calls on the main thread to report progress, cache clearing and
 * logout results, and fetched config URLs, to the settings screen.
 */
package com.cymevio.pl.module_user.user.setting;

import com.cymevio.pl.lib_core.base.MvpView;

public interface SettingView extends MvpView {

    void showProgress();

    void dismissProgress();

    void onCleanSuccess();

    void onCleanFailed();

    void onLogoutSuccess();

    void onLogoutFailed();

    void onGetAboutUs(String url);

    void onGetPolicy(String url);

    void onGetShare(String url);
}

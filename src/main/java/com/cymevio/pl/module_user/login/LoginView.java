/*
 * Callbacks a login presenter uses to report messages, toggle progress, signal a successful login
 * and deliver the latest app version.
 */
package com.cymevio.pl.module_user.login;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;

public interface LoginView extends MvpView {

    void showInfo(String info);

    void onLoginSuccess();

    void showProgress();

    void dismissProgress();

    void onGetLatestVersion(AppUpdate appUpdate);
}

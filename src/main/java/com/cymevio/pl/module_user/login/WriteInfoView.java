/*
 * Callbacks the presenter uses to report results, progress state, messages and the agreement and
 * policy links to the screen.
 */
package com.cymevio.pl.module_user.login;

import com.cymevio.pl.lib_core.base.MvpView;

public interface WriteInfoView extends MvpView {
  void onLoginSuccess();

  void showProgress();

  void dismissProgress();

  void showInfo(String Info);

  void onGetRegisterAgreement(String url);

  void onGetPolicy(String url);
}

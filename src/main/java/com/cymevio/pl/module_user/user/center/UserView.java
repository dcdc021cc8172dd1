/*
 * Callbacks that UserPresenter invokes on the main thread for user data, progress, a config URL
 * and the token check result.
 */
package com.cymevio.pl.module_user.user.center;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;

public interface UserView extends MvpView {

  void showInfo(UserWrapper user);

  void showProgress();

  void dismissProgress();

  void onGetAction(String url);

  void onCheckTokenSuccess();

  void onCheckTokenFailed();
}

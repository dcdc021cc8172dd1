/*
 * Callbacks VerifyPresenter uses to show errors, start the code countdown and move between
 * verification, password and login screens.
 */
package com.cymevio.pl.module_user.login;

import com.cymevio.pl.lib_core.base.MvpView;

public interface VerifyView extends MvpView {

    void showErrorInfo(String errorInfo);

    void startCountDown();

    void goSetPassPage(String phoneNumber, String vCode);

    void backToLogin();

    void onGetRegisterAgreement(String url);
}

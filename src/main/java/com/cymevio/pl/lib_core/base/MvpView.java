/*
 * Callbacks that a presenter's view implements for load failures and messages.
 */
package com.cymevio.pl.lib_core.base;

public interface MvpView {

    void onLoadError();

    void toastInfo(String str);

}

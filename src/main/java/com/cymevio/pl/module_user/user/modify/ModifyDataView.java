package com.cymevio.pl.module_user.user.modify;

import com.cymevio.pl.lib_core.base.MvpView;

/**
 * Callbacks ModifyDataPresenter makes on the main thread for the profile screen.
 */
public interface ModifyDataView extends MvpView {

    void showProgressbar(String title);

    void dismissProgressbar();
}

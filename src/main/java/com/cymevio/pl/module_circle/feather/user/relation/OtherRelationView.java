/*
 * Callbacks the presenter drives: the first render, a refresh with the current user's updated
 * follows, and the progress, empty and network-error states.
 */
package com.cymevio.pl.module_circle.feather.user.relation;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.circle.Follow;

import java.util.List;

public interface OtherRelationView extends MvpView {

    void refreshViewWithData(List<Follow> data);

    void renderViewWithData(List<Follow> follows, List<Follow> myFollows);

    void onEmptyData();

    void showProgressbar();

    void dismissProgressbar();

    void onNetWorkError();

    @Override
    void toastInfo(String s);
}

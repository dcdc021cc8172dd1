/*
 * Callbacks the relation presenter makes on its screen: full render, state-only refresh, empty and
 * error states, progress and toasts. Both relation activities implement it.
 */
package com.cymevio.pl.module_user.user.relation;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.circle.Follow;

import java.util.List;

public interface UserRelationView extends MvpView {
    @Override
    void toastInfo(String info);

    void renderViewWithData(List<Follow> origins, List<Follow> myfollows);

    void refreshViewWithData(List<Follow> myfollows);

    void onNetWorkError();

    void onEmptyData();

    void dismissProgressbar();

    void showProgressbar();
}

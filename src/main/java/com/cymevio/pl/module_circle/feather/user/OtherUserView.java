/*
 * Callbacks that OtherUserPresenter uses to push profile data, follow state and progress to the
 * screen, always on the main thread.
 */
package com.cymevio.pl.module_circle.feather.user;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.model.RelationState;

public interface OtherUserView extends MvpView {
    void showInfo(UserWrapper user);
    void refreshFollowState(RelationState state);
    void showProgress();
    void dismissProgress();
}

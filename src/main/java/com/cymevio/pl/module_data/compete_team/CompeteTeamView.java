/*
 * Callbacks the team screen implements to receive the team detail, the followed-team list and the
 * results of follow and unfollow.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;

import java.util.List;

public interface CompeteTeamView extends MvpView {

    void onSuccess(PlTeam team);

    void onGetFocusData(List<FocusTeam> focusTeam);

    void onSuccessFollow(FocusTeam focusTeam);

    void onSuccessUnFollow(FocusTeam focusTeam);
}

/*
 * Callbacks the presenter uses to drive the follow screen: team and follow-list results, follow
 * and unfollow success, and progress display; toastInfo is inherited through MvpView.
 */
package com.cymevio.pl.module_user.user.focus;

import android.widget.CheckBox;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;

import java.util.List;

public interface FocusView extends MvpView{

  /**
   * isRefresh is false for the first load and true for reloads after a follow or unfollow.
   */
  void onGetFocusData(List<FocusTeam> focusTeams,boolean isRefresh);

  void onGetTeamData(List<PlTeam> plTeams);

  void onSuccessFollow(FocusTeam body, CheckBox checkBox);

  void onSuccessUnFollow(FocusTeam body, CheckBox checkBox);

  void showProgress();

  void dismissProgress();

}

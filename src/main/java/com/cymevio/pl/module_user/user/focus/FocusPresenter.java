/*
 * Performs the cache and network work for the follow screen and reports results through FocusView.
 * getTeams reads the team list from the local league cache. getFocusData, followTeam and
 * unFollowTeam call the core REST service on the IO scheduler, deliver on the main thread, and are
 * bound to the presenter lifecycle. Each response passes data on only when errCode is 0; otherwise
 * it shows the server message if it is not empty.
 */
package com.cymevio.pl.module_user.user.focus;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.PlCacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FocusPresenter extends MvpPresenter<FocusView> {
  public FocusPresenter(@NonNull FocusView view) {
    super(view);
  }

  /**
   * false is the first load and shows progress; true is the silent reload after a follow change.
   * The flag is passed back to onGetFocusData unchanged.
   */
  public void getFocusData(boolean isRefresh){
    if (!isRefresh){
      getView().showProgress();
    }

    BaseRestClient.getInstance()
        .getCommonRetrofit()
        .create(CoreService.class)
        .getUserFocusTeam(UserManager.getInstance().getId())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(focusTeamResponseTag -> {
          // Progress is dismissed on every reply, even in refresh mode where none was shown.
          getView().dismissProgress();
          if (focusTeamResponseTag.errCode == 0){
            // data may be null or empty, and the view then treats every team as unfollowed.
            getView().onGetFocusData(focusTeamResponseTag.data,isRefresh);
          }else {
            if (!TextUtils.isEmpty(focusTeamResponseTag.message)){
              getView().toastInfo(focusTeamResponseTag.message);
            }
          }
        },throwable -> {
          throwable.printStackTrace();
          getView().toastInfo("获取关注列表失败");
          getView().dismissProgress();
        });
  }

  /**
   * Sends team id, name, logo and the current user id as a JSON body; the CheckBox is only passed
   * through to onSuccessFollow.
   */
  public void followTeam(String teamId,String teamName,String teamLogo,CheckBox checkBox){
    JsonObject requestParams = new JsonObject();
    requestParams.addProperty("teamId", teamId);
    requestParams.addProperty("teamName", teamName);
    requestParams.addProperty("teamLogo", teamLogo);
    requestParams.addProperty("userId", UserManager.getInstance().getId());
    getView().showProgress();
    BaseRestClient.getInstance()
        .getCommonRetrofit()
        .create(CoreService.class)
        .followTeam(requestParams)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(focusTeamResponseTag -> {
          getView().dismissProgress();
          if (focusTeamResponseTag.errCode == 0){
            // Gives the view the FocusTeam returned by the server, whose teamId names the push
            // tag.
            getView().onSuccessFollow(focusTeamResponseTag.data,checkBox);
          }else {
            if (!TextUtils.isEmpty(focusTeamResponseTag.message)){
              getView().toastInfo(focusTeamResponseTag.message);
            }
          }
        },throwable -> {
          getView().toastInfo("关注失败");
          getView().dismissProgress();
        });
  }

  /**
   * Only focusTeam.teamId goes to the server; the same object, not the response data, is passed to
   * onSuccessUnFollow.
   */
  public void unFollowTeam(FocusTeam focusTeam,CheckBox checkBox){
    getView().showProgress();
    BaseRestClient.getInstance()
        .getCommonRetrofit()
        .create(CoreService.class)
        .unfollowTeam(UserManager.getInstance().getId(),focusTeam.teamId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(focusTeamResponseTag -> {
          getView().dismissProgress();
          if (focusTeamResponseTag.errCode == 0){
            getView().onSuccessUnFollow(focusTeam,checkBox);
          }else {
            if (!TextUtils.isEmpty(focusTeamResponseTag.message)){
              getView().toastInfo(focusTeamResponseTag.message);
            }
          }
        },throwable -> {
          getView().toastInfo("取消关注失败");
          getView().dismissProgress();
        });
  }

  public void getTeams(){

    List<PlTeam> plTeams = null;
    // Takes the teams of the first season of the first cached league. A missing level or empty
    // list throws inside the try and becomes a toast. With no cache, nothing is reported and
    // onGetTeamData is not called.
    if (PlCacheManager.getInstance().getCachePlLeague()!=null){
      try {
        plTeams = PlCacheManager.getInstance().getCachePlLeague().get(0).PLSeason.get(0).teams;
        getView().onGetTeamData(plTeams);
      }catch (NullPointerException | IndexOutOfBoundsException e){
        getView().toastInfo("获取球队列表失败");
      }
    }
  }
}

/*
 * Lists every team from the cached league data, plus one pseudo-team with id -1, as checkbox rows
 * so the user can follow or unfollow each team. onCreate creates the presenter and controller and
 * requests the teams. onGetTeamData appends the pseudo-team, draws every row unchecked and then
 * asks for the user's followed teams. onGetFocusData matches those teams by id into one Boolean
 * per row. A tap goes to the presenter, and each successful change reloads the followed list as a
 * refresh and adds or removes a push tag. On destroy, a difference between the first-loaded and
 * latest states posts a ModifySuccessEvent.
 */
package com.cymevio.pl.module_user.user.focus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/focus")
public class FocusActivity extends BaseActivity implements FocusView {

  @BindView(R2.id.rlHead)
  RelativeLayout tool;
  @BindView(R2.id.ivBack)
  ImageView back;
  @BindView(R2.id.recyclerView)
  RecyclerView recyclerView;
  FocusController controller;
  FocusPresenter presenter;

  /**
   * Rows in display order; each index lines up with the status lists and with the item ids
   * FocusController builds.
   */
  List<PlTeam> plTeams = new ArrayList<>();
  List<Boolean> status = new ArrayList<>();//只做比较的缓存
  List<Boolean> statusAfter = new ArrayList<>();//视图显示
  /**
   * Shared row callback: a CheckBox has already toggled when its click listener runs, so isChecked
   * gives the state the user wants.
   */
  OnItemClickListener<PlTeam> checkFollow;

  @Override protected int setLayoutResId() {
    return R.layout.activity_focus;
  }

  @OnClick(R2.id.ivBack) void goBack() {
    this.finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTranslucentStatus();
    enableTranslucentStatusBar(tool);

    checkFollow = (plTeam, view, position) -> {
      CheckBox checkBox = (CheckBox) view;

      if (checkBox.isChecked()) {
        //添加关注
        presenter.followTeam(String.valueOf(plTeam.id),plTeam.name_cn,plTeam.team_logo,checkBox);

      } else {
        //取消关注
        showProgressBar("请稍后",false);
        // Only teamId and teamLogo are set; unFollowTeam sends just teamId and hands this same
        // object back to onSuccessUnFollow.
        FocusTeam focusTeam = new FocusTeam();
        focusTeam.teamId =  String.valueOf(plTeam.id);
        focusTeam.teamLogo =  plTeam.team_logo;
        presenter.unFollowTeam(focusTeam,checkBox);
      }
    };

    // The lambda above reads presenter only when a row is tapped, so creating it afterwards is
    // fine.
    presenter =  new FocusPresenter(this);

    controller = new FocusController();
    controller.setLoadingMore(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(null);
    recyclerView.setAdapter(controller.getAdapter());

    presenter.getTeams();

  }

  @Override public void onLoadError() {

  }

  @Override public void onGetFocusData(List<FocusTeam> focusTeams, boolean isRefresh) {
    //初始化库里面就没有记录的全是false
    List<Boolean> booleans = new ArrayList<>();
    // Example: plTeams ids [3, 7, -1] and focusTeams teamIds ["7"] give [false, true, false]. A
    // null or empty focusTeams leaves booleans empty, which the controller draws as all unchecked.
    if (focusTeams != null && focusTeams.size()!=0) {
      for (int i = 0; i < plTeams.size(); i++) {
        booleans.add(false);
        for (int j = 0; j < focusTeams.size(); j++) {
          if (focusTeams.get(j).teamId.equals(String.valueOf(plTeams.get(i).id))) {
            booleans.set(i,true);
            break;
          }
          booleans.set(i,false);
        }
      }
    }
    // The first, non-refresh load sets the baseline in status; reloads after a follow or unfollow
    // only replace statusAfter, which isChange compares against.
    if (!isRefresh){
      this.status = booleans;
      this.statusAfter = booleans;
    }else {
      this.statusAfter = booleans;
    }
    controller.setData(plTeams, booleans, FocusActivity.this,checkFollow);
    controller.requestModelBuild();
  }

  @Override public void onGetTeamData(List<PlTeam> plTeams) {
    // Teams are appended, not replaced, so each call adds the teams and the pseudo-team again.
    this.plTeams.addAll(plTeams);
    // Pseudo-team with id -1: FocusItemModel shows a fixed icon for it, and following it sends
    // "-1" as the team id.
    PlTeam plTeam = new PlTeam();
    plTeam.name_cn = "英超联赛迷";
    plTeam.id = -1;
    plTeam.team_logo = null;
    this.plTeams.add(plTeam);
    controller.setState(EpoxyViewState.CONTENT);
    // With null status every row is drawn unchecked until getFocusData(false) returns the followed
    // teams.
    controller.setData(this.plTeams ,null, FocusActivity.this,checkFollow);
    controller.requestModelBuild();

    presenter.getFocusData(false);
  }

  @Override public void onSuccessFollow(FocusTeam body,CheckBox checkBox) {
    presenter.getFocusData(true);
    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
    // Tag built from the team id, e.g. team 7 gives user-attention-team-7; the callback only logs
    // the result.
    mPushAgent.getTagManager().add((isSuccess,result)->Log.e("addTag","" + isSuccess),"user-attention-team-"+body.teamId);
  }

  @Override public void onSuccessUnFollow(FocusTeam body,CheckBox checkBox) {
    presenter.getFocusData(true);
    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
    mPushAgent.getTagManager().delete((isSuccess,result)->Log.e("deleteTag", isSuccess+"user-attention-team-"+body.teamId), "user-attention-team-"+body.teamId);

  }

  @Override public void showProgress() {
    showProgressBar("请稍后", true);
  }

  @Override public void dismissProgress() {
    dismissProgressBar();
  }

  @Override public void toastInfo(String info) {
    toast(info,R.layout.toast);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.destroy();
    // Posts only when the states shown now differ from those first loaded.
    if (isChange()){
      EventBus.getDefault().post(new ModifySuccessEvent("关注球队修改成功"));
    }
  }

  /**
   * True when the sizes differ or any index holds a different Boolean; two empty lists give false.
   */
  private boolean isChange(){
    if (status.size()!=statusAfter.size()){
      return true;
    }
    for (int i = 0; i < status.size(); i++) {
      if (!status.get(i).equals(statusAfter.get(i))){
        return true;
      }
    }
    return false;
  }

  @Override protected boolean setIsSimpleActivity() {
    return true;
  }
}

/*
 * Binds the widgets of a CompeteTeamActivity layout to the activity's fields and wires three
 * clickable views to its support, focus and goBack methods. The constructor looks up every id
 * under one root view, stores each match in a field of the target, and attaches debouncing click
 * listeners. The views that get listeners are also kept here so that unbind() can detach them.
 * unbind() is meant to run once: it clears the target reference, nulls every bound field and
 * removes the listeners. A second call throws.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.RoundAngleImageView;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.view.CompeteDetailBgView;
import com.cymevio.pl.module_data.view.SmartScrollView;

public class CompeteTeamActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays set until unbind(), and null afterwards marks the bindings as
   * cleared.
   */
  private CompeteTeamActivity target;

  /**
   * Kept only so that unbind() can remove the click listener. The listener needs the plain View,
   * not the LinearLayout cast.
   */
  private View supportTeamLayView;

  private View focusTeamLayView;

  /**
   * This view has a click listener but no matching field in the activity, so this reference is the
   * only handle unbind() has on it.
   */
  private View backComTeamDefaultView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window. The
   * layout must already be set, or the first required lookup fails.
   */
  @UiThread
  public CompeteTeamActivity_ViewBinding(CompeteTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent or the view has another type,
   * and the quoted description names the field in the message. Fields are assigned in order, so a
   * failure partway leaves the earlier fields already set on the target.
   */
  @UiThread
  public CompeteTeamActivity_ViewBinding(final CompeteTeamActivity target, View source) {
    this.target = target;

    // Reused for the three views that take click listeners, because each of them is needed both as
    // a field value and as a listener host.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.smartScrollView, "field 'scrollView'", SmartScrollView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.homeBtn = Utils.findRequiredViewAsType(source, R.id.homeBtn, "field 'homeBtn'", RadioButton.class);
    target.scheduleBtn = Utils.findRequiredViewAsType(source, R.id.scheduleBtn, "field 'scheduleBtn'", RadioButton.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.bgTopComTeamDefault = Utils.findRequiredViewAsType(source, R.id.bgTopComTeamDefault, "field 'bgTopComTeamDefault'", ImageView.class);
    target.playerImg = Utils.findRequiredViewAsType(source, R.id.playerImg, "field 'playerImg'", ImageView.class);
    target.nameTeam = Utils.findRequiredViewAsType(source, R.id.nameTeam, "field 'nameTeam'", TextView.class);
    target.siteTxt = Utils.findRequiredViewAsType(source, R.id.siteTxt, "field 'siteTxt'", TextView.class);
    // The lookup and the cast are split because the same view serves two roles: the typed field
    // and the target of the support() listener. The description therefore names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.supportTeamLay, "field 'supportTeamLay' and method 'support'");
    target.supportTeamLay = Utils.castView(view, R.id.supportTeamLay, "field 'supportTeamLay'", LinearLayout.class);
    // Stored before the listener is attached, so unbind() can later reach the same instance.
    supportTeamLayView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // quick double tap calls support() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not the field. The listener keeps a reference to
        // the activity until unbind() removes it.
        target.support();
      }
    });
    // Same pattern as supportTeamLay: one view gives the typed focusTeamLay field and the host for
    // the focus() listener.
    view = Utils.findRequiredView(source, R.id.focusTeamLay, "field 'focusTeamLay' and method 'focus'");
    target.focusTeamLay = Utils.castView(view, R.id.focusTeamLay, "field 'focusTeamLay'", LinearLayout.class);
    focusTeamLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focus();
      }
    });
    // Plain typed lookups resume here. Each one is independent of the others, so their order
    // affects only which missing id is reported first.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.competeDetailBgView = Utils.findRequiredViewAsType(source, R.id.competeDetailBgView, "field 'competeDetailBgView'", CompeteDetailBgView.class);
    target.homeLay = Utils.findRequiredViewAsType(source, R.id.homeLay, "field 'homeLay'", LinearLayout.class);
    target.scheduleLay = Utils.findRequiredViewAsType(source, R.id.scheduleLay, "field 'scheduleLay'", LinearLayout.class);
    target.squadLay = Utils.findRequiredViewAsType(source, R.id.squadLay, "field 'squadLay'", LinearLayout.class);
    target.dataLay = Utils.findRequiredViewAsType(source, R.id.dataLay, "field 'dataLay'", LinearLayout.class);
    target.homeTeamName = Utils.findRequiredViewAsType(source, R.id.homeTeamName, "field 'homeTeamName'", TextView.class);
    target.webImg = Utils.findRequiredViewAsType(source, R.id.webImg, "field 'webImg'", RoundAngleImageView.class);
    target.webLay = Utils.findRequiredViewAsType(source, R.id.webLay, "field 'webLay'", RelativeLayout.class);
    target.homeWeb = Utils.findRequiredViewAsType(source, R.id.homeWeb, "field 'homeWeb'", TextView.class);
    target.webNext = Utils.findRequiredViewAsType(source, R.id.webNext, "field 'webNext'", ImageView.class);
    target.appImg = Utils.findRequiredViewAsType(source, R.id.appImg, "field 'appImg'", RoundAngleImageView.class);
    target.appLay = Utils.findRequiredViewAsType(source, R.id.appLay, "field 'appLay'", RelativeLayout.class);
    target.homeAPP = Utils.findRequiredViewAsType(source, R.id.homeAPP, "field 'homeAPP'", TextView.class);
    target.appNext = Utils.findRequiredViewAsType(source, R.id.appNext, "field 'appNext'", ImageView.class);
    target.homeWEIBO = Utils.findRequiredViewAsType(source, R.id.homeWEIBO, "field 'homeWEIBO'", ImageView.class);
    target.homeWEIXIN = Utils.findRequiredViewAsType(source, R.id.homeWEIXIN, "field 'homeWEIXIN'", ImageView.class);
    target.homeTOUTIAO = Utils.findRequiredViewAsType(source, R.id.homeTOUTIAO, "field 'homeTOUTIAO'", ImageView.class);
    target.homeDONGQIUDI = Utils.findRequiredViewAsType(source, R.id.homeDONGQIUDI, "field 'homeDONGQIUDI'", ImageView.class);
    target.ticketImg = Utils.findRequiredViewAsType(source, R.id.ticketImg, "field 'ticketImg'", RoundAngleImageView.class);
    target.ticketLay = Utils.findRequiredViewAsType(source, R.id.ticketLay, "field 'ticketLay'", RelativeLayout.class);
    target.ticketInFo = Utils.findRequiredViewAsType(source, R.id.ticketInFo, "field 'ticketInFo'", TextView.class);
    target.ticketNext = Utils.findRequiredViewAsType(source, R.id.ticketNext, "field 'ticketNext'", ImageView.class);
    target.clubImg = Utils.findRequiredViewAsType(source, R.id.clubImg, "field 'clubImg'", RoundAngleImageView.class);
    target.clubLay = Utils.findRequiredViewAsType(source, R.id.clubLay, "field 'clubLay'", RelativeLayout.class);
    target.ticketInClub = Utils.findRequiredViewAsType(source, R.id.ticketInClub, "field 'ticketInClub'", TextView.class);
    target.clubNext = Utils.findRequiredViewAsType(source, R.id.clubNext, "field 'clubNext'", ImageView.class);
    target.homeNewName = Utils.findRequiredViewAsType(source, R.id.homeNewName, "field 'homeNewName'", TextView.class);
    target.sponsorLay = Utils.findRequiredViewAsType(source, R.id.sponsorLay, "field 'sponsorLay'", LinearLayout.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    target.bnLay = Utils.findRequiredViewAsType(source, R.id.bnLay, "field 'bnLay'", LinearLayout.class);
    target.homeNewsLay = Utils.findRequiredViewAsType(source, R.id.homeNewsLay, "field 'homeNewsLay'", LinearLayout.class);
    target.NewsLayout = Utils.findRequiredViewAsType(source, R.id.NewsLayout, "field 'NewsLayout'", LinearLayout.class);
    target.MallLayout = Utils.findRequiredViewAsType(source, R.id.MallLayout, "field 'MallLayout'", LinearLayout.class);
    target.SponsorLayout = Utils.findRequiredViewAsType(source, R.id.SponsorLayout, "field 'SponsorLayout'", LinearLayout.class);
    target.scheduleTeamLay = Utils.findRequiredViewAsType(source, R.id.scheduleTeamLay, "field 'scheduleTeamLay'", LinearLayout.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
    // The field layout_2 is filled from the id layout, and the error text names 'layout', not the
    // field.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.spinnerSchTwo = Utils.findRequiredViewAsType(source, R.id.spinnerSchTwo, "field 'spinnerSchTwo'", TextView.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.noDataImage, "field 'noDataImage'", ImageView.class);
    target.noSquadDataLay = Utils.findRequiredViewAsType(source, R.id.noSquadDataLay, "field 'noSquadDataLay'", LinearLayout.class);
    target.coachSquadTv = Utils.findRequiredViewAsType(source, R.id.coachSquadTv, "field 'coachSquadTv'", TextView.class);
    target.spinSquadTwoTv = Utils.findRequiredViewAsType(source, R.id.spinSquadTwoTv, "field 'spinSquadTwoTv'", TextView.class);
    target.goalkeeperLay = Utils.findRequiredViewAsType(source, R.id.goalkeeperLay, "field 'goalkeeperLay'", LinearLayout.class);
    target.guardLay = Utils.findRequiredViewAsType(source, R.id.guardLay, "field 'guardLay'", LinearLayout.class);
    target.midfieldLay = Utils.findRequiredViewAsType(source, R.id.midfieldLay, "field 'midfieldLay'", LinearLayout.class);
    target.forwardLay = Utils.findRequiredViewAsType(source, R.id.forwardLay, "field 'forwardLay'", LinearLayout.class);
    target.selectTeamRel = Utils.findRequiredViewAsType(source, R.id.selectTeamRel, "field 'selectTeamRel'", LinearLayout.class);
    target.slTeamCompete = Utils.findRequiredViewAsType(source, R.id.slTeamCompete, "field 'slTeamCompete'", ScrollView.class);
    target.slPlayerCompete = Utils.findRequiredViewAsType(source, R.id.slPlayerCompete, "field 'slPlayerCompete'", ScrollView.class);
    target.teamCompeteLay = Utils.findRequiredViewAsType(source, R.id.teamCompeteLay, "field 'teamCompeteLay'", LinearLayout.class);
    target.playerCompeteLay = Utils.findRequiredViewAsType(source, R.id.playerCompeteLay, "field 'playerCompeteLay'", LinearLayout.class);
    target.rgCompeteTeam = Utils.findRequiredViewAsType(source, R.id.rgCompeteTeam, "field 'rgCompeteTeam'", RadioGroup.class);
    target.selectDataRel = Utils.findRequiredViewAsType(source, R.id.selectDataRel, "field 'selectDataRel'", LinearLayout.class);
    target.spinDataTwoTv = Utils.findRequiredViewAsType(source, R.id.spinDataTwoTv, "field 'spinDataTwoTv'", TextView.class);
    // Only a method binding, so there is no castView call and no activity field. The description
    // names just goBack.
    view = Utils.findRequiredView(source, R.id.backComTeamDefault, "method 'goBack'");
    backComTeamDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners below stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompeteTeamActivity target = this.target;
    // A second call finds the target already null and throws, which makes unbinding a one-time
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeat call is rejected even if the cleanup
    // below throws.
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding. Any later use of
    // these fields by the activity will throw NullPointerException.
    target.scrollView = null;
    target.radioGroup = null;
    target.homeBtn = null;
    target.scheduleBtn = null;
    target.titleTxt = null;
    target.bgTopComTeamDefault = null;
    target.playerImg = null;
    target.nameTeam = null;
    target.siteTxt = null;
    target.supportTeamLay = null;
    target.focusTeamLay = null;
    target.relativeLayout = null;
    target.competeDetailBgView = null;
    target.homeLay = null;
    target.scheduleLay = null;
    target.squadLay = null;
    target.dataLay = null;
    target.homeTeamName = null;
    target.webImg = null;
    target.webLay = null;
    target.homeWeb = null;
    target.webNext = null;
    target.appImg = null;
    target.appLay = null;
    target.homeAPP = null;
    target.appNext = null;
    target.homeWEIBO = null;
    target.homeWEIXIN = null;
    target.homeTOUTIAO = null;
    target.homeDONGQIUDI = null;
    target.ticketImg = null;
    target.ticketLay = null;
    target.ticketInFo = null;
    target.ticketNext = null;
    target.clubImg = null;
    target.clubLay = null;
    target.ticketInClub = null;
    target.clubNext = null;
    target.homeNewName = null;
    target.sponsorLay = null;
    target.titleLay = null;
    target.bnLay = null;
    target.homeNewsLay = null;
    target.NewsLayout = null;
    target.MallLayout = null;
    target.SponsorLayout = null;
    target.scheduleTeamLay = null;
    target.noDataLay = null;
    target.layout_2 = null;
    target.spinnerSchTwo = null;
    target.noDataImage = null;
    target.noSquadDataLay = null;
    target.coachSquadTv = null;
    target.spinSquadTwoTv = null;
    target.goalkeeperLay = null;
    target.guardLay = null;
    target.midfieldLay = null;
    target.forwardLay = null;
    target.selectTeamRel = null;
    target.slTeamCompete = null;
    target.slPlayerCompete = null;
    target.teamCompeteLay = null;
    target.playerCompeteLay = null;
    target.rgCompeteTeam = null;
    target.selectDataRel = null;
    target.spinDataTwoTv = null;

    // Detaching the listeners breaks the link from each view to the anonymous listener that
    // captured the activity. The stored references are then dropped.
    supportTeamLayView.setOnClickListener(null);
    supportTeamLayView = null;
    focusTeamLayView.setOnClickListener(null);
    focusTeamLayView = null;
    backComTeamDefaultView.setOnClickListener(null);
    backComTeamDefaultView = null;
  }
}

/*
 * Connects TeamSquadFragment's view fields to its inflated layout: the constructor looks up each
 * id in source and assigns it to a field, and unbind clears them all. Utils.findRequiredViewAsType
 * fails when a view is missing or of another type, naming the field in its message. After unbind
 * the fragment's view fields are null, so code touching them must run between binding and unbind.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class TeamSquadFragment_ViewBinding implements Unbinder {
  private TeamSquadFragment target;

  @UiThread
  public TeamSquadFragment_ViewBinding(TeamSquadFragment target, View source) {
    this.target = target;

    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
    target.coachSquadTv = Utils.findRequiredViewAsType(source, R.id.coachSquadTv, "field 'coachSquadTv'", TextView.class);
    // The layout id spinTwoTv fills the field named spinnerTwo.
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinTwoTv, "field 'spinnerTwo'", TextView.class);
    target.goalkeeperLay = Utils.findRequiredViewAsType(source, R.id.goalkeeperLay, "field 'goalkeeperLay'", LinearLayout.class);
    target.guardLay = Utils.findRequiredViewAsType(source, R.id.guardLay, "field 'guardLay'", LinearLayout.class);
    target.midfieldLay = Utils.findRequiredViewAsType(source, R.id.midfieldLay, "field 'midfieldLay'", LinearLayout.class);
    target.forwardLay = Utils.findRequiredViewAsType(source, R.id.forwardLay, "field 'forwardLay'", LinearLayout.class);
    target.selectTeamRel = Utils.findRequiredViewAsType(source, R.id.selectTeamRel, "field 'selectTeamRel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamSquadFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLay = null;
    target.coachSquadTv = null;
    target.spinnerTwo = null;
    target.goalkeeperLay = null;
    target.guardLay = null;
    target.midfieldLay = null;
    target.forwardLay = null;
    target.selectTeamRel = null;
  }
}

/*
 * Connects TeamDataFragment's @BindView fields to views. The constructor looks up each id in the
 * source view and assigns the result to the matching field. unbind sets those fields back to null
 * and may be called only once.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class TeamDataFragment_ViewBinding implements Unbinder {
  private TeamDataFragment target;

  @UiThread
  public TeamDataFragment_ViewBinding(TeamDataFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. The quoted field
    // name is included in that error message.
    target.slTeamCompete = Utils.findRequiredViewAsType(source, R.id.slTeamCompete, "field 'slTeamCompete'", ScrollView.class);
    target.slPlayerCompete = Utils.findRequiredViewAsType(source, R.id.slPlayerCompete, "field 'slPlayerCompete'", ScrollView.class);
    target.teamCompeteLay = Utils.findRequiredViewAsType(source, R.id.teamCompeteLay, "field 'teamCompeteLay'", LinearLayout.class);
    target.playerCompeteLay = Utils.findRequiredViewAsType(source, R.id.playerCompeteLay, "field 'playerCompeteLay'", LinearLayout.class);
    target.rgCompeteTeam = Utils.findRequiredViewAsType(source, R.id.rgCompeteTeam, "field 'rgCompeteTeam'", RadioGroup.class);
    target.selectTeamRel = Utils.findRequiredViewAsType(source, R.id.selectTeamRel, "field 'selectTeamRel'", LinearLayout.class);
    target.spinTwoTv = Utils.findRequiredViewAsType(source, R.id.spinTwoTv, "field 'spinTwoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataFragment target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call reaches the check above.
    this.target = null;

    target.slTeamCompete = null;
    target.slPlayerCompete = null;
    target.teamCompeteLay = null;
    target.playerCompeteLay = null;
    target.rgCompeteTeam = null;
    target.selectTeamRel = null;
    target.spinTwoTv = null;
  }
}

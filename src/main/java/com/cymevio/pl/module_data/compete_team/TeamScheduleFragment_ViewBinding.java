/*
 * Binds the five view fields of TeamScheduleFragment to views found by id under the given root,
 * and clears them on unbind. Each lookup is required, so a layout missing any of these ids fails
 * at bind time, with the field name in the error. unbind may run only once; a second call finds
 * target null and throws IllegalStateException.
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
import com.cymevio.pl.module_data.view.SmartScrollView;

public class TeamScheduleFragment_ViewBinding implements Unbinder {
  private TeamScheduleFragment target;

  @UiThread
  public TeamScheduleFragment_ViewBinding(TeamScheduleFragment target, View source) {
    this.target = target;

    target.scheduleTeamLay = Utils.findRequiredViewAsType(source, R.id.scheduleTeamLay, "field 'scheduleTeamLay'", LinearLayout.class);
    target.progressBarLay = Utils.findRequiredViewAsType(source, R.id.progressBarLay, "field 'progressBarLay'", LinearLayout.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinTwoTv, "field 'spinnerTwo'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of running twice.
    this.target = null;

    // Nulling each field stops the fragment from holding references to views from the unbound
    // layout.
    target.scheduleTeamLay = null;
    target.progressBarLay = null;
    target.noDataLay = null;
    target.spinnerTwo = null;
    target.scrollView = null;
  }
}

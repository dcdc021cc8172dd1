/*
 * Looks up the schedule holder's row container, date label and root view in the source layout,
 * throwing when an id is absent or has the wrong type. The holder is kept so unbind can null those
 * fields; unbind clears the stored reference first, so a second call throws IllegalStateException.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteScheduleModel$ScheduleHolder_ViewBinding implements Unbinder {
  private CompeteScheduleModel.ScheduleHolder target;

  @UiThread
  public CompeteScheduleModel$ScheduleHolder_ViewBinding(
      CompeteScheduleModel.ScheduleHolder target, View source) {
    this.target = target;

    target.scheduleLl = Utils.findRequiredViewAsType(source, R.id.scheduleLl, "field 'scheduleLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // itemView is looked up without a type check because the holder declares it as a plain View.
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteScheduleModel.ScheduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleLl = null;
    target.timeTv = null;
    target.itemView = null;
  }
}

/*
 * Looks up the holder's three entry images and three entry labels in the source layout, throwing
 * when an id is absent or not the expected type. The holder is kept so unbind can null each field.
 * unbind clears the stored reference first, so calling it twice throws IllegalStateException.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteU18Pl2Model$DataTypeHolder_ViewBinding implements Unbinder {
  private CompeteU18Pl2Model.DataTypeHolder target;

  @UiThread
  public CompeteU18Pl2Model$DataTypeHolder_ViewBinding(CompeteU18Pl2Model.DataTypeHolder target,
      View source) {
    this.target = target;

    // Lookups run in declaration order. The first missing id throws, and the fields after it stay
    // unassigned.
    target.scheduleImg = Utils.findRequiredViewAsType(source, R.id.scheduleImg, "field 'scheduleImg'", ImageView.class);
    target.rankImg = Utils.findRequiredViewAsType(source, R.id.rankImg, "field 'rankImg'", ImageView.class);
    target.dataImg = Utils.findRequiredViewAsType(source, R.id.dataImg, "field 'dataImg'", ImageView.class);
    target.scheduleTv = Utils.findRequiredViewAsType(source, R.id.scheduleTv, "field 'scheduleTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
    target.dataTv = Utils.findRequiredViewAsType(source, R.id.dataTv, "field 'dataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteU18Pl2Model.DataTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleImg = null;
    target.rankImg = null;
    target.dataImg = null;
    target.scheduleTv = null;
    target.rankTv = null;
    target.dataTv = null;
  }
}

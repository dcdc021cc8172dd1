/*
 * Binds the schedule fragment's recyclerView field to the recyclerView view found under source,
 * and unbind sets it back to null. A missing or differently typed view makes the ButterKnife
 * lookup throw.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class PUScheduleFragment_ViewBinding implements Unbinder {
  private PUScheduleFragment target;

  @UiThread
  public PUScheduleFragment_ViewBinding(PUScheduleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PUScheduleFragment target = this.target;
    // Because target is nulled right after this check, each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

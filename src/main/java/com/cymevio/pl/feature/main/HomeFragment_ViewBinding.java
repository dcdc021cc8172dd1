/*
 * Binds HomeFragment's annotated view fields from the inflated layout and clears them again later.
 * The constructor looks up each id in the source view through ButterKnife's required lookups,
 * which fail with the field's name in the message when a view is missing or has the wrong type.
 * unbind sets every bound field to null and drops the stored target.
 */
package com.cymevio.pl.feature.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.header, "field 'toolbar'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.asianCupCl = Utils.findRequiredViewAsType(source, R.id.asianCupCl, "field 'asianCupCl'", ConstraintLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.homeRv, "field 'homeRv'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so later calls are detected even though the local copy is still
    // used below.
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.asianCupCl = null;
    target.homeRv = null;
    target.ptrLayout = null;
  }
}

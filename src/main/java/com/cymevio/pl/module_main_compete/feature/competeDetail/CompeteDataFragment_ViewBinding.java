/*
 * Looks up six views under a given root view and stores them in fields of a CompeteDataFragment,
 * then clears them on unbind. The constructor does every lookup at once, and unbind may run only
 * once per binding object, because a second call throws.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.cymevio.pl.module_main_compete.R;

public class CompeteDataFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is set to null by unbind, and that null is
   * what marks this binding as already cleared.
   */
  private CompeteDataFragment target;

  @UiThread
  public CompeteDataFragment_ViewBinding(CompeteDataFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under source or the view found is
    // not of the given class. One missing view in the layout stops the whole binding.
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.dataLl, "field 'dataLl'", LinearLayout.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.historyLl, "field 'historyLl'", LinearLayout.class);
    target.latestLl = Utils.findRequiredViewAsType(source, R.id.latestLl, "field 'latestLl'", LinearLayout.class);
    target.recentPerformLl = Utils.findRequiredViewAsType(source, R.id.recentPerformLl, "field 'recentPerformLl'", LinearLayout.class);
    target.thisSeasonLl = Utils.findRequiredViewAsType(source, R.id.thisSeasonLl, "field 'thisSeasonLl'", LinearLayout.class);
    target.multiState = Utils.findRequiredViewAsType(source, R.id.multiState, "field 'multiState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteDataFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are, so the check above catches any later call.
    this.target = null;

    // Nulling the view fields keeps the fragment from holding on to its old view tree once that
    // tree is discarded.
    target.dataLl = null;
    target.historyLl = null;
    target.latestLl = null;
    target.recentPerformLl = null;
    target.thisSeasonLl = null;
    target.multiState = null;
  }
}

/*
 * Looks up eleven views in a fragment's layout, stores them in fields of CompeteBaseDataFragment,
 * and drops those references again on unbind. The constructor has to run once the fragment's view
 * exists. unbind is meant for when that view is torn down, and the fields are usable only between
 * the two calls.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgCustomFrameLayout;
import com.cymevio.pl.module_main_compete.R;

public class CompeteBaseDataFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CompeteBaseDataFragment target;

  @UiThread
  public CompeteBaseDataFragment_ViewBinding(CompeteBaseDataFragment target, View source) {
    this.target = target;

    // Each ButterKnife Utils lookup throws an exception naming the quoted field if the id is
    // absent from source, so a layout missing any of these ids fails during binding rather than
    // later with a null. The AsType variants also cast the view to the given class.
    target.spinnerHeaderLl = Utils.findRequiredViewAsType(source, R.id.spinnerHeaderLl, "field 'spinnerHeaderLl'", LinearLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgCustomFrameLayout.class);
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinOneTv, "field 'spinnerOne'", TextView.class);
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinTwoTv, "field 'spinnerTwo'", TextView.class);
    target.spinnerThree = Utils.findRequiredViewAsType(source, R.id.spinThreeTv, "field 'spinnerThree'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.dataRv, "field 'dataRv'", RecyclerView.class);
    target.refreshFab = Utils.findRequiredViewAsType(source, R.id.refreshFab, "field 'refreshFab'", ImageView.class);
    // No type is requested for these two lookups, so the fields receive the view as a plain View.
    target.lineOne = Utils.findRequiredView(source, R.id.lineOne, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.lineTwo, "field 'lineTwo'");
    target.rankSpinnerHeaderLl = Utils.findRequiredViewAsType(source, R.id.rankSpinnerHeaderLl, "field 'rankSpinnerHeaderLl'", ViewGroup.class);
    target.rankHeaderDivider = Utils.findRequiredView(source, R.id.rankHeaderDivider, "field 'rankHeaderDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteBaseDataFragment target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding on to the old view tree after unbind.
    target.spinnerHeaderLl = null;
    target.ptrLayout = null;
    target.spinnerOne = null;
    target.spinnerTwo = null;
    target.spinnerThree = null;
    target.dataRv = null;
    target.refreshFab = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.rankSpinnerHeaderLl = null;
    target.rankHeaderDivider = null;
  }
}

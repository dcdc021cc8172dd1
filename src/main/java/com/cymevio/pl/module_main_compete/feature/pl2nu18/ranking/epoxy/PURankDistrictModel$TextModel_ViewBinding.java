/*
 * Fills TextModel's disTv from the district row layout and clears it on unbind. The lookup fails
 * if the id is missing or is not a TextView, and a second unbind throws IllegalStateException.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class PURankDistrictModel$TextModel_ViewBinding implements Unbinder {
  private PURankDistrictModel.TextModel target;

  @UiThread
  public PURankDistrictModel$TextModel_ViewBinding(PURankDistrictModel.TextModel target,
      View source) {
    this.target = target;

    target.disTv = Utils.findRequiredViewAsType(source, R.id.disTv, "field 'disTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PURankDistrictModel.TextModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field is nulled, so a repeated call is caught by the check
    // above.
    this.target = null;

    target.disTv = null;
  }
}

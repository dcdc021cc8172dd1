/*
 * Binds textLl from the inflated layout and throws if the id is missing or is not a LinearLayout;
 * unbind sets it back to null, and unbinding twice throws IllegalStateException.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteTextLiveFragment_ViewBinding implements Unbinder {
  private CompeteTextLiveFragment target;

  @UiThread
  public CompeteTextLiveFragment_ViewBinding(CompeteTextLiveFragment target, View source) {
    this.target = target;

    target.textLl = Utils.findRequiredViewAsType(source, R.id.textLl, "field 'textLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteTextLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.textLl = null;
  }
}

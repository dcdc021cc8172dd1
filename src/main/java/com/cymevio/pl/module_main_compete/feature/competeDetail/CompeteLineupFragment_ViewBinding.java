/*
 * Binds the lineup fragment's view fields from the inflated layout and releases them on unbind.
 * The constructor looks up each id with findRequiredViewAsType, which throws if a view is missing
 * or has the wrong type, so the layout must contain all seven ids. unbind nulls every field and
 * clears the target, and a second call throws IllegalStateException.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.cymevio.pl.module_main_compete.R;

public class CompeteLineupFragment_ViewBinding implements Unbinder {
  private CompeteLineupFragment target;

  @UiThread
  public CompeteLineupFragment_ViewBinding(CompeteLineupFragment target, View source) {
    this.target = target;

    target.contentFl = Utils.findRequiredViewAsType(source, R.id.contentFl, "field 'contentFl'", FrameLayout.class);
    target.homeLl = Utils.findRequiredViewAsType(source, R.id.homeLl, "field 'homeLl'", LinearLayout.class);
    target.guestLl = Utils.findRequiredViewAsType(source, R.id.guestLl, "field 'guestLl'", LinearLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.homeRb = Utils.findRequiredViewAsType(source, R.id.clubOneRb, "field 'homeRb'", RadioButton.class);
    target.guestRb = Utils.findRequiredViewAsType(source, R.id.clubTwoRb, "field 'guestRb'", RadioButton.class);
    target.multiState = Utils.findRequiredViewAsType(source, R.id.multiState, "field 'multiState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteLineupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails the null check above.
    this.target = null;

    target.contentFl = null;
    target.homeLl = null;
    target.guestLl = null;
    target.rg = null;
    target.homeRb = null;
    target.guestRb = null;
    target.multiState = null;
  }
}

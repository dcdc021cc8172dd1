/*
 * Butter Knife view binding for SupportSelectActivity: it assigns the grid and header views to the
 * activity's fields and wires the ivBack view to goBack. unbind nulls those fields and detaches
 * the click listener, and it can run only once.
 */
package com.cymevio.pl.feature.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class SupportSelectActivity_ViewBinding implements Unbinder {
  private SupportSelectActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131493046;

  @UiThread
  public SupportSelectActivity_ViewBinding(SupportSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportSelectActivity_ViewBinding(final SupportSelectActivity target, View source) {
    this.target = target;

    View view;
    target.glSupport = Utils.findRequiredViewAsType(source, R.id.glSupport, "field 'glSupport'", GridLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    view2131493046 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap doesn't run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glSupport = null;
    target.head = null;

    view2131493046.setOnClickListener(null);
    view2131493046 = null;
  }
}

/*
 * Binds CircleFocusActivity's header, back button and grid to their views by id and sends
 * back-button taps to goBack through a debounced listener; unbind undoes all of this. Each lookup
 * is required, so a missing view makes binding fail with an exception that names the field.
 */
package com.cymevio.pl.module_circle.feather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;

public class CircleFocusActivity_ViewBinding implements Unbinder {
  private CircleFocusActivity target;

  private View backView;

  @UiThread
  public CircleFocusActivity_ViewBinding(CircleFocusActivity target) {
    // With no explicit source, the window decor view is searched, so the activity's content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFocusActivity_ViewBinding(final CircleFocusActivity target, View source) {
    this.target = target;

    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    // The back view is kept so that unbind can detach its click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.glFocus = Utils.findRequiredViewAsType(source, R.id.glFocus, "field 'glFocus'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFocusActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.glFocus = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

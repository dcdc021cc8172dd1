/*
 * Binds CircleTestActivity's header and back button by id and sends debounced back taps to goBack;
 * unbind clears both fields and the listener. The grid that sits in the shared layout is not bound
 * here.
 */
package com.cymevio.pl.module_circle.feather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;

public class CircleTestActivity_ViewBinding implements Unbinder {
  private CircleTestActivity target;

  private View backView;

  @UiThread
  public CircleTestActivity_ViewBinding(CircleTestActivity target) {
    // Searches the window decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleTestActivity_ViewBinding(final CircleTestActivity target, View source) {
    this.target = target;

    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    // If ivBack is absent, this lookup throws an exception naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTestActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects SupportActivity's annotated fields to the views found in its layout and routes
 * back-button clicks to goBack through a DebouncingOnClickListener, which drops clicks that follow
 * one another too quickly. unbind reverses this and may be called only once.
 */
package com.cymevio.pl.module_user.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View backClickView;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from the source view, naming the field
    // in the message.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.glSupport = Utils.findRequiredViewAsType(source, R.id.glSupport, "field 'glSupport'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.glSupport = null;

    // Clearing the listener drops the reference the anonymous class holds to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

/*
 * Binds UserEventActivity's four view fields and its back button, then undoes that binding. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the fields and
 * removes the click listener, and throws if it is called a second time.
 */
package com.cymevio.pl.module_user.user.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_user.R;

public class UserEventActivity_ViewBinding implements Unbinder {
  private UserEventActivity target;

  private View ivBackView;

  @UiThread
  public UserEventActivity_ViewBinding(UserEventActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEventActivity_ViewBinding(final UserEventActivity target, View source) {
    this.target = target;

    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    // ivBack has no activity field; it is bound only so that its click calls goBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    ivBackView = view;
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
    UserEventActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.title = null;
    target.recyclerView = null;
    target.ptrLayout = null;

    // The listener captures the activity, so it is removed to stop the back button from keeping
    // the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Connects UserFansActivity's annotated fields and its back-button handler to views in the
 * activity's layout, and clears them again on unbind. The one-argument constructor looks the views
 * up from the window's decor view. Each lookup goes through a required-view helper that fails when
 * the view is absent or of another type. unbind nulls every field and detaches the listener, and
 * may run only once.
 */
package com.cymevio.pl.module_user.user.relation;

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

public class UserFansActivity_ViewBinding implements Unbinder {
  private UserFansActivity target;

  /**
   * Kept so unbind can detach the click listener it set on the back button.
   */
  private View view2131493046;

  @UiThread
  public UserFansActivity_ViewBinding(UserFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFansActivity_ViewBinding(final UserFansActivity target, View source) {
    this.target = target;

    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    view2131493046 = view;
    // The debouncing listener ignores rapid repeat clicks before calling goBack.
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
    UserFansActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.title = null;
    target.recyclerView = null;
    target.ptrLayout = null;

    view2131493046.setOnClickListener(null);
    view2131493046 = null;
  }
}

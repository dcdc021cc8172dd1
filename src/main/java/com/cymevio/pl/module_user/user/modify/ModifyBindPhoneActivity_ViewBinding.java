/*
 * Binds the header, back button, password field and next button of ModifyBindPhoneActivity, wires
 * the back button's click to goBack, and undoes both in unbind.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ModifyBindPhoneActivity_ViewBinding implements Unbinder {
  private ModifyBindPhoneActivity target;

  /**
   * Back button, kept so unbind can remove its click listener.
   */
  private View view7f0c00b6;

  @UiThread
  public ModifyBindPhoneActivity_ViewBinding(ModifyBindPhoneActivity target) {
    // Uses the activity's decor view as the root for looking up all bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBindPhoneActivity_ViewBinding(final ModifyBindPhoneActivity target, View source) {
    this.target = target;

    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    View view;
    // ivBack is bound both as the back field and as the goBack click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    // castView throws if the view is not an ImageView.
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    view7f0c00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBindPhoneActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.etPassword = null;
    target.tvNext = null;

    view7f0c00b6.setOnClickListener(null);
    view7f0c00b6 = null;
  }
}

/*
 * Wires a SystemMessageModel.ViewHolder to an inflated row. The constructor finds the content and
 * time TextViews in the source view and stores them in the holder's fields. unbind sets those
 * fields back to null and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class SystemMessageModel$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageModel.ViewHolder target;

  @UiThread
  public SystemMessageModel$ViewHolder_ViewBinding(SystemMessageModel.ViewHolder target, View source) {
    this.target = target;

    target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tvSystemContent, "field 'tvSystemContent'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tvSystemTime, "field 'tvSystemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemContent = null;
    target.tvSystemTime = null;
  }
}

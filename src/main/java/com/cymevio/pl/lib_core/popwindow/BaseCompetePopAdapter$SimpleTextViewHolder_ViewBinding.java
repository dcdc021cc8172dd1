/*
 * Connects a SimpleTextViewHolder to its row layout. The constructor looks up R.id.itemTv in the
 * given view and stores it in the holder's itemTv. unbind() later clears that reference and may
 * run only once, since a second call finds target already null and throws.
 */
package com.cymevio.pl.lib_core.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class BaseCompetePopAdapter$SimpleTextViewHolder_ViewBinding implements Unbinder {
  private BaseCompetePopAdapter.SimpleTextViewHolder target;

  @UiThread
  public BaseCompetePopAdapter$SimpleTextViewHolder_ViewBinding(
      BaseCompetePopAdapter.SimpleTextViewHolder target, View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.itemTv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCompetePopAdapter.SimpleTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}

/*
 * Binds the three child views of a supported-team row into SupportItemModel.ViewHolder and clears
 * them again. The constructor looks each view up by id in the row and fails with a message naming
 * the field if one is missing or has the wrong type. unbind nulls the fields and may be called
 * only once.
 */
package com.cymevio.pl.feature.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class SupportItemModel$ViewHolder_ViewBinding implements Unbinder {
  private SupportItemModel.ViewHolder target;

  @UiThread
  public SupportItemModel$ViewHolder_ViewBinding(SupportItemModel.ViewHolder target, View source) {
    this.target = target;

    target.ivSupport = Utils.findRequiredViewAsType(source, R.id.ivSupport, "field 'ivSupport'", ImageView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportItemModel.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSupport = null;
    target.tvSupport = null;
    target.rlItem = null;
  }
}

/*
 * Binds the push row holder's club logo, name and check box from an inflated row. unbind releases
 * the holder and nulls each field so the holder stops referencing the row's views.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ChoosePushItemModel$ViewHolder_ViewBinding implements
        Unbinder {
  private ChoosePushItemModel.ViewHolder target;

  @UiThread public ChoosePushItemModel$ViewHolder_ViewBinding(
      ChoosePushItemModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if an id is missing from source or resolves to another view type.
    target.ivClub = Utils.findRequiredViewAsType(source, R.id.ivClub, "field 'ivClub'", ImageView.class);
    target.tvFocusClub = Utils.findRequiredViewAsType(source, R.id.tvFocusClub, "field 'tvFocusClub'", TextView.class);
    target.cbFocus = Utils.findRequiredViewAsType(source, R.id.cbFocus, "field 'cbFocus'", CheckBox.class);
  }

  @Override @CallSuper public void unbind() {
    ChoosePushItemModel.ViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClub = null;
    target.tvFocusClub = null;
    target.cbFocus = null;
  }
}

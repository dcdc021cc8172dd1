/*
 * Fills a team row holder's logo, name and checkbox fields from the row view by id, and unbind
 * sets them back to null.
 */
package com.cymevio.pl.module_user.user.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class FocusItemModel$ViewHolder_ViewBinding implements Unbinder {
  private FocusItemModel.ViewHolder target;

  @UiThread
  public FocusItemModel$ViewHolder_ViewBinding(FocusItemModel.ViewHolder target, View source) {
    this.target = target;

    target.ivClub = Utils.findRequiredViewAsType(source, R.id.ivClub, "field 'ivClub'", ImageView.class);
    target.tvFocusClub = Utils.findRequiredViewAsType(source, R.id.tvFocusClub, "field 'tvFocusClub'", TextView.class);
    target.cbFocus = Utils.findRequiredViewAsType(source, R.id.cbFocus, "field 'cbFocus'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusItemModel.ViewHolder target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClub = null;
    target.tvFocusClub = null;
    target.cbFocus = null;

  }
}

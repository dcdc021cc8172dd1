/*
 * Binds the email row holder's four views from an inflated row and releases them again. The
 * constructor looks each view up by id and casts it, and unbind drops the holder reference and
 * nulls every field.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ChooseEmailItemModel$ViewHolder_ViewBinding implements
        Unbinder {
  private ChooseEmailItemModel.ViewHolder target;

  @UiThread public ChooseEmailItemModel$ViewHolder_ViewBinding(
      ChooseEmailItemModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // message names the field.
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    target.ivSupport = Utils.findRequiredViewAsType(source, R.id.ivSupport, "field 'ivSupport'", ImageView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    target.ivSupportSelect = Utils.findRequiredViewAsType(source, R.id.ivSupportSelect, "field 'ivSupportSelect'", CheckBox.class);
  }

  @Override @CallSuper public void unbind() {
    ChooseEmailItemModel.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmail = null;
    target.ivSupport = null;
    target.tvSupport = null;
    target.ivSupportSelect = null;
  }
}

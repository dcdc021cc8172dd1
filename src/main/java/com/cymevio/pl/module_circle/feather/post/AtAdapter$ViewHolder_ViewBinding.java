/*
 * Binds one row's avatar, name and selector fields in AtAdapter.ViewHolder to views found by id in
 * the row view, and clears them again in unbind. The name field comes from id tvMyFollow, and the
 * selector comes from id ivAt as a CheckedTextView.
 */
package com.cymevio.pl.module_circle.feather.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;

public class AtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AtAdapter.ViewHolder target;

  @UiThread
  public AtAdapter$ViewHolder_ViewBinding(AtAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvMyFollow, "field 'tvName'", TextView.class);
    target.tvSelector = Utils.findRequiredViewAsType(source, R.id.ivAt, "field 'tvSelector'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtAdapter.ViewHolder target = this.target;
    // Like the activity binding, this allows only one unbind per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSelector = null;
  }
}

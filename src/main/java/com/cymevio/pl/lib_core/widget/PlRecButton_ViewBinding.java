/*
 * ButterKnife view binding for PlRecButton: the constructor looks up the container, both icons and
 * the label by ID in source and assigns them to the target's fields, and unbind() nulls them.
 * PlRecButton.init triggers this binding right after inflating its layout.
 */
package com.cymevio.pl.lib_core.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class PlRecButton_ViewBinding implements Unbinder {
  private PlRecButton target;

  @UiThread
  public PlRecButton_ViewBinding(PlRecButton target) {
    // The one-argument form searches the target's own children.
    this(target, target);
  }

  @UiThread
  public PlRecButton_ViewBinding(PlRecButton target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or has the wrong view class, so the inflated layout
    // must contain all four IDs.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemCl, "field 'itemView'", ConstraintLayout.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftIv, "field 'leftImg'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.arrowIv, "field 'rightIv'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlRecButton target = this.target;
    // Guards against a second unbind, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.leftImg = null;
    target.rightIv = null;
    target.infoTv = null;
  }
}

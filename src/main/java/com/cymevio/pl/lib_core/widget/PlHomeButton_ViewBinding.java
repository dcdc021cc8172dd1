/*
 * ButterKnife view binding for PlHomeButton: the constructor looks up three child views by ID
 * inside source and stores them in the target's fields, and unbind() clears them again. The two
 * steps pair up: after unbind the instance holds no target, so a second unbind fails.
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

public class PlHomeButton_ViewBinding implements Unbinder {
  private PlHomeButton target;

  @UiThread
  public PlHomeButton_ViewBinding(PlHomeButton target) {
    // With a single argument the target view is also the view whose children are searched.
    this(target, target);
  }

  @UiThread
  public PlHomeButton_ViewBinding(PlHomeButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class, so
    // a layout without these IDs fails here at bind time.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemCl, "field 'itemView'", ConstraintLayout.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.arrowIv, "field 'rightIv'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlHomeButton target = this.target;
    // A second unbind() call reaches this throw because the line below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.rightIv = null;
    target.infoTv = null;
  }
}

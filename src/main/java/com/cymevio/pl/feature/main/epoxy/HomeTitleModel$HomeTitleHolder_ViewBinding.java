/*
 * Binds the logo ImageView of a HomeTitleHolder by its id and nulls it on unbind. If the layout
 * lacks that view, the lookup throws when the binding is created. Each binding instance can be
 * unbound only once.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class HomeTitleModel$HomeTitleHolder_ViewBinding implements Unbinder {
  private HomeTitleModel.HomeTitleHolder target;

  @UiThread
  public HomeTitleModel$HomeTitleHolder_ViewBinding(HomeTitleModel.HomeTitleHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTitleModel.HomeTitleHolder target = this.target;
    // The first unbind cleared target, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}

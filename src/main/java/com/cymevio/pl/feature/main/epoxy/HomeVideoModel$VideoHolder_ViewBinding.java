/*
 * Binds the root item view, the video row container and the button of a VideoHolder by their ids,
 * and nulls them all on unbind. Each lookup throws if its view is missing, so a layout without one
 * of them fails as soon as it is bound. Calling unbind a second time throws.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.PlHomeButton;

public class HomeVideoModel$VideoHolder_ViewBinding implements Unbinder {
  private HomeVideoModel.VideoHolder target;

  @UiThread
  public HomeVideoModel$VideoHolder_ViewBinding(HomeVideoModel.VideoHolder target, View source) {
    this.target = target;

    // itemView needs no cast, so it is looked up as a plain View rather than as a typed widget.
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.videoLl = Utils.findRequiredViewAsType(source, R.id.videoLl, "field 'videoLl'", LinearLayout.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.videoBtn, "field 'videoBtn'", PlHomeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoModel.VideoHolder target = this.target;
    // A repeated unbind finds target cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.videoLl = null;
    target.videoBtn = null;
  }
}

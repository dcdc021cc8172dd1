/*
 * Binds the three view fields of FloorImageModel.ViewHolder to views in an inflated item layout
 * and clears them again. The constructor looks each one up by id and expected type; unbind
 * releases them and works only once per binding object.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ResizableImageView;
import com.cymevio.pl.module_circle.R;

public class FloorImageModel$ViewHolder_ViewBinding implements Unbinder {
  private FloorImageModel.ViewHolder target;

  @UiThread
  public FloorImageModel$ViewHolder_ViewBinding(FloorImageModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.ivTopicBg = Utils.findRequiredViewAsType(source, R.id.ivTopicBg, "field 'ivTopicBg'", ImageView.class);
    target.ivTopicImg = Utils.findRequiredViewAsType(source, R.id.ivTopicImg, "field 'ivTopicImg'", ResizableImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorImageModel.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicBg = null;
    target.ivTopicImg = null;
    target.rlContent = null;
  }
}

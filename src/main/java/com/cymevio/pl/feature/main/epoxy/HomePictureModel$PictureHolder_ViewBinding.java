/*
 * Looks up the picture holder's root view, its picture container and its "more" button in an
 * inflated layout, and later clears them. A missing view or wrong type fails with a message naming
 * the field, and unbinding twice throws.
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

public class HomePictureModel$PictureHolder_ViewBinding implements Unbinder {
  private HomePictureModel.PictureHolder target;

  @UiThread
  public HomePictureModel$PictureHolder_ViewBinding(HomePictureModel.PictureHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.pictureLl = Utils.findRequiredViewAsType(source, R.id.pictureLl, "field 'pictureLl'", LinearLayout.class);
    // The view with id morePicBtn is stored in the field named videoBtn.
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.morePicBtn, "field 'videoBtn'", PlHomeButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomePictureModel.PictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.pictureLl = null;
    target.videoBtn = null;
  }
}

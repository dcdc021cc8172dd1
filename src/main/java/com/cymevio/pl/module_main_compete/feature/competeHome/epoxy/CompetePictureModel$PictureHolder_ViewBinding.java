/*
 * Binds the picture row holder's three views from the source view and releases them on unbind.
 * unbind clears the target, so a second call fails.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompetePictureModel$PictureHolder_ViewBinding implements Unbinder {
  private CompetePictureModel.PictureHolder target;

  @UiThread
  public CompetePictureModel$PictureHolder_ViewBinding(CompetePictureModel.PictureHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.pictureIv = Utils.findRequiredViewAsType(source, R.id.pictureIv, "field 'pictureIv'", ImageView.class);
    target.pictureTv = Utils.findRequiredViewAsType(source, R.id.pictureTv, "field 'pictureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetePictureModel.PictureHolder target = this.target;
    // Throws if unbind already ran, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.pictureIv = null;
    target.pictureTv = null;
  }
}

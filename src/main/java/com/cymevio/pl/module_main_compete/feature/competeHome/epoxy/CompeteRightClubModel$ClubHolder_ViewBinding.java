/*
 * Looks up the club row's container, logo and name views in the inflated layout and stores them on
 * the holder, then clears them on unbind. The constructor throws if an id is missing or the view
 * has another type. The holder is kept so unbind can null each field, and unbind works only once.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteRightClubModel$ClubHolder_ViewBinding implements Unbinder {
  private CompeteRightClubModel.ClubHolder target;

  @UiThread
  public CompeteRightClubModel$ClubHolder_ViewBinding(CompeteRightClubModel.ClubHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", ConstraintLayout.class);
    target.clubLogoIv = Utils.findRequiredViewAsType(source, R.id.clubLogoIv, "field 'clubLogoIv'", ImageView.class);
    target.clubNameTv = Utils.findRequiredViewAsType(source, R.id.clubNameTv, "field 'clubNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteRightClubModel.ClubHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.clubLogoIv = null;
    target.clubNameTv = null;
  }
}

/*
 * Connects a CompeteClubModel.ClubHolder to its layout. The constructor finds the item container,
 * logo image and name text in the inflated view by id and stores them in the holder, and unbind
 * releases them again. findRequiredViewAsType throws if a view is missing or has another type, so
 * the layout must provide all three.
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

public class CompeteClubModel$ClubHolder_ViewBinding implements Unbinder {
  private CompeteClubModel.ClubHolder target;

  @UiThread
  public CompeteClubModel$ClubHolder_ViewBinding(CompeteClubModel.ClubHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", ConstraintLayout.class);
    target.clubLogoIv = Utils.findRequiredViewAsType(source, R.id.clubLogoIv, "field 'clubLogoIv'", ImageView.class);
    target.clubNameTv = Utils.findRequiredViewAsType(source, R.id.clubNameTv, "field 'clubNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteClubModel.ClubHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.clubLogoIv = null;
    target.clubNameTv = null;
  }
}

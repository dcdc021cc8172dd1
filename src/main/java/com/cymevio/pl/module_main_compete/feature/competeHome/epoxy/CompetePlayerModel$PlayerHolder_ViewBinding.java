/*
 * Binds the player row holder's seven views, typing the root as ConstraintLayout, and releases
 * them in unbind. The constructor must run before the holder's fields are used. unbind works once.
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

public class CompetePlayerModel$PlayerHolder_ViewBinding implements Unbinder {
  private CompetePlayerModel.PlayerHolder target;

  @UiThread
  public CompetePlayerModel$PlayerHolder_ViewBinding(CompetePlayerModel.PlayerHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType checks the view's class. If the view at this id is not a
    // ConstraintLayout, it throws instead of failing later with a ClassCastException.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", ConstraintLayout.class);
    target.playerIv = Utils.findRequiredViewAsType(source, R.id.playerIv, "field 'playerIv'", ImageView.class);
    // Each lookup here is required: a missing id throws at bind time with the quoted field name.
    target.playerNationIv = Utils.findRequiredViewAsType(source, R.id.playerNationIv, "field 'playerNationIv'", ImageView.class);
    target.playerNameTv = Utils.findRequiredViewAsType(source, R.id.playerNameTv, "field 'playerNameTv'", TextView.class);
    target.playerEngNameTv = Utils.findRequiredViewAsType(source, R.id.playerEngNameTv, "field 'playerEngNameTv'", TextView.class);
    target.playerNationTv = Utils.findRequiredViewAsType(source, R.id.playerNationTv, "field 'playerNationTv'", TextView.class);
    target.playerPositionTv = Utils.findRequiredViewAsType(source, R.id.playerPositionTv, "field 'playerPositionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetePlayerModel.PlayerHolder target = this.target;
    // Guards against double unbind: target is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.playerIv = null;
    target.playerNationIv = null;
    target.playerNameTv = null;
    target.playerEngNameTv = null;
    target.playerNationTv = null;
    target.playerPositionTv = null;
  }
}

/*
 * Binds and unbinds the three views of a match holder. The constructor finds the match list
 * container, the all-matches button and the heading text by id under the given root and stores
 * them in the holder. unbind sets those fields back to null.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.PlHomeButton;

public class HomeRencentMatchesModel$MatchHolder_ViewBinding implements Unbinder {
  private HomeRencentMatchesModel.MatchHolder target;

  @UiThread
  public HomeRencentMatchesModel$MatchHolder_ViewBinding(HomeRencentMatchesModel.MatchHolder target,
      View source) {
    this.target = target;

    target.matchesLl = Utils.findRequiredViewAsType(source, R.id.matchesLl, "field 'matchesLl'", LinearLayout.class);
    target.allMatchBtn = Utils.findRequiredViewAsType(source, R.id.allMatchBtn, "field 'allMatchBtn'", PlHomeButton.class);
    target.teamTv = Utils.findRequiredViewAsType(source, R.id.teamTv, "field 'teamTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRencentMatchesModel.MatchHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of working
    // on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchesLl = null;
    target.allMatchBtn = null;
    target.teamTv = null;
  }
}

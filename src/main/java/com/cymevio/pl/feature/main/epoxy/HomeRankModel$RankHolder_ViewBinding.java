/*
 * Binds and unbinds the three views of a rank holder. The constructor finds the row container, the
 * more button and the title by id under the given root view and stores them in the holder. unbind
 * sets those fields back to null, and only one unbind is allowed per binding.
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

public class HomeRankModel$RankHolder_ViewBinding implements Unbinder {
  private HomeRankModel.RankHolder target;

  @UiThread
  public HomeRankModel$RankHolder_ViewBinding(HomeRankModel.RankHolder target, View source) {
    this.target = target;

    target.rankContent = Utils.findRequiredViewAsType(source, R.id.rankContent, "field 'rankContent'", LinearLayout.class);
    target.rankMore = Utils.findRequiredViewAsType(source, R.id.rankMore, "field 'rankMore'", PlHomeButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.rankTitleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRankModel.RankHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of working
    // on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankContent = null;
    target.rankMore = null;
    target.titleTv = null;
  }
}

/*
 * Binds the ranking row holder's views: a LinearLayout root, eight text columns, the club image
 * and a divider. unbind releases them. Construction fills every field, and unbind may be called
 * only once.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteRankModel$RankModel_ViewBinding implements Unbinder {
  private CompeteRankModel.RankModel target;

  @UiThread
  public CompeteRankModel$RankModel_ViewBinding(CompeteRankModel.RankModel target, View source) {
    this.target = target;

    // The root must be a LinearLayout, and the typed lookup throws if it is another class.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
    target.clubTv = Utils.findRequiredViewAsType(source, R.id.clubTv, "field 'clubTv'", TextView.class);
    target.playTimesTv = Utils.findRequiredViewAsType(source, R.id.playTimesTv, "field 'playTimesTv'", TextView.class);
    target.winTv = Utils.findRequiredViewAsType(source, R.id.winTv, "field 'winTv'", TextView.class);
    target.tieTv = Utils.findRequiredViewAsType(source, R.id.tieTv, "field 'tieTv'", TextView.class);
    target.loseTv = Utils.findRequiredViewAsType(source, R.id.loseTv, "field 'loseTv'", TextView.class);
    target.goalDifferenceTv = Utils.findRequiredViewAsType(source, R.id.goalDifferenceTv, "field 'goalDifferenceTv'", TextView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.pointsTv, "field 'pointsTv'", TextView.class);
    target.clubIv = Utils.findRequiredViewAsType(source, R.id.clubIv, "field 'clubIv'", ImageView.class);
    // The divider is looked up as a plain View since only its visibility is used.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteRankModel.RankModel target = this.target;
    // Throws when bindings were already cleared, because target is nulled on the following line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.rankTv = null;
    target.clubTv = null;
    target.playTimesTv = null;
    target.winTv = null;
    target.tieTv = null;
    target.loseTv = null;
    target.goalDifferenceTv = null;
    target.pointsTv = null;
    target.clubIv = null;
    target.line = null;
  }
}

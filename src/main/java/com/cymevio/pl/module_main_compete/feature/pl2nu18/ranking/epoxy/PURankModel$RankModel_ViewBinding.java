/*
 * Links the ten view fields of PURankModel.RankModel to a ranking row: the row LinearLayout, eight
 * text cells and a club image. Each lookup checks both presence and type, so a layout change that
 * drops or retypes an id fails at bind time and names the field in the message. unbind nulls every
 * field after clearing target and throws if it is called again.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class PURankModel$RankModel_ViewBinding implements Unbinder {
  private PURankModel.RankModel target;

  @UiThread
  public PURankModel$RankModel_ViewBinding(PURankModel.RankModel target, View source) {
    this.target = target;

    // Bound as a LinearLayout, so the itemView element in the layout has to keep that type.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PURankModel.RankModel target = this.target;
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
  }
}

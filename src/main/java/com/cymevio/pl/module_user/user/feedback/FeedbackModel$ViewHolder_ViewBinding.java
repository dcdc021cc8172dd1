/*
 * Fills FeedbackModel.ViewHolder's six view fields, the left and right bubble parts, from an
 * inflated item_feedback view. unbind nulls them all and refuses to run twice.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class FeedbackModel$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackModel.ViewHolder target;

  @UiThread
  public FeedbackModel$ViewHolder_ViewBinding(FeedbackModel.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or has a different view
    // type.
    target.ivFeedbackRight = Utils.findRequiredViewAsType(source, R.id.ivFeedbackRight, "field 'ivFeedbackRight'", ImageView.class);
    target.tvFeedbackRight = Utils.findRequiredViewAsType(source, R.id.tvFeedbackRight, "field 'tvFeedbackRight'", TextView.class);
    target.rlFeedbackRight = Utils.findRequiredViewAsType(source, R.id.rlFeedbackRight, "field 'rlFeedbackRight'", RelativeLayout.class);
    target.ivFeedbackLeft = Utils.findRequiredViewAsType(source, R.id.ivFeedbackLeft, "field 'ivFeedbackLeft'", ImageView.class);
    target.tvFeedbackLeft = Utils.findRequiredViewAsType(source, R.id.tvFeedbackLeft, "field 'tvFeedbackLeft'", TextView.class);
    target.rlFeedbackLeft = Utils.findRequiredViewAsType(source, R.id.rlFeedbackLeft, "field 'rlFeedbackLeft'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackModel.ViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedbackRight = null;
    target.tvFeedbackRight = null;
    target.rlFeedbackRight = null;
    target.ivFeedbackLeft = null;
    target.tvFeedbackLeft = null;
    target.rlFeedbackLeft = null;
  }
}

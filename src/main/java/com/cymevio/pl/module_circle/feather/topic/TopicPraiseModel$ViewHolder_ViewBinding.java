/*
 * Connects a TopicPraiseModel.ViewHolder to its inflated layout by finding the background image,
 * the praise text and the content layout by id under source. unbind clears those fields, and
 * calling unbind a second time throws an IllegalStateException.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;

public class TopicPraiseModel$ViewHolder_ViewBinding implements Unbinder {
  private TopicPraiseModel.ViewHolder target;

  @UiThread
  public TopicPraiseModel$ViewHolder_ViewBinding(TopicPraiseModel.ViewHolder target, View source) {
    this.target = target;

    target.ivTopicBg = Utils.findRequiredViewAsType(source, R.id.ivTopicBg, "field 'ivTopicBg'", ImageView.class);
    // The praise line must be a TextView with this id, or the lookup throws an exception naming
    // field 'tvPraise'.
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tvPraise, "field 'tvPraise'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPraiseModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicBg = null;
    target.tvPraise = null;
    target.rlContent = null;
  }
}

/*
 * Connects a TopicHeadModel.ViewHolder to its inflated layout. The constructor looks up each of
 * the eight views by resource id under the given source view and stores it in the matching holder
 * field. unbind later sets those same fields back to null. The constructor must run on the UI
 * thread before the holder's views are used, and unbind may run only once per binding.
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

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.module_circle.R;

public class TopicHeadModel$ViewHolder_ViewBinding implements Unbinder {
  private TopicHeadModel.ViewHolder target;

  @UiThread
  public TopicHeadModel$ViewHolder_ViewBinding(TopicHeadModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
    // under source or the view is not of the given class, so the layout must contain every one of
    // these ids.
    target.ivTopicBg = Utils.findRequiredViewAsType(source, R.id.ivTopicBg, "field 'ivTopicBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tvTopicTime, "field 'tvTopicTime'", TextView.class);
    target.tvTopicFloor = Utils.findRequiredViewAsType(source, R.id.tvTopicFloor, "field 'tvTopicFloor'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHeadModel.ViewHolder target = this.target;
    // The first unbind clears target, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicBg = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivManager = null;
    target.tvTopicTime = null;
    target.tvTopicFloor = null;
    target.tvTopic = null;
    target.rlContent = null;
  }
}

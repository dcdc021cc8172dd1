/*
 * Fills the five view fields of a TopicCommentModel.ViewHolder from an item view and clears them
 * again in unbind. Every lookup is required, so a layout lacking any of these ids makes
 * construction throw. No click listeners are attached here; the model sets its own when it binds.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.module_circle.R;

public class TopicCommentModel$ViewHolder_ViewBinding implements Unbinder {
  private TopicCommentModel.ViewHolder target;

  @UiThread
  public TopicCommentModel$ViewHolder_ViewBinding(TopicCommentModel.ViewHolder target, View source) {
    this.target = target;

    // tvTopic must be an EmojiTextView, because the model calls setEmojiText on it.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentModel.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopic = null;
    target.tvCommentTime = null;
    target.tvDelete = null;
    target.rlContent = null;
    target.tvMore = null;
  }
}

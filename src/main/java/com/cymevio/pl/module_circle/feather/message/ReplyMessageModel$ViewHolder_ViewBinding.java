/*
 * Fills the view fields of a ReplyMessageModel.ViewHolder from one item's root view and empties
 * them on request. The constructor resolves eight ids under source and checks each view against
 * its declared widget type. unbind drops its own target reference and then nulls the same eight
 * fields.
 */
package com.cymevio.pl.module_circle.feather.message;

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

public class ReplyMessageModel$ViewHolder_ViewBinding implements Unbinder {
  private ReplyMessageModel.ViewHolder target;

  @UiThread
  public ReplyMessageModel$ViewHolder_ViewBinding(ReplyMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
    // tvTopic and tvTopicSuper are cast to EmojiTextView, so the layout views with these ids must
    // be that class or a subclass; ReplyMessageModel relies on this when it calls setEmojiText.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    target.tvTopicSuper = Utils.findRequiredViewAsType(source, R.id.tvTopicSuper, "field 'tvTopicSuper'", EmojiTextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyMessageModel.ViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind on the same binding throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivManager = null;
    target.tvMessageTime = null;
    target.tvTopic = null;
    target.tvTopicSuper = null;
    target.rlComment = null;
    target.rlItem = null;
  }
}

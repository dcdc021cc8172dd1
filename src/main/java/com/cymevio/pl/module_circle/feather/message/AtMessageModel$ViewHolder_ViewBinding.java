/*
 * Fills the eight view fields of an AtMessageModel row holder from the row's root view by id, and
 * empties them on unbind. Each lookup is required and typed, so a missing view or one of another
 * class stops binding with an exception. Unbinding drops the holder reference first, so a second
 * call finds it null and throws IllegalStateException.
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

public class AtMessageModel$ViewHolder_ViewBinding implements Unbinder {
  private AtMessageModel.ViewHolder target;

  @UiThread
  public AtMessageModel$ViewHolder_ViewBinding(AtMessageModel.ViewHolder target, View source) {
    this.target = target;

    // Each string names the field for the error message raised when its view is missing.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
    // tvTopic and tvTopicSuper are bound as EmojiTextView. The model writes content through
    // setEmojiText on the first and hides the second.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    target.tvTopicSuper = Utils.findRequiredViewAsType(source, R.id.tvTopicSuper, "field 'tvTopicSuper'", EmojiTextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtMessageModel.ViewHolder target = this.target;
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

/*
 * Fills the eight view fields of the floor head holder from an inflated row and nulls them on
 * unbind. Every id must exist in the head layout with the matching view type. unbind may run only
 * once per binding.
 */
package com.cymevio.pl.module_circle.feather.floor;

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

public class FloorHeadModel$ViewHolder_ViewBinding implements Unbinder {
  private FloorHeadModel.ViewHolder target;

  @UiThread
  public FloorHeadModel$ViewHolder_ViewBinding(FloorHeadModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or wrong type, so layout drift shows up when the holder
    // is created.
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
    FloorHeadModel.ViewHolder target = this.target;
    // The null check makes a second unbind throw rather than pass quietly.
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

/*
 * Assigns the seven required view fields of a TopicFloorModel.ViewHolder from an item view and
 * nulls them in unbind. A missing id or a view of the wrong type makes construction throw. No
 * listeners are attached here; TopicFloorModel sets its own click handlers on each bind.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.widget.NineGridlayout;
import com.cymevio.pl.module_circle.R;

public class TopicFloorModel$ViewHolder_ViewBinding implements Unbinder {
  private TopicFloorModel.ViewHolder target;

  @UiThread
  public TopicFloorModel$ViewHolder_ViewBinding(TopicFloorModel.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tvTopicTime, "field 'tvTopicTime'", TextView.class);
    target.tvTopicFloor = Utils.findRequiredViewAsType(source, R.id.tvTopicFloor, "field 'tvTopicFloor'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    // glPic must be a NineGridlayout, because the floor model hands it the reply's image list.
    target.glPic = Utils.findRequiredViewAsType(source, R.id.glPic, "field 'glPic'", NineGridlayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFloorModel.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivManager = null;
    target.tvTopicTime = null;
    target.tvTopicFloor = null;
    target.tvTopic = null;
    target.glPic = null;
  }
}

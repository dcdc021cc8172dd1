/*
 * Connects a TopicImageModel.ViewHolder to its inflated layout. The constructor finds the
 * background image, the resizable topic image and the content layout by id under source and
 * assigns them to the holder. unbind clears the three fields again and throws if it is called a
 * second time.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ResizableImageView;
import com.cymevio.pl.module_circle.R;

public class TopicImageModel$ViewHolder_ViewBinding implements Unbinder {
  private TopicImageModel.ViewHolder target;

  @UiThread
  public TopicImageModel$ViewHolder_ViewBinding(TopicImageModel.ViewHolder target, View source) {
    this.target = target;

    target.ivTopicBg = Utils.findRequiredViewAsType(source, R.id.ivTopicBg, "field 'ivTopicBg'", ImageView.class);
    // The topic image in the layout must be a ResizableImageView, or the lookup throws an
    // exception naming field 'ivTopicImg'.
    target.ivTopicImg = Utils.findRequiredViewAsType(source, R.id.ivTopicImg, "field 'ivTopicImg'", ResizableImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicImageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicBg = null;
    target.ivTopicImg = null;
    target.rlContent = null;
  }
}

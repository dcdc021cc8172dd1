/*
 * Connects a TopTopicModel.ViewHolder to its layout: the constructor looks up the tvTop and rlTop
 * views under the given root view and stores them on the holder, and unbind sets both fields back
 * to null. An instance can be unbound once; a second call throws IllegalStateException.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.module_circle.R;

public class TopTopicModel$ViewHolder_ViewBinding implements Unbinder {
  private TopTopicModel.ViewHolder target;

  @UiThread
  public TopTopicModel$ViewHolder_ViewBinding(TopTopicModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested type, so a layout missing either view fails here, at binding time.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", EmojiTextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTopicModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.rlTop = null;
  }
}

/*
 * Fills the five view fields of the comment row holder from an inflated row and nulls them again
 * on unbind. The row's layout must contain every id looked up here, and unbind may run only once
 * per binding.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.module_circle.R;

public class FloorCommentModel$ViewHolder_ViewBinding implements Unbinder {
  private FloorCommentModel.ViewHolder target;

  @UiThread
  public FloorCommentModel$ViewHolder_ViewBinding(FloorCommentModel.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, which ties this holder to the comment row
    // layout.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorCommentModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopic = null;
    target.tvCommentTime = null;
    target.tvDelete = null;
    target.rlContent = null;
    target.tvMore = null;
  }
}

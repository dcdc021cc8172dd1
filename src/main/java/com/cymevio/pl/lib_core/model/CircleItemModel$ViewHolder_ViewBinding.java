/*
 * Connects each view field of CircleItemModel.ViewHolder to its child view in the inflated topic
 * row, and detaches them again. The constructor looks up thirteen views by id under the source
 * view and casts each to its field's type. The holder's fields are only usable after this
 * constructor runs. unbind nulls the same fields and drops the stored target, so a second unbind
 * call throws instead of passing silently.
 */
package com.cymevio.pl.lib_core.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.widget.NineGridlayout;

public class CircleItemModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private CircleItemModel.ViewHolder target;

  @UiThread
  public CircleItemModel$ViewHolder_ViewBinding(CircleItemModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is absent
    // from the layout or the view has another type, so a renamed layout id shows up here at bind
    // time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    target.glPic = Utils.findRequiredViewAsType(source, R.id.glPic, "field 'glPic'", NineGridlayout.class);
    target.ivClub = Utils.findRequiredViewAsType(source, R.id.ivClub, "field 'ivClub'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'", TextView.class);
    target.tvCountPraise = Utils.findRequiredViewAsType(source, R.id.tvCountPraise, "field 'tvCountPraise'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvCountComment = Utils.findRequiredViewAsType(source, R.id.tvCountComment, "field 'tvCountComment'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tvTopicTime, "field 'tvTopicTime'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rlCircle, "field 'rlCircle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleItemModel.ViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise null fields on a holder that may
    // already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind counts as cleared.
    this.target = null;

    target.ivAvatar = null;
    target.tvTopic = null;
    target.glPic = null;
    target.ivClub = null;
    target.tvCircleName = null;
    target.tvCountPraise = null;
    target.ivPraise = null;
    target.tvCountComment = null;
    target.tvUserName = null;
    target.tvTopicTime = null;
    target.ivComment = null;
    target.ivManager = null;
    target.rlCircle = null;
  }
}

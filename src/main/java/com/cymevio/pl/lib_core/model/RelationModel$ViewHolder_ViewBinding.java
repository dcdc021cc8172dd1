/*
 * Connects each view field of RelationModel.ViewHolder to its child view in the inflated relation
 * row, and clears them again. The constructor looks up five views by id and casts each to its
 * field type; unbind nulls those fields and the stored target, so a second unbind throws.
 */
package com.cymevio.pl.lib_core.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class RelationModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  private RelationModel.ViewHolder target;

  @UiThread
  public RelationModel$ViewHolder_ViewBinding(RelationModel.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is absent from the layout or the view has another
    // type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.ivFollowState = Utils.findRequiredViewAsType(source, R.id.ivFollowState, "field 'ivFollowState'", ImageView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationModel.ViewHolder target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvFansCount = null;
    target.ivFollowState = null;
    target.ivManager = null;
  }
}

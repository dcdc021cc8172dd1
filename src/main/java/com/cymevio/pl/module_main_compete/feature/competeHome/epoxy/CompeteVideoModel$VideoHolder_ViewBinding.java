/*
 * Connects a CompeteVideoModel.VideoHolder to its inflated layout through ButterKnife. The
 * constructor looks up four views in source by id and stores each one on the holder. unbind()
 * clears those fields again. Each binding can be released only once, because a second unbind()
 * throws.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteVideoModel$VideoHolder_ViewBinding implements Unbinder {
  private CompeteVideoModel.VideoHolder target;

  @UiThread
  public CompeteVideoModel$VideoHolder_ViewBinding(CompeteVideoModel.VideoHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if source has no view with this id, so the layout must contain all four
    // ids. The three typed lookups below also throw if the view is not of the expected class.
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", ImageView.class);
    target.videoTagIv = Utils.findRequiredViewAsType(source, R.id.videoTagIv, "field 'videoTagIv'", ImageView.class);
    target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.videoTitleTv, "field 'videoTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteVideoModel.VideoHolder target = this.target;
    // Dropping the target reference first makes a repeated unbind() fail fast instead of clearing
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.videoIv = null;
    target.videoTagIv = null;
    target.videoTitleTv = null;
  }
}

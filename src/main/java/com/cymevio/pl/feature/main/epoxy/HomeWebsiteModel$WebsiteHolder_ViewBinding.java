/*
 * Connects a WebsiteHolder to its layout. The constructor looks up four required child views of
 * source by id and stores them in the holder's fields. unbind nulls those fields and drops the
 * holder reference. Construction must happen before unbind, and unbind works only once.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class HomeWebsiteModel$WebsiteHolder_ViewBinding implements Unbinder {
  private HomeWebsiteModel.WebsiteHolder target;

  @UiThread
  public HomeWebsiteModel$WebsiteHolder_ViewBinding(HomeWebsiteModel.WebsiteHolder target,
      View source) {
    this.target = target;

    target.teamLogoIv = Utils.findRequiredViewAsType(source, R.id.teamLogoIv, "field 'teamLogoIv'", ImageView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv'", ImageView.class);
    // websiteTv is looked up and cast as an ImageView, which matches its declared type in the
    // holder.
    target.websiteTv = Utils.findRequiredViewAsType(source, R.id.websiteTv, "field 'websiteTv'", ImageView.class);
    target.teamTv = Utils.findRequiredViewAsType(source, R.id.teamTv, "field 'teamTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebsiteModel.WebsiteHolder target = this.target;
    // A second call finds target already cleared and throws, so each instance can unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamLogoIv = null;
    target.bgIv = null;
    target.websiteTv = null;
    target.teamTv = null;
  }
}

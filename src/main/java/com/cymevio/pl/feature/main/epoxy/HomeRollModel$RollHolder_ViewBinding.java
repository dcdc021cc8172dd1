/*
 * Binds the three views of a RollHolder to an inflated row and clears them again. The constructor
 * looks up each view by its id through Butter Knife's Utils, which throws if a required view is
 * missing. The row therefore fails when the binding is made, not later when a field is used.
 * unbind may then be called only once.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.easybanner.PtrEasyBanner;

public class HomeRollModel$RollHolder_ViewBinding implements Unbinder {
  private HomeRollModel.RollHolder target;

  @UiThread
  public HomeRollModel$RollHolder_ViewBinding(HomeRollModel.RollHolder target, View source) {
    // The target is kept so that unbind can null the same holder's fields later.
    this.target = target;

    target.itemBanner = Utils.findRequiredViewAsType(source, R.id.vpGallery, "field 'itemBanner'", PtrEasyBanner.class);
    target.itemInfoTv = Utils.findRequiredViewAsType(source, R.id.bannerInfoTv, "field 'itemInfoTv'", TextView.class);
    target.bannerTagTv = Utils.findRequiredViewAsType(source, R.id.bannerTagTv, "field 'bannerTagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRollModel.RollHolder target = this.target;
    // A second unbind finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBanner = null;
    target.itemInfoTv = null;
    target.bannerTagTv = null;
  }
}

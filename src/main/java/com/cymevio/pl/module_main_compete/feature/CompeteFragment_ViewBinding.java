/*
 * Wires CompeteFragment's view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each id in the given root and fails with a message naming the field if
 * a view is missing or of the wrong type; unbind nulls every field and may run only once, since a
 * second call throws IllegalStateException.
 */
package com.cymevio.pl.module_main_compete.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteFragment_ViewBinding implements Unbinder {
  private CompeteFragment target;

  @UiThread
  public CompeteFragment_ViewBinding(CompeteFragment target, View source) {
    this.target = target;

    // The header is kept as a plain View, so no type check applies to it.
    target.toolbar = Utils.findRequiredView(source, R.id.header, "field 'toolbar'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backPlayerDefault, "field 'backImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.toolbar = null;
    target.ivLogo = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.backImg = null;
    target.rightImg = null;
    target.titleTv = null;
  }
}

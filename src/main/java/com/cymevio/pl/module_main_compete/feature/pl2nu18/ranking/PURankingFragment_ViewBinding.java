/*
 * Binds a PURankingFragment to its layout through ButterKnife. The constructor finds the segmented
 * tab bar and the ViewPager by id, checks each type and assigns them to the fragment. unbind()
 * clears both fields, and a second call throws because the target reference is already gone.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.cymevio.pl.module_main_compete.R;

public class PURankingFragment_ViewBinding implements Unbinder {
  private PURankingFragment target;

  @UiThread
  public PURankingFragment_ViewBinding(PURankingFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
    // The field vp is bound to the view with the id container, so the layout's ViewPager must
    // carry that id.
    target.vp = Utils.findRequiredViewAsType(source, R.id.container, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PURankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}

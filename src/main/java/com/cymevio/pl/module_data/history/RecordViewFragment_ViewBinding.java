/*
 * Binds RecordViewFragment's tab strip and pager by id from its inflated view, failing with
 * IllegalStateException if either is missing or of another type. unbind nulls both fields and the
 * stored target, and throws if called again.
 */
package com.cymevio.pl.module_data.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class RecordViewFragment_ViewBinding implements Unbinder {
  private RecordViewFragment target;

  @UiThread
  public RecordViewFragment_ViewBinding(RecordViewFragment target, View source) {
    this.target = target;

    target.tabHistoryLayout = Utils.findRequiredViewAsType(source, R.id.tabHistoryLayout, "field 'tabHistoryLayout'", TabLayout.class);
    target.contentHistoryVp = Utils.findRequiredViewAsType(source, R.id.contentHistoryVp, "field 'contentHistoryVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordViewFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHistoryLayout = null;
    target.contentHistoryVp = null;
  }
}

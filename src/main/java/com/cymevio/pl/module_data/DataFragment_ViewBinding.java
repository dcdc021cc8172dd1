/*
 * Binds DataFragment's five view fields and its contrast click handler by id. Unbind reverses this
 * by nulling the fields and removing the listener, and it may run only once.
 */
package com.cymevio.pl.module_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  private View contrastTvView;

  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing from source or has another
    // type, and the message names the field.
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    target.tabDataLayout = Utils.findRequiredViewAsType(source, R.id.tabDataLayout, "field 'tabDataLayout'", TabLayout.class);
    target.contentDataVp = Utils.findRequiredViewAsType(source, R.id.contentDataVp, "field 'contentDataVp'", ViewPager.class);
    target.seasonLay = Utils.findRequiredViewAsType(source, R.id.seasonLay, "field 'seasonLay'", LinearLayout.class);
    target.spinnerSeason = Utils.findRequiredViewAsType(source, R.id.spinnerSeason, "field 'spinnerSeason'", TextView.class);
    // contrastTv has no field in the fragment; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.contrastTv, "method 'contrast'");
    contrastTvView = view;
    // Repeat taps are ignored until the debouncing listener re-enables itself, so a burst of taps
    // navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contrast();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLay = null;
    target.tabDataLayout = null;
    target.contentDataVp = null;
    target.seasonLay = null;
    target.spinnerSeason = null;

    contrastTvView.setOnClickListener(null);
    contrastTvView = null;
  }
}

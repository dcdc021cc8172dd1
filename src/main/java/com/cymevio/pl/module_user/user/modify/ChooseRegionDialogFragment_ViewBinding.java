/*
 * Binds the dialog's three WheelView fields and its confirm and cancel buttons from an inflated
 * view, and clears all of them again in unbind.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

import kankan.wheel.widget.WheelView;

public class ChooseRegionDialogFragment_ViewBinding implements Unbinder {
  private ChooseRegionDialogFragment target;

  /**
   * Kept so unbind can detach the confirm button's click listener.
   */
  private View view7f0c0058;

  private View view7f0c0045;

  @UiThread
  public ChooseRegionDialogFragment_ViewBinding(final ChooseRegionDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // quoted field name in the message.
    target.wvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'wvCity'", WheelView.class);
    target.wvDistrict = Utils.findRequiredViewAsType(source, R.id.wv_district, "field 'wvDistrict'", WheelView.class);
    target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'wvProvince'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'doNext'");
    view7f0c0058 = view;
    // The debouncing listener drops repeated rapid clicks, so one tap calls doNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'cancel'");
    view7f0c0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRegionDialogFragment target = this.target;
    // Nulling target first marks the binding cleared; a second unbind call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCity = null;
    target.wvDistrict = null;
    target.wvProvince = null;

    view7f0c0058.setOnClickListener(null);
    view7f0c0058 = null;
    view7f0c0045.setOnClickListener(null);
    view7f0c0045 = null;
  }
}

/*
 * Wires the save-photo dialog's cancel and save views to its cancel and save methods, and removes
 * that wiring on unbind. The views are kept only so unbind can drop their listeners; no dialog
 * fields are assigned.
 */
package com.cymevio.pl.feature.imageh5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class SavePhotoDialog_ViewBinding implements Unbinder {
  private SavePhotoDialog target;

  private View tvCancelView;

  private View tvSaveView;

  @UiThread
  public SavePhotoDialog_ViewBinding(final SavePhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'cancel'");
    tvCancelView = view;
    // Debouncing listeners drop rapid repeat clicks, so a quick double tap does not run cancel or
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'save'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

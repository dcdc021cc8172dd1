/*
 * Connects the birth dialog's three wheel fields and its cancel and confirm buttons to the
 * inflated layout, and undoes this on unbind. The button clicks go through
 * DebouncingOnClickListener, which ignores clicks that arrive before it re-enables itself on a
 * later main-thread pass. Every lookup is required, so a missing id fails at once with the named
 * field or method in the message.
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

public class ChooseBirthFragment_ViewBinding implements Unbinder {
  private ChooseBirthFragment target;

  private View cancelBtnView;
  private View confirmBtnView;

  @UiThread
  public ChooseBirthFragment_ViewBinding(final ChooseBirthFragment target, View source) {
    this.target = target;

    View view;
    target.yearWV = Utils.findRequiredViewAsType(source, R.id.wvYear, "field 'yearWV'", WheelView.class);
    target.monthWV = Utils.findRequiredViewAsType(source, R.id.wvMonth, "field 'monthWV'", WheelView.class);
    target.dayWV = Utils.findRequiredViewAsType(source, R.id.wvDay, "field 'dayWV'", WheelView.class);
    // The message names the bound method, and it is reported if the cancel button id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'cancel'");
    // Each button view is kept so that unbind can detach its listener later.
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'confirm'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBirthFragment target = this.target;
    // A second call to unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearWV = null;
    target.monthWV = null;
    target.dayWV = null;

    // Removing the listeners drops the anonymous classes that hold target, so the fragment is not
    // reachable from the old views.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}

/*
 * Wires an AppUpdateDialog's view fields to the views in an inflated layout and routes the two
 * buttons' clicks to the dialog's click methods; unbind reverses this. The constructor looks up
 * each view by id and casts it to the field's type. References to the two button views are kept
 * only so that unbind can detach their listeners.
 */
package com.cymevio.pl.lib_core.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  private View updateBtnView;
  private View cancellBtnView;

  @UiThread
  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field's name if the id is missing or has the wrong type,
    // so the layout must contain all six views.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'positiveClick'");
    target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    // The debouncing listener ignores further clicks that follow in quick succession, so a double
    // tap runs positiveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.positiveClick();
      }
    });
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.sizeTv, "field 'sizeTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancellBtn, "field 'cancellBtn' and method 'negativeClick'");
    target.cancellBtn = Utils.castView(view, R.id.cancellBtn, "field 'cancellBtn'", Button.class);
    cancellBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.negativeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdateDialog target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.updateBtn = null;
    target.sizeTv = null;
    target.versionTv = null;
    target.titleTv = null;
    target.cancellBtn = null;

    // Removing the listeners drops the anonymous listeners' hold on the dialog through target.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    cancellBtnView.setOnClickListener(null);
    cancellBtnView = null;
  }
}

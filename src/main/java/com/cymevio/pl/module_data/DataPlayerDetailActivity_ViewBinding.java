/*
 * Connects DataPlayerDetailActivity's annotated fields and click methods to views in its layout.
 * The constructor finds each view by id and casts it to the field's type, and the lookup fails
 * when a view is missing. It also wires the back and share buttons to goBack and goShare through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.cymevio.pl.module_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.cymevio.pl.module_data.view.SmartScrollView;

public class DataPlayerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DataPlayerDetailActivity target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View backPlayerDefaultView;

  private View sharePlayerDefaultView;

  @UiThread
  public DataPlayerDetailActivity_ViewBinding(DataPlayerDetailActivity target) {
    // Binding from the decor view searches the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataPlayerDetailActivity_ViewBinding(final DataPlayerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.backPlayerDefault, "field 'backPlayerDefault' and method 'goBack'");
    target.backPlayerDefault = Utils.castView(view, R.id.backPlayerDefault, "field 'backPlayerDefault'", ImageView.class);
    backPlayerDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstLayout'", LinearLayout.class);
    target.progressBarLay = Utils.findRequiredViewAsType(source, R.id.progressBarLay, "field 'progressBarLay'", LinearLayout.class);
    target.stateDataPlayerDefault = Utils.findRequiredViewAsType(source, R.id.stateDataPlayerDefault, "field 'stateDataPlayerDefault'", TextView.class);
    target.dateDataPlayerDefault = Utils.findRequiredViewAsType(source, R.id.dateDataPlayerDefault, "field 'dateDataPlayerDefault'", TextView.class);
    target.statsPlayerDetail = Utils.findRequiredViewAsType(source, R.id.statsPlayerDetail, "field 'statsPlayerDetail'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartScrollView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    // The share button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.sharePlayerDefault, "method 'goShare'");
    sharePlayerDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataPlayerDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backPlayerDefault = null;
    target.detailLayout = null;
    target.firstLayout = null;
    target.progressBarLay = null;
    target.stateDataPlayerDefault = null;
    target.dateDataPlayerDefault = null;
    target.statsPlayerDetail = null;
    target.multiStateView = null;
    target.scrollView = null;
    target.titleLay = null;

    // Removing the listeners drops their references to the activity.
    backPlayerDefaultView.setOnClickListener(null);
    backPlayerDefaultView = null;
    sharePlayerDefaultView.setOnClickListener(null);
    sharePlayerDefaultView = null;
  }
}

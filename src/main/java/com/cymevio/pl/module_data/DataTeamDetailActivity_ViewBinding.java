/*
 * Connects DataTeamDetailActivity's bound fields to the views in its layout and wires the back
 * button to goBack, then undoes this in unbind. The constructor looks up each id under the given
 * root and fails at once if one is missing. unbind nulls every field and removes the click
 * listener, after which the binding can't be used again.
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

public class DataTeamDetailActivity_ViewBinding implements Unbinder {
  private DataTeamDetailActivity target;

  private View view2131492931;

  @UiThread
  public DataTeamDetailActivity_ViewBinding(DataTeamDetailActivity target) {
    // Uses the window's decor view as root, so it must be built after the activity's content view
    // is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataTeamDetailActivity_ViewBinding(final DataTeamDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from the
    // description, when the id is absent under source.
    view = Utils.findRequiredView(source, R.id.backPlayerDefault, "field 'backPlayerDefault' and method 'goBack'");
    target.backPlayerDefault = Utils.castView(view, R.id.backPlayerDefault, "field 'backPlayerDefault'", ImageView.class);
    // Kept only so unbind can detach the click listener from this view.
    view2131492931 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.stateDataPlayerDefault = Utils.findRequiredViewAsType(source, R.id.stateDataPlayerDefault, "field 'stateDataPlayerDefault'", TextView.class);
    target.dateDataPlayerDefault = Utils.findRequiredViewAsType(source, R.id.dateDataPlayerDefault, "field 'dateDataPlayerDefault'", TextView.class);
    target.statsTv = Utils.findRequiredViewAsType(source, R.id.statsTv, "field 'statsTv'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstLayout'", LinearLayout.class);
    target.progressBarLay = Utils.findRequiredViewAsType(source, R.id.progressBarLay, "field 'progressBarLay'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartScrollView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTeamDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backPlayerDefault = null;
    target.stateDataPlayerDefault = null;
    target.dateDataPlayerDefault = null;
    target.statsTv = null;
    target.detailLayout = null;
    target.firstLayout = null;
    target.progressBarLay = null;
    target.multiStateView = null;
    target.scrollView = null;
    target.titleLay = null;

    view2131492931.setOnClickListener(null);
    view2131492931 = null;
  }
}

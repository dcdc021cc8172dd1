/*
 * Connects CompeteEchelonActivity's title text, tab strip and view pager fields to views in its
 * layout, and releases them again. The one-argument constructor searches under the window's decor
 * view, so it must run after the activity's content view is set. unbind nulls the three fields and
 * may run only once.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class CompeteEchelonActivity_ViewBinding implements Unbinder {
  private CompeteEchelonActivity target;

  @UiThread
  public CompeteEchelonActivity_ViewBinding(CompeteEchelonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompeteEchelonActivity_ViewBinding(CompeteEchelonActivity target, View source) {
    this.target = target;

    // Each lookup stops binding with an error that quotes the description string when the id is
    // absent or the view has another class, so the layout must hold all three ids.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteEchelonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tabLayout = null;
    target.contentVp = null;
  }
}

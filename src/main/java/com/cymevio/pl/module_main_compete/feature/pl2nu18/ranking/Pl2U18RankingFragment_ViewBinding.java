/*
 * Connects Pl2U18RankingFragment's annotated view fields to the views of its inflated layout and
 * clears them again. The constructor finds each view by id and fails if it is missing or has the
 * wrong type. unbind nulls the fields and can be called only once.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class Pl2U18RankingFragment_ViewBinding implements Unbinder {
  private Pl2U18RankingFragment target;

  @UiThread
  public Pl2U18RankingFragment_ViewBinding(Pl2U18RankingFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinOneTv, "field 'spinnerOne'", TextView.class);
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinTwoTv, "field 'spinnerTwo'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Found without a cast, since the field is declared as a plain View.
    target.toolbarView = Utils.findRequiredView(source, R.id.header, "field 'toolbarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Pl2U18RankingFragment target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.spinnerOne = null;
    target.spinnerTwo = null;
    target.titleTv = null;
    target.toolbarView = null;
  }
}

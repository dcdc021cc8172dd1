/*
 * Binds SectionActivity's view fields with ButterKnife. The constructor finds each view by id
 * under the given root (the window's decor view by default), casts it to the field's type and
 * stores it. It also gives ivBack a debouncing click listener that calls goBack. A missing or
 * wrongly typed view makes the constructor throw, and the description string names the field.
 * unbind undoes this by nulling every field and removing that listener.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;

public class SectionActivity_ViewBinding implements Unbinder {
  private SectionActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public SectionActivity_ViewBinding(SectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionActivity_ViewBinding(final SectionActivity target, View source) {
    this.target = target;

    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tool'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // ivBack backs both a field and a click method, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backView = view;
    // Routes clicks through ButterKnife's debouncing listener, which calls goBack on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.ivCircleBackground = Utils.findRequiredViewAsType(source, R.id.ivCircleBackground, "field 'ivCircleBackground'", ImageView.class);
    target.ivSectionLogo = Utils.findRequiredViewAsType(source, R.id.ivSectionLogo, "field 'ivSectionLogo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    target.tvSectionNameTop = Utils.findRequiredViewAsType(source, R.id.tvSectionNameTop, "field 'tvSectionNameTop'", TextView.class);
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
    target.ivPostTop = Utils.findRequiredViewAsType(source, R.id.ivPostTop, "field 'ivPostTop'", ImageView.class);
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.ivPost, "field 'ivPost'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.appBarLayout = null;
    target.rlTop = null;
    target.back = null;
    target.ivCircleBackground = null;
    target.ivSectionLogo = null;
    target.recyclerView = null;
    target.ptrLayout = null;
    target.tvSectionNameTop = null;
    target.tvSectionName = null;
    target.ivPostTop = null;
    target.ivPost = null;
    target.ivFollow = null;

    // Removing the listener drops the anonymous class that holds the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds AtActivity's view fields to the views in its layout by id, and attaches click handlers so
 * ivBack calls goBack and tvAtConfirm calls editDone. The one-argument constructor searches the
 * window's decor view. unbind clears every field and both listeners, and it can run only once.
 */
package com.cymevio.pl.module_circle.feather.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;

public class AtActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private AtActivity target;

  /**
   * Keeps the ivBack view so unbind can remove the click listener set on it.
   */
  private View view2131493038;

  /**
   * Keeps the tvAtConfirm view so unbind can remove its click listener.
   */
  private View view2131493331;

  @UiThread
  public AtActivity_ViewBinding(AtActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtActivity_ViewBinding(final AtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view is of another type.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    view2131493038 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs goBack or
    // editDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etAtSearch = Utils.findRequiredViewAsType(source, R.id.etAtSearch, "field 'etAtSearch'", EditText.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAtConfirm, "field 'tvAtConfirm' and method 'editDone'");
    target.tvAtConfirm = Utils.castView(view, R.id.tvAtConfirm, "field 'tvAtConfirm'", TextView.class);
    view2131493331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDone();
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtActivity target = this.target;
    // A second unbind throws instead of clearing an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.tvTitle = null;
    target.etAtSearch = null;
    target.rlEmpty = null;
    target.rlSearch = null;
    target.tvAtConfirm = null;
    target.rlMain = null;
    target.ivCancel = null;
    target.recyclerView = null;
    target.ptrLayout = null;

    // Removing the listeners breaks the views' references to the activity held through the
    // anonymous listeners.
    view2131493038.setOnClickListener(null);
    view2131493038 = null;
    view2131493331.setOnClickListener(null);
    view2131493331 = null;
  }
}

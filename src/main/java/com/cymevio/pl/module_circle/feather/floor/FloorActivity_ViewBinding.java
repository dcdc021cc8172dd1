/*
 * Binds the floor screen's views into the FloorActivity fields and wires two click handlers: the
 * back icon calls goBack and the more icon calls showMenu. The constructor looks up each view by
 * id under the given root and stores the two clickable views. unbind later clears the activity
 * fields and detaches those listeners, so it must run once, after construction, on the UI thread.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.widget.InputLayout;

public class FloorActivity_ViewBinding implements Unbinder {
  private FloorActivity target;

  /**
   * Keeps the back icon so unbind can detach the click listener it was given.
   */
  private View view2131493247;

  /**
   * Keeps the more icon for the same reason as the back icon.
   */
  private View view2131493250;

  @UiThread
  public FloorActivity_ViewBinding(FloorActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorActivity_ViewBinding(final FloorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time rather than later with a null field.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    view2131493247 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'showMenu'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view2131493250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'inputLayout'", InputLayout.class);
    target.dummyView = Utils.findRequiredView(source, R.id.dummyView, "field 'dummyView'");
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorActivity target = this.target;
    // Clearing target first makes any second call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.ivMore = null;
    target.recyclerView = null;
    target.ptrLayout = null;
    target.tvTitle = null;
    target.inputLayout = null;
    target.dummyView = null;
    target.rlMain = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131493247.setOnClickListener(null);
    view2131493247 = null;
    view2131493250.setOnClickListener(null);
    view2131493250 = null;
  }
}

/*
 * Connects a ReplyMessageFragment's view fields to views in a given root, and later disconnects
 * them. The constructor looks up each view by id under source and stores it directly in the
 * fragment's fields. unbind sets those same fields, and this binding's target, to null, so unbind
 * can succeed only once.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.widget.InputLayout;

public class ReplyMessageFragment_ViewBinding implements Unbinder {
  private ReplyMessageFragment target;

  @UiThread
  public ReplyMessageFragment_ViewBinding(ReplyMessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    // The touchView field takes the view whose id is dummyView, not an id named after the field,
    // and it is kept as a plain View with no type check.
    target.touchView = Utils.findRequiredView(source, R.id.dummyView, "field 'touchView'");
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'inputLayout'", InputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrLayout = null;
    target.touchView = null;
    target.inputLayout = null;
  }
}

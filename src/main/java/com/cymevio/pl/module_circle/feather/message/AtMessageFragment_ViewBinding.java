/*
 * Connects AtMessageFragment's view fields to views found by id under the given root, and clears
 * them again. The constructor fails through findRequiredView when a view is absent or of the wrong
 * type. unbind nulls every bound field and may be called once; a second call throws
 * IllegalStateException.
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

public class AtMessageFragment_ViewBinding implements Unbinder {
  private AtMessageFragment target;

  @UiThread
  public AtMessageFragment_ViewBinding(AtMessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    // The dummy view is bound as a plain View, with no type check.
    target.v = Utils.findRequiredView(source, R.id.dummyView, "field 'v'");
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'inputLayout'", InputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrLayout = null;
    target.v = null;
    target.inputLayout = null;
  }
}

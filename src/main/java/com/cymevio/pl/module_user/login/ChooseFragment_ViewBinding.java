/*
 * Binds ChooseFragment's list and Next button from its inflated layout by id, failing if either
 * one is missing. unbind nulls them so the fragment no longer holds the view tree.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ChooseFragment_ViewBinding implements Unbinder {
  private ChooseFragment target;

  @UiThread public ChooseFragment_ViewBinding(ChooseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ChooseFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNext = null;
  }
}

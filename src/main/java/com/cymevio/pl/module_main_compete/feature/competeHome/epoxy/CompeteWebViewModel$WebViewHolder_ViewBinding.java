/*
 * Attaches a CompeteWebViewModel.WebViewHolder to its layout through ButterKnife. The constructor
 * finds the web view, the progress bar and the MultiStateView by id, checks each one against its
 * expected class and assigns it to the holder. unbind() sets those fields back to null. Calling
 * unbind() a second time throws, because the first call drops the target reference.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.cymevio.pl.lib_core.widget.PlWebView;
import com.cymevio.pl.module_main_compete.R;

public class CompeteWebViewModel$WebViewHolder_ViewBinding implements Unbinder {
  private CompeteWebViewModel.WebViewHolder target;

  @UiThread
  public CompeteWebViewModel$WebViewHolder_ViewBinding(CompeteWebViewModel.WebViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so a layout mismatch shows up
    // when the holder is bound rather than as a null later on.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", PlWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.multiState = Utils.findRequiredViewAsType(source, R.id.multiState, "field 'multiState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteWebViewModel.WebViewHolder target = this.target;
    // Dropping the target reference first makes a repeated unbind() fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;
    target.multiState = null;
  }
}

/*
 * Binds the web view and the multi-state wrapper of a WebViewHolder by their ids, and nulls both
 * on unbind. Each lookup throws if its view is absent from the layout, so a mismatch shows up as
 * soon as the binding is made. A binding can be unbound only once.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.PlWebView;

public class HomeWebViewModel$WebViewHolder_ViewBinding implements Unbinder {
  private HomeWebViewModel.WebViewHolder target;

  @UiThread
  public HomeWebViewModel$WebViewHolder_ViewBinding(HomeWebViewModel.WebViewHolder target,
      View source) {
    // The target is kept so that unbind can clear the same holder's fields.
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webView'", PlWebView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiState, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebViewModel.WebViewHolder target = this.target;
    // A second unbind is rejected because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.multiStateView = null;
  }
}

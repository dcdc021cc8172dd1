/*
 * Connects AtlasActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given root and assigns the matching field, failing when a required view is absent
 * or of the wrong type. unbind nulls every field it set.
 */
package com.cymevio.pl.feature.imageh5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.PlWebView;

public class AtlasActivity_ViewBinding implements Unbinder {
  private AtlasActivity target;

  @UiThread
  public AtlasActivity_ViewBinding(AtlasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtlasActivity_ViewBinding(AtlasActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view in the layout is
    // reported against that field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webView'", PlWebView.class);
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbarView'");
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.backPlayerDefault = Utils.findRequiredViewAsType(source, R.id.backPlayerDefault, "field 'backPlayerDefault'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.multiState = Utils.findRequiredViewAsType(source, R.id.multiState, "field 'multiState'", MultiStateView.class);
    target.btRefresh = Utils.findRequiredViewAsType(source, R.id.btRefresh, "field 'btRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtlasActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarView = null;
    target.progressbar = null;
    target.rightImg = null;
    target.ivLogo = null;
    target.backPlayerDefault = null;
    target.titleTv = null;
    target.multiState = null;
    target.btRefresh = null;
  }
}

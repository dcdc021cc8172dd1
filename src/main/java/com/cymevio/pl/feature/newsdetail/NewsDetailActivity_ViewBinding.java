/*
 * Binds NewsDetailActivity's annotated view fields to the views in its layout and clears them
 * again when unbound. The constructor looks up each id under a root view and assigns the result to
 * the matching field. unbind may run only once.
 */
package com.cymevio.pl.feature.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.PlWebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // Without an explicit source, the lookups search the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

      // Each required lookup fails with the quoted field description when the id is missing or the
      // view has another type, so a layout change that drops one of these ids breaks binding.
      target.rootView= Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
      target.webView= Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webView'", PlWebView.class);
      target.toolbarView= Utils.findRequiredView(source, R.id.toolbar, "field 'toolbarView'");
      target.progressbar= Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
      target.backPlayerDefault= Utils.findRequiredViewAsType(source, R.id.backPlayerDefault, "field 'backPlayerDefault'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.multiState = Utils.findRequiredViewAsType(source, R.id.multiState, "field 'multiState'", MultiStateView.class);
        target.btRefresh = Utils.findRequiredViewAsType(source, R.id.btRefresh, "field 'btRefresh'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity no longer points to its views after
        // unbinding.
        target.rootView = null;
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

/*
 * Connects DataExplainActivity's layout to its webView and titleLay fields and its back() handler,
 * and unbind undoes this. The one-argument constructor looks views up in the activity's window
 * decor view. A missing or mistyped id throws IllegalStateException.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class DataExplainActivity_ViewBinding implements Unbinder {
  private DataExplainActivity target;

  private View backPlayerDefaultView;

  @UiThread
  public DataExplainActivity_ViewBinding(DataExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataExplainActivity_ViewBinding(final DataExplainActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    // The back button has no field on the activity. Its view is kept here only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.backPlayerDefault, "method 'back'");
    backPlayerDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataExplainActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleLay = null;

    backPlayerDefaultView.setOnClickListener(null);
    backPlayerDefaultView = null;
  }
}

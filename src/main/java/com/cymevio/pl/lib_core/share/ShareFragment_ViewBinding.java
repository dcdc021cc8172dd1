/*
 * Wires the four click targets of the share layout to ShareFragment's handlers. The constructor
 * finds each view by id, keeps it in a field and installs a DebouncingOnClickListener that calls
 * the matching method, which holds back rapid repeat taps. unbind() removes those listeners and
 * drops the references. The view fields exist only so that unbind can reach the views again.
 */
package com.cymevio.pl.lib_core.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  private View cancellTvView;

  private View wxLayoutView;

  private View circleLayoutView;

  private View wbLayoutView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the bound method in its
    // message. The layout must therefore contain all four ids.
    view = Utils.findRequiredView(source, R.id.cancellTv, "method 'cancell'");
    cancellTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancell();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLayout, "method 'shareToWeixinFriends'");
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeixinFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleLayout, "method 'shareToWeixinTimeline'");
    circleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeixinTimeline();
      }
    });
    view = Utils.findRequiredView(source, R.id.wbLayout, "method 'shareToWeibo'");
    wbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeibo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target was nulled by the first. The check runs before any
    // listener is cleared, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancellTvView.setOnClickListener(null);
    cancellTvView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    circleLayoutView.setOnClickListener(null);
    circleLayoutView = null;
    wbLayoutView.setOnClickListener(null);
    wbLayoutView = null;
  }
}

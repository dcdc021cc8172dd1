/*
 * Binds CompeteShareActivity's four view fields under a root view and sends back-button clicks to
 * doFinish. unbind clears these bindings and may run only once.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class CompeteShareActivity_ViewBinding implements Unbinder {
  private CompeteShareActivity target;

  /**
   * The back button has no field in the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View backImgView;

  @UiThread
  public CompeteShareActivity_ViewBinding(CompeteShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompeteShareActivity_ViewBinding(final CompeteShareActivity target, View source) {
    this.target = target;

    View view;
    target.teamNameTv = Utils.findRequiredViewAsType(source, R.id.teamNameTv, "field 'teamNameTv'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.shareImg, "field 'shareImg'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.shareText, "field 'shareText'", TextView.class);
    // Looked up only for its click binding, so the error text names the method rather than a
    // field.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'doFinish'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteShareActivity target = this.target;
    // A second unbind throws instead of working on a target that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNameTv = null;
    target.shareImg = null;
    target.image = null;
    target.shareText = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}

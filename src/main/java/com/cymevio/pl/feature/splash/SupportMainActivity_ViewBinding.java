/*
 * Butter Knife view binding for SupportMainActivity: the constructor looks up five required views
 * under a source view and stores them in the activity's fields, and unbind sets those fields back
 * to null. The one-argument constructor uses the window's decor view as the source, so it only
 * finds the views once the activity's content view has been set.
 */
package com.cymevio.pl.feature.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class SupportMainActivity_ViewBinding implements Unbinder {
  private SupportMainActivity target;

  @UiThread
  public SupportMainActivity_ViewBinding(SupportMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportMainActivity_ViewBinding(SupportMainActivity target, View source) {
    this.target = target;

    target.ivSupport = Utils.findRequiredViewAsType(source, R.id.ivSupport, "field 'ivSupport'", ImageView.class);
    target.tvSupportClub = Utils.findRequiredViewAsType(source, R.id.tvSupportClub, "field 'tvSupportClub'", TextView.class);
    target.rlSupport = Utils.findRequiredViewAsType(source, R.id.rlSupport, "field 'rlSupport'", RelativeLayout.class);
    // The rlEnter field is bound to the layout id rlGo, not to an id matching the field name.
    target.rlEnter = Utils.findRequiredViewAsType(source, R.id.rlGo, "field 'rlEnter'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'head'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields means a second unbind call throws instead of silently
    // running again.
    this.target = null;

    target.ivSupport = null;
    target.tvSupportClub = null;
    target.rlSupport = null;
    target.rlEnter = null;
    target.head = null;
  }
}

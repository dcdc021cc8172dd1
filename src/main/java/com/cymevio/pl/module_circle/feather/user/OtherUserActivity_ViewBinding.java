/*
 * Butter Knife binder for OtherUserActivity. The constructor looks up each bound id under a root
 * view, stores the view in the activity's field and wires the back icon to goBack. unbind reverses
 * this: it nulls every field and detaches the click listener. The one-argument constructor uses
 * the window's decor view as the root, so the layout must already be set.
 */
package com.cymevio.pl.module_circle.feather.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;

public class OtherUserActivity_ViewBinding implements Unbinder {
  private OtherUserActivity target;

  private View backView;

  @UiThread
  public OtherUserActivity_ViewBinding(OtherUserActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserActivity_ViewBinding(final OtherUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this throw an error that names the field, so
    // layout mismatches fail at bind time rather than later.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    // Kept so unbind can remove the listener.
    backView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.ivFocus, "field 'ivFocus'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    // The underline views are kept as plain View, so no cast is made.
    target.vTag1 = Utils.findRequiredView(source, R.id.vTag1, "field 'vTag1'");
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tvEvent, "field 'tvEvent'", TextView.class);
    target.tvEventCount = Utils.findRequiredViewAsType(source, R.id.tvEventCount, "field 'tvEventCount'", TextView.class);
    target.vTag2 = Utils.findRequiredView(source, R.id.vTag2, "field 'vTag2'");
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tvFocusCount, "field 'tvFocusCount'", TextView.class);
    target.vTag3 = Utils.findRequiredView(source, R.id.vTag3, "field 'vTag3'");
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'viewPager'", ViewPager.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.llEvent, "field 'llEvent'", RelativeLayout.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", RelativeLayout.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OtherUserActivity target = this.target;
    // A second unbind throws; target is cleared first so that later calls see the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.ivFocus = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivGender = null;
    target.vTag1 = null;
    target.tvEvent = null;
    target.tvEventCount = null;
    target.vTag2 = null;
    target.tvFocus = null;
    target.tvFocusCount = null;
    target.vTag3 = null;
    target.tvFans = null;
    target.tvFansCount = null;
    target.viewPager = null;
    target.llEvent = null;
    target.llFocus = null;
    target.llFans = null;

    // Detaching the listener drops its reference to the activity through the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds a UserFragment's views and click handlers from a root view, then undoes that binding. The
 * constructor looks up each required view by id and casts it to the field's declared type. For
 * each clickable view it keeps the view in a field of this binder and attaches a debouncing
 * listener that forwards the click to a fragment method. Call unbind once, after construction: it
 * nulls the fragment's view fields, then detaches and drops every listener it set. A second call
 * to unbind throws.
 */
package com.cymevio.pl.module_user.user.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; a null value here marks the bindings as already cleared.
   */
  private UserFragment target;

  /**
   * The views with click handlers are kept in these fields only so that unbind can remove their
   * listeners later.
   */
  private View supportClubView;

  private View llEventView;

  private View llFocusView;

  private View llFansView;

  private View tvSettingView;

  private View tvFocusClubView;

  private View tvHallView;

  private View rlUserInfoView;

  private View tvMessageView;

  private View tvCircleView;

  private View tvCircleMessageView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the view can both be cast to its field and have a
    // listener attached without a second lookup.
    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvEventCount = Utils.findRequiredViewAsType(source, R.id.tvEventCount, "field 'tvEventCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tvFocusCount, "field 'tvFocusCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", TextView.class);
    // tvSupportClub is both a fragment field and a click source, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tvSupportClub, "field 'tvSupportClub' and method 'gotoSupport'");
    target.tvSupportClub = Utils.castView(view, R.id.tvSupportClub, "field 'tvSupportClub'", TextView.class);
    supportClubView = view;
    // Butter Knife's debouncing listener suppresses a repeated click arriving within the same
    // frame, so gotoSupport is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSupport();
      }
    });
    target.ivSupportLogo = Utils.findRequiredViewAsType(source, R.id.ivSupportLogo, "field 'ivSupportLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llEvent, "field 'llEvent' and method 'goEvent'");
    target.llEvent = Utils.castView(view, R.id.llEvent, "field 'llEvent'", LinearLayout.class);
    llEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFocus, "field 'llFocus' and method 'goFollow'");
    target.llFocus = Utils.castView(view, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    llFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFans, "field 'llFans' and method 'goFans'");
    target.llFans = Utils.castView(view, R.id.llFans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFans();
      }
    });
    // slHof is bound as a plain View, with no cast and no listener.
    target.slHof = Utils.findRequiredView(source, R.id.slHof, "field 'slHof'");
    // tvSetting has no fragment field; it is bound only for its click, so this binder's field is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'gotoSetting'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFocusClub, "method 'gotoFocus'");
    tvFocusClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHall, "method 'gotoHall'");
    tvHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHall();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserInfo, "method 'gotoModify'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessage, "method 'goSelection'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCircle, "method 'goCircle'");
    tvCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCircleMessage, "method 'goCircleMessage'");
    tvCircleMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCircleMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the guard above.
    this.target = null;

    target.tool = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvEventCount = null;
    target.tvFocusCount = null;
    target.tvFansCount = null;
    target.tvActivity = null;
    target.tvSupportClub = null;
    target.ivSupportLogo = null;
    target.llEvent = null;
    target.llFocus = null;
    target.llFans = null;
    target.slHof = null;

    // Each anonymous listener captures the final target, so it has to be detached; otherwise the
    // views would keep the fragment reachable after unbinding.
    supportClubView.setOnClickListener(null);
    supportClubView = null;
    llEventView.setOnClickListener(null);
    llEventView = null;
    llFocusView.setOnClickListener(null);
    llFocusView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvFocusClubView.setOnClickListener(null);
    tvFocusClubView = null;
    tvHallView.setOnClickListener(null);
    tvHallView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvCircleView.setOnClickListener(null);
    tvCircleView = null;
    tvCircleMessageView.setOnClickListener(null);
    tvCircleMessageView = null;
  }
}

/*
 * Connects MessageActivity's @BindView fields to views found by id under a source view, and wires
 * the back button to goBack. Each lookup is required and fails with a message naming the field
 * when the id is missing. unbind undoes this: it clears every bound field and the back button's
 * click listener, and it may run only once.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.widget.AlertTextView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View backView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    // The back button is looked up once, serving both the field and the click method, and kept in
    // backView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a tap that follows another one too closely, so rapid taps do
    // not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.tvTabReply = Utils.findRequiredViewAsType(source, R.id.tvTabReply, "field 'tvTabReply'", AlertTextView.class);
    target.vTabReply = Utils.findRequiredView(source, R.id.vTabReply, "field 'vTabReply'");
    target.rlTabReply = Utils.findRequiredViewAsType(source, R.id.rlTabReply, "field 'rlTabReply'", RelativeLayout.class);
    target.tvTabAt = Utils.findRequiredViewAsType(source, R.id.tvTabAt, "field 'tvTabAt'", AlertTextView.class);
    target.vTabAt = Utils.findRequiredView(source, R.id.vTabAt, "field 'vTabAt'");
    target.rlTabAt = Utils.findRequiredViewAsType(source, R.id.rlTabAt, "field 'rlTabAt'", RelativeLayout.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared below, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.tvTabReply = null;
    target.vTabReply = null;
    target.rlTabReply = null;
    target.tvTabAt = null;
    target.vTabAt = null;
    target.rlTabAt = null;
    target.contentVp = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Wires FeedbackActivity's annotated view fields to views found under a root view and sends ivBack
 * clicks to goBack. unbind clears every field it set and removes the click listener, and it may
 * run only once.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View ivBackClickView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, lookup runs over the activity window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'root'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvShowWordsNum = Utils.findRequiredViewAsType(source, R.id.tvShowWordsNum, "field 'tvShowWordsNum'", TextView.class);
    // Looks up ivBack only to attach the click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    // Kept so that unbind can detach the listener.
    ivBackClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.root = null;
    target.recyclerView = null;
    target.rlInput = null;
    target.edFeedback = null;
    target.tvSubmit = null;
    target.tvShowWordsNum = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}

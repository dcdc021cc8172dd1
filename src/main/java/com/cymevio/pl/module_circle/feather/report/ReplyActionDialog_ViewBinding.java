/*
 * Connects a ReplyActionDialog to its inflated layout. The constructor finds the five layout rows
 * and the pin text view, stores them in the dialog's fields, and attaches debounced click
 * listeners that call makeTop, toOrigin, doCancel, makeReport, makeDelete and makeReply. Each
 * clickable view is also kept in a field here so unbind can detach its listener; unbind clears the
 * dialog fields and these views, and a second call throws.
 */
package com.cymevio.pl.module_circle.feather.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;

public class ReplyActionDialog_ViewBinding implements Unbinder {
  private ReplyActionDialog target;

  /**
   * Each of these six fields holds one view that got a click listener and is kept only so unbind
   * can clear that listener.
   */
  private View view2131493394;

  private View view2131493119;

  private View view2131493374;

  private View view2131493388;

  private View view2131493376;

  private View view2131493387;

  @UiThread
  public ReplyActionDialog_ViewBinding(final ReplyActionDialog target, View source) {
    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredView(source, R.id.ll_top, "field 'layoutTop'");
    // tv_top is both stored in tvTop and clickable, so one lookup serves both; castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'makeTop'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    view2131493394 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // re-enables them, so a quick double tap reaches makeTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeTop();
      }
    });
    target.layoutReply = Utils.findRequiredView(source, R.id.ll_reply, "field 'layoutReply'");
    target.layoutReport = Utils.findRequiredView(source, R.id.ll_report, "field 'layoutReport'");
    target.layoutDelete = Utils.findRequiredView(source, R.id.ll_delete, "field 'layoutDelete'");
    view = Utils.findRequiredView(source, R.id.ll_origin, "field 'layoutOrigin' and method 'toOrigin'");
    target.layoutOrigin = view;
    view2131493119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOrigin();
      }
    });
    // The cancel, report, delete and reply text views are clickable only; the dialog has no field
    // for them, so they are referenced only here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'doCancel'");
    view2131493374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'makeReport'");
    view2131493388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'makeDelete'");
    view2131493376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'makeReply'");
    view2131493387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.tvTop = null;
    target.layoutReply = null;
    target.layoutReport = null;
    target.layoutDelete = null;
    target.layoutOrigin = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // dialog through the anonymous listener classes.
    view2131493394.setOnClickListener(null);
    view2131493394 = null;
    view2131493119.setOnClickListener(null);
    view2131493119 = null;
    view2131493374.setOnClickListener(null);
    view2131493374 = null;
    view2131493388.setOnClickListener(null);
    view2131493388 = null;
    view2131493376.setOnClickListener(null);
    view2131493376 = null;
    view2131493387.setOnClickListener(null);
    view2131493387 = null;
  }
}

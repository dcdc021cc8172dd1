/*
 * Wires PlayerViewFragment's player-stat views to its layout: six plain containers, eleven
 * clickable rows each followed by its own text view, and a no-data container. Each clickable row
 * is stored both in a fragment field and in a private field here, and gets a debouncing listener
 * that calls one fragment method. The caller must supply the root view to search, since no
 * constructor takes the fragment alone. unbind nulls every fragment field, then detaches each
 * listener and drops the stored row, and may run only once.
 */
package com.cymevio.pl.module_data.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class PlayerViewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is what marks the binding as already released.
   */
  private PlayerViewFragment target;

  /**
   * Clickable rows are kept here as well as on the fragment so that unbind can still reach them to
   * remove their listeners after the fragment's fields have been nulled.
   */
  private View passLayoutView;

  private View timeLayoutView;

  private View hitLayoutView;

  private View directLayoutView;

  private View crossLayoutView;

  private View blockLayoutView;

  private View forceLayoutView;

  private View headingLayoutView;

  private View cartwheelLayoutView;

  private View batLayoutView;

  private View fumbleLayoutView;

  /**
   * Must run on the main thread. source is searched by id for every view; a missing id or a view
   * of the wrong class stops binding with an error quoting the description string, so each id
   * below must exist in the fragment's layout.
   */
  @UiThread
  public PlayerViewFragment_ViewBinding(final PlayerViewFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the row just long enough to cast it into the
    // fragment field, remember it and attach the listener.
    View view;
    target.goalsFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.goalsFragmentPlayer, "field 'goalsFragmentPlayer'", LinearLayout.class);
    target.assistFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.assistFragmentPlayer, "field 'assistFragmentPlayer'", LinearLayout.class);
    target.scoringFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.scoringFragmentPlayer, "field 'scoringFragmentPlayer'", LinearLayout.class);
    target.stealFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.stealFragmentPlayer, "field 'stealFragmentPlayer'", LinearLayout.class);
    target.cleanSheetFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.cleanSheetFragmentPlayer, "field 'cleanSheetFragmentPlayer'", LinearLayout.class);
    target.SnapSaveFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.SnapSaveFragmentPlayer, "field 'SnapSaveFragmentPlayer'", LinearLayout.class);
    // The row is found once as a plain View and then cast, rather than looked up as a LinearLayout
    // directly, because the same reference is also needed for the listener and later for unbind.
    view = Utils.findRequiredView(source, R.id.passLayout, "field 'passLayout' and method 'PassClick'");
    target.passLayout = Utils.castView(view, R.id.passLayout, "field 'passLayout'", LinearLayout.class);
    passLayoutView = view;
    // Clicks on any view using DebouncingOnClickListener are ignored until the main thread runs a
    // re-enable step queued by the last accepted click, so a fast double tap calls PassClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener uses the constructor's final target, not this.target, so it keeps calling
        // the fragment until unbind removes the listener.
        target.PassClick();
      }
    });
    target.passText = Utils.findRequiredViewAsType(source, R.id.passText, "field 'passText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'TimeClick'");
    target.timeLayout = Utils.castView(view, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.TimeClick();
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hitLayout, "field 'hitLayout' and method 'HitClick'");
    target.hitLayout = Utils.castView(view, R.id.hitLayout, "field 'hitLayout'", LinearLayout.class);
    hitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.HitClick();
      }
    });
    target.hitText = Utils.findRequiredViewAsType(source, R.id.hitText, "field 'hitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.directLayout, "field 'directLayout' and method 'DirectClick'");
    target.directLayout = Utils.castView(view, R.id.directLayout, "field 'directLayout'", LinearLayout.class);
    directLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DirectClick();
      }
    });
    target.directText = Utils.findRequiredViewAsType(source, R.id.directText, "field 'directText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.crossLayout, "field 'crossLayout' and method 'crossClick'");
    target.crossLayout = Utils.castView(view, R.id.crossLayout, "field 'crossLayout'", LinearLayout.class);
    crossLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.crossClick();
      }
    });
    target.crossText = Utils.findRequiredViewAsType(source, R.id.crossText, "field 'crossText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blockLayout, "field 'blockLayout' and method 'blockClick'");
    target.blockLayout = Utils.castView(view, R.id.blockLayout, "field 'blockLayout'", LinearLayout.class);
    blockLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.blockClick();
      }
    });
    target.blockText = Utils.findRequiredViewAsType(source, R.id.blockText, "field 'blockText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forceLayout, "field 'forceLayout' and method 'forceClick'");
    target.forceLayout = Utils.castView(view, R.id.forceLayout, "field 'forceLayout'", LinearLayout.class);
    forceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forceClick();
      }
    });
    target.forceText = Utils.findRequiredViewAsType(source, R.id.forceText, "field 'forceText'", TextView.class);
    // Row and method names differ here and for the cartwheel row (headClick, cartClick); the
    // description string names the method actually called.
    view = Utils.findRequiredView(source, R.id.headingLayout, "field 'headingLayout' and method 'headClick'");
    target.headingLayout = Utils.castView(view, R.id.headingLayout, "field 'headingLayout'", LinearLayout.class);
    headingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headClick();
      }
    });
    target.headingText = Utils.findRequiredViewAsType(source, R.id.headingText, "field 'headingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartwheelLayout, "field 'cartwheelLayout' and method 'cartClick'");
    target.cartwheelLayout = Utils.castView(view, R.id.cartwheelLayout, "field 'cartwheelLayout'", LinearLayout.class);
    cartwheelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cartClick();
      }
    });
    target.cartwheelText = Utils.findRequiredViewAsType(source, R.id.cartwheelText, "field 'cartwheelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.batLayout, "field 'batLayout' and method 'batClick'");
    target.batLayout = Utils.castView(view, R.id.batLayout, "field 'batLayout'", LinearLayout.class);
    batLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.batClick();
      }
    });
    target.batText = Utils.findRequiredViewAsType(source, R.id.batText, "field 'batText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fumbleLayout, "field 'fumbleLayout' and method 'fumbleClick'");
    target.fumbleLayout = Utils.castView(view, R.id.fumbleLayout, "field 'fumbleLayout'", LinearLayout.class);
    fumbleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fumbleClick();
      }
    });
    target.fumbleText = Utils.findRequiredViewAsType(source, R.id.fumbleText, "field 'fumbleText'", TextView.class);
    // noDataLay gets no listener and is released with the other plain fields.
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
  }

  /**
   * Must be called on the main thread before the fragment's views are dropped. Afterwards every
   * bound field on the fragment is null, so fragment code that touches them then fails with a
   * NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerViewFragment target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so a repeat call is refused by the guard
    // above even if a later step fails.
    this.target = null;

    target.goalsFragmentPlayer = null;
    target.assistFragmentPlayer = null;
    target.scoringFragmentPlayer = null;
    target.stealFragmentPlayer = null;
    target.cleanSheetFragmentPlayer = null;
    target.SnapSaveFragmentPlayer = null;
    target.passLayout = null;
    target.passText = null;
    target.timeLayout = null;
    target.timeText = null;
    target.hitLayout = null;
    target.hitText = null;
    target.directLayout = null;
    target.directText = null;
    target.crossLayout = null;
    target.crossText = null;
    target.blockLayout = null;
    target.blockText = null;
    target.forceLayout = null;
    target.forceText = null;
    target.headingLayout = null;
    target.headingText = null;
    target.cartwheelLayout = null;
    target.cartwheelText = null;
    target.batLayout = null;
    target.batText = null;
    target.fumbleLayout = null;
    target.fumbleText = null;
    target.noDataLay = null;

    // Listeners are removed through the rows saved here, because the fragment fields were nulled
    // above; otherwise each row would keep its listener and, through it, a reference to the
    // fragment.
    passLayoutView.setOnClickListener(null);
    passLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    hitLayoutView.setOnClickListener(null);
    hitLayoutView = null;
    directLayoutView.setOnClickListener(null);
    directLayoutView = null;
    crossLayoutView.setOnClickListener(null);
    crossLayoutView = null;
    blockLayoutView.setOnClickListener(null);
    blockLayoutView = null;
    forceLayoutView.setOnClickListener(null);
    forceLayoutView = null;
    headingLayoutView.setOnClickListener(null);
    headingLayoutView = null;
    cartwheelLayoutView.setOnClickListener(null);
    cartwheelLayoutView = null;
    batLayoutView.setOnClickListener(null);
    batLayoutView = null;
    fumbleLayoutView.setOnClickListener(null);
    fumbleLayoutView = null;
  }
}

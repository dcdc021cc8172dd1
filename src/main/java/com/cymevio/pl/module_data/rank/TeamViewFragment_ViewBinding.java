/*
 * Wires TeamViewFragment's team-stat views to its layout: eight containers, twelve text views, a
 * no-data container and ten clickable rows. Unlike the other views, the clickable rows get no
 * fragment field; they are held only here, each with a debouncing listener that calls one fragment
 * method. unbind nulls the fragment fields, then detaches the ten listeners, and may run only
 * once.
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

public class TeamViewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private TeamViewFragment target;

  /**
   * These are the only references to the clickable rows, since the fragment has no field for them;
   * unbind needs them to remove the listeners.
   */
  private View goalsLayoutView;

  private View cleanSheetLayoutView;

  private View hitLayoutView;

  private View iboxLayoutView;

  private View oboxLayoutView;

  private View outfielderLayoutView;

  private View totalLayoutView;

  private View savesLayoutView;

  private View crossLayoutView;

  private View cornerLayoutView;

  /**
   * Must run on the main thread. source is searched by id; a missing id or a view of the wrong
   * class stops binding with an error quoting the description string, so every id below must exist
   * in the fragment's layout.
   */
  @UiThread
  public TeamViewFragment_ViewBinding(final TeamViewFragment target, View source) {
    this.target = target;

    View view;
    // All field lookups run before any listener is attached, so a missing id among them stops
    // binding before any row becomes clickable.
    target.winsTeamLay = Utils.findRequiredViewAsType(source, R.id.winsTeamLay, "field 'winsTeamLay'", LinearLayout.class);
    target.winsFragmentTeam = Utils.findRequiredViewAsType(source, R.id.winsFragmentTeam, "field 'winsFragmentTeam'", LinearLayout.class);
    target.loseFragmentTeam = Utils.findRequiredViewAsType(source, R.id.loseFragmentTeam, "field 'loseFragmentTeam'", LinearLayout.class);
    target.shootFragmentTeam = Utils.findRequiredViewAsType(source, R.id.shootFragmentTeam, "field 'shootFragmentTeam'", LinearLayout.class);
    target.stealTeamLay = Utils.findRequiredViewAsType(source, R.id.stealTeamLay, "field 'stealTeamLay'", LinearLayout.class);
    target.stealFragmentTeam = Utils.findRequiredViewAsType(source, R.id.stealFragmentTeam, "field 'stealFragmentTeam'", LinearLayout.class);
    target.passFragmentTeam = Utils.findRequiredViewAsType(source, R.id.passFragmentTeam, "field 'passFragmentTeam'", LinearLayout.class);
    target.longPassFragmentTeam = Utils.findRequiredViewAsType(source, R.id.longPassFragmentTeam, "field 'longPassFragmentTeam'", LinearLayout.class);
    target.goalsText = Utils.findRequiredViewAsType(source, R.id.goalsText, "field 'goalsText'", TextView.class);
    target.cleanSheetText = Utils.findRequiredViewAsType(source, R.id.cleanSheetText, "field 'cleanSheetText'", TextView.class);
    target.hitText = Utils.findRequiredViewAsType(source, R.id.hitText, "field 'hitText'", TextView.class);
    target.iboxText = Utils.findRequiredViewAsType(source, R.id.iboxText, "field 'iboxText'", TextView.class);
    target.oboxText = Utils.findRequiredViewAsType(source, R.id.oboxText, "field 'oboxText'", TextView.class);
    target.outfielderText = Utils.findRequiredViewAsType(source, R.id.outfielderText, "field 'outfielderText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
    target.savesText = Utils.findRequiredViewAsType(source, R.id.savesText, "field 'savesText'", TextView.class);
    target.crossText = Utils.findRequiredViewAsType(source, R.id.crossText, "field 'crossText'", TextView.class);
    target.cornerText = Utils.findRequiredViewAsType(source, R.id.cornerText, "field 'cornerText'", TextView.class);
    target.statsText = Utils.findRequiredViewAsType(source, R.id.statsText, "field 'statsText'", TextView.class);
    // statsFragmentPlayer is bound as a TextView, so the layout must give that id a TextView or
    // the lookup fails.
    target.statsFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.statsFragmentPlayer, "field 'statsFragmentPlayer'", TextView.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
    // Found with findRequiredView and no cast: the row is used only for its click, so any View
    // class is accepted for it.
    view = Utils.findRequiredView(source, R.id.goalsLayout, "method 'goalsClick'");
    goalsLayoutView = view;
    // Clicks on any view using DebouncingOnClickListener are ignored until the main thread runs a
    // re-enable step queued by the last accepted click, so a double tap calls goalsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the constructor's final target, which it keeps until unbind removes
        // the listener.
        target.goalsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanSheetLayout, "method 'cleanClick'");
    cleanSheetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hitLayout, "method 'hitClick'");
    hitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iboxLayout, "method 'iboxClick'");
    iboxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iboxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.oboxLayout, "method 'oboxClick'");
    oboxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oboxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.outfielderLayout, "method 'outfielderClick'");
    outfielderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outfielderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.totalLayout, "method 'totalClick'");
    totalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.totalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.savesLayout, "method 'savesClick'");
    savesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crossLayout, "method 'crossClick'");
    crossLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crossClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cornerLayout, "method 'cornerClick'");
    cornerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cornerClick();
      }
    });
  }

  /**
   * Must be called on the main thread before the fragment's views are dropped; afterwards the
   * fragment's bound fields are null and touching them throws a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamViewFragment target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winsTeamLay = null;
    target.winsFragmentTeam = null;
    target.loseFragmentTeam = null;
    target.shootFragmentTeam = null;
    target.stealTeamLay = null;
    target.stealFragmentTeam = null;
    target.passFragmentTeam = null;
    target.longPassFragmentTeam = null;
    target.goalsText = null;
    target.cleanSheetText = null;
    target.hitText = null;
    target.iboxText = null;
    target.oboxText = null;
    target.outfielderText = null;
    target.totalText = null;
    target.savesText = null;
    target.crossText = null;
    target.cornerText = null;
    target.statsText = null;
    target.statsFragmentPlayer = null;
    target.noDataLay = null;

    // Listeners are removed through the rows saved in this object; this drops each row's reference
    // back to the fragment.
    goalsLayoutView.setOnClickListener(null);
    goalsLayoutView = null;
    cleanSheetLayoutView.setOnClickListener(null);
    cleanSheetLayoutView = null;
    hitLayoutView.setOnClickListener(null);
    hitLayoutView = null;
    iboxLayoutView.setOnClickListener(null);
    iboxLayoutView = null;
    oboxLayoutView.setOnClickListener(null);
    oboxLayoutView = null;
    outfielderLayoutView.setOnClickListener(null);
    outfielderLayoutView = null;
    totalLayoutView.setOnClickListener(null);
    totalLayoutView = null;
    savesLayoutView.setOnClickListener(null);
    savesLayoutView = null;
    crossLayoutView.setOnClickListener(null);
    crossLayoutView = null;
    cornerLayoutView.setOnClickListener(null);
    cornerLayoutView = null;
  }
}

/*
 * Binds CompetePlayerActivity's annotated view fields to views found under a root view, wires the
 * back button's clicks to goBack, and undoes all of it in unbind. The one-argument constructor
 * uses the window's decor view as the root; the two-argument constructor does the lookups. unbind
 * clears every field and the click listener, and it may run only once.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class CompetePlayerActivity_ViewBinding implements Unbinder {
  private CompetePlayerActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's own field has
   * been set to null.
   */
  private View backComPlayerDefaultView;

  @UiThread
  public CompetePlayerActivity_ViewBinding(CompetePlayerActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetePlayerActivity_ViewBinding(final CompetePlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.tabComPlayer = Utils.findRequiredViewAsType(source, R.id.tabComPlayer, "field 'tabComPlayer'", TabLayout.class);
    target.conComPlayerVp = Utils.findRequiredViewAsType(source, R.id.conComPlayerVp, "field 'conComPlayerVp'", ViewPager.class);
    target.teamNameTxt = Utils.findRequiredViewAsType(source, R.id.teamNameTxt, "field 'teamNameTxt'", TextView.class);
    target.playerImg = Utils.findRequiredViewAsType(source, R.id.playerImg, "field 'playerImg'", ImageView.class);
    target.cityImg = Utils.findRequiredViewAsType(source, R.id.cityImg, "field 'cityImg'", ImageView.class);
    target.iconTeam = Utils.findRequiredViewAsType(source, R.id.iconTeam, "field 'iconTeam'", ImageView.class);
    target.numberPlayer = Utils.findRequiredViewAsType(source, R.id.numberPlayer, "field 'numberPlayer'", TextView.class);
    target.namePlayer = Utils.findRequiredViewAsType(source, R.id.namePlayer, "field 'namePlayer'", TextView.class);
    target.nameEnglishPlayer = Utils.findRequiredViewAsType(source, R.id.nameEnglishPlayer, "field 'nameEnglishPlayer'", TextView.class);
    target.locationPlayer = Utils.findRequiredViewAsType(source, R.id.locationPlayer, "field 'locationPlayer'", TextView.class);
    target.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
    target.tabBgImg = Utils.findRequiredViewAsType(source, R.id.tabBgImg, "field 'tabBgImg'", ImageView.class);
    // The back button is found once and used both for the field and for the click binding, which
    // is why its error text names both.
    view = Utils.findRequiredView(source, R.id.backComPlayerDefault, "field 'backComPlayerDefault' and method 'goBack'");
    target.backComPlayerDefault = Utils.castView(view, R.id.backComPlayerDefault, "field 'backComPlayerDefault'", ImageView.class);
    backComPlayerDefaultView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetePlayerActivity target = this.target;
    // A second unbind throws instead of working on a target that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.tabComPlayer = null;
    target.conComPlayerVp = null;
    target.teamNameTxt = null;
    target.playerImg = null;
    target.cityImg = null;
    target.iconTeam = null;
    target.numberPlayer = null;
    target.namePlayer = null;
    target.nameEnglishPlayer = null;
    target.locationPlayer = null;
    target.infoLay = null;
    target.noDataLay = null;
    target.tabBgImg = null;
    target.backComPlayerDefault = null;
    target.relativeLayout = null;

    backComPlayerDefaultView.setOnClickListener(null);
    backComPlayerDefaultView = null;
  }
}

/*
 * Finds the views of the match detail screen under a root view and assigns them to 46 fields of a
 * CompeteDetailActivity, then nulls those same fields on unbind. The root is either a view passed
 * in or, by default, the activity window's decor view. Every lookup is required, so the
 * constructor succeeds only when the layout holds all these ids with matching view classes. Fields
 * are usable only between the constructor and unbind, and unbind may be called once.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.cymevio.pl.lib_core.widget.PlLightFontTextView;
import com.cymevio.pl.lib_core.widget.PlRegularFontTextView;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.widget.InScrollViewPager;

public class CompeteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is nulled on unbind so that a repeated unbind can be
   * detected.
   */
  private CompeteDetailActivity target;

  @UiThread
  public CompeteDetailActivity_ViewBinding(CompeteDetailActivity target) {
    // The decor view is the top of the window's view tree, so any id in the activity's content can
    // be found from it. The content layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompeteDetailActivity_ViewBinding(CompeteDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not an instance of the named
    // class. So changing a widget's type in the layout also means changing the field's type here.
    target.refreshFab = Utils.findRequiredViewAsType(source, R.id.refreshFab, "field 'refreshFab'", ImageView.class);
    target.unstartCl = Utils.findRequiredViewAsType(source, R.id.unstartCl, "field 'unstartCl'", LinearLayout.class);
    target.unCertainCl = Utils.findRequiredViewAsType(source, R.id.unCertainCl, "field 'unCertainCl'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ScrollView.class);
    // The plain findRequiredView call checks only that the view exists. The loading field
    // therefore gets a generic View, with no class check.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hourTv, "field 'hourTv'", TextView.class);
    target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minuteTv, "field 'minuteTv'", TextView.class);
    target.kickTimeTv = Utils.findRequiredViewAsType(source, R.id.kickTimeTv, "field 'kickTimeTv'", TextView.class);
    target.eventHeaderCl = Utils.findRequiredViewAsType(source, R.id.eventHeaderCl, "field 'eventHeaderCl'", ConstraintLayout.class);
    target.headerCl = Utils.findRequiredViewAsType(source, R.id.headerCl, "field 'headerCl'", ConstraintLayout.class);
    target.backPlayerDefault = Utils.findRequiredViewAsType(source, R.id.backPlayerDefault, "field 'backPlayerDefault'", ImageView.class);
    // The toolbar is also looked up without a type, so any view class under this id is accepted.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.rightImg2 = Utils.findRequiredViewAsType(source, R.id.rightImg2, "field 'rightImg2'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.headerIv, "field 'headerIv'", ImageView.class);
    target.homeIv = Utils.findRequiredViewAsType(source, R.id.homeIv, "field 'homeIv'", ImageView.class);
    target.guestIv = Utils.findRequiredViewAsType(source, R.id.guestIv, "field 'guestIv'", ImageView.class);
    target.eventImg = Utils.findRequiredViewAsType(source, R.id.eventImg, "field 'eventImg'", ImageView.class);
    target.eventImg2 = Utils.findRequiredViewAsType(source, R.id.eventImg2, "field 'eventImg2'", ImageView.class);
    target.rightEventImg = Utils.findRequiredViewAsType(source, R.id.rightEventImg, "field 'rightEventImg'", ImageView.class);
    target.rightEventImg2 = Utils.findRequiredViewAsType(source, R.id.rightEventImg2, "field 'rightEventImg2'", ImageView.class);
    // The cast requires the layout to declare this view as the custom font text view class. A
    // plain TextView under this id would fail the lookup.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", PlRegularFontTextView.class);
    target.statiumTv = Utils.findRequiredViewAsType(source, R.id.statiumTv, "field 'statiumTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.seeMoreTv = Utils.findRequiredViewAsType(source, R.id.seeMoreTv, "field 'seeMoreTv'", TextView.class);
    target.clickBackTv = Utils.findRequiredViewAsType(source, R.id.clickBackTv, "field 'clickBackTv'", TextView.class);
    // This is the same class requirement as timeTv, but for the light font variant.
    target.halfScoreTv = Utils.findRequiredViewAsType(source, R.id.halfScoreTv, "field 'halfScoreTv'", PlLightFontTextView.class);
    target.eventNameTv = Utils.findRequiredViewAsType(source, R.id.eventNameTv, "field 'eventNameTv'", TextView.class);
    target.rightEventNameTv = Utils.findRequiredViewAsType(source, R.id.rightEventNameTv, "field 'rightEventNameTv'", TextView.class);
    target.guestTv = Utils.findRequiredViewAsType(source, R.id.guestTv, "field 'guestTv'", TextView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.homeTv, "field 'homeTv'", TextView.class);
    target.assitTv = Utils.findRequiredViewAsType(source, R.id.assitTv, "field 'assitTv'", TextView.class);
    target.typeTabLayout = Utils.findRequiredViewAsType(source, R.id.typeTabLayout, "field 'typeTabLayout'", TabLayout.class);
    // The pager must be the custom InScrollViewPager class, not a plain ViewPager, for this lookup
    // to succeed.
    target.typePager = Utils.findRequiredViewAsType(source, R.id.typePager, "field 'typePager'", InScrollViewPager.class);
    target.eventLl = Utils.findRequiredViewAsType(source, R.id.eventLl, "field 'eventLl'", LinearLayout.class);
    target.judgerLl = Utils.findRequiredViewAsType(source, R.id.judgerLl, "field 'judgerLl'", LinearLayout.class);
    target.homeEventLl = Utils.findRequiredViewAsType(source, R.id.homeEventLl, "field 'homeEventLl'", LinearLayout.class);
    target.guestEventLl = Utils.findRequiredViewAsType(source, R.id.guestEventLl, "field 'guestEventLl'", LinearLayout.class);
    target.homeAssitLl = Utils.findRequiredViewAsType(source, R.id.homeAssitLl, "field 'homeAssitLl'", LinearLayout.class);
    target.guestAssitLl = Utils.findRequiredViewAsType(source, R.id.guestAssitLl, "field 'guestAssitLl'", LinearLayout.class);
    target.stasticCl = Utils.findRequiredViewAsType(source, R.id.stasticCl, "field 'stasticCl'", ConstraintLayout.class);
    // The expandable layout comes from the external expandable layout library, so its class must
    // match that library's ExpandableLinearLayout.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, because the field itself is cleared before the view
    // references are nulled.
    CompeteDetailActivity target = this.target;
    // Calling unbind twice ends here with an exception, not a second round of clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so no view reference
    // outlives the binding. A field added to the constructor must also be added to this list.
    target.refreshFab = null;
    target.unstartCl = null;
    target.unCertainCl = null;
    target.nestedScrollView = null;
    target.loading = null;
    target.dayTv = null;
    target.hourTv = null;
    target.minuteTv = null;
    target.kickTimeTv = null;
    target.eventHeaderCl = null;
    target.headerCl = null;
    target.backPlayerDefault = null;
    target.toolbar = null;
    target.rightImg = null;
    target.rightImg2 = null;
    target.ivLogo = null;
    target.titleTv = null;
    target.headerIv = null;
    target.homeIv = null;
    target.guestIv = null;
    target.eventImg = null;
    target.eventImg2 = null;
    target.rightEventImg = null;
    target.rightEventImg2 = null;
    target.timeTv = null;
    target.statiumTv = null;
    target.stateTv = null;
    target.scoreTv = null;
    target.seeMoreTv = null;
    target.clickBackTv = null;
    target.halfScoreTv = null;
    target.eventNameTv = null;
    target.rightEventNameTv = null;
    target.guestTv = null;
    target.homeTv = null;
    target.assitTv = null;
    target.typeTabLayout = null;
    target.typePager = null;
    target.eventLl = null;
    target.judgerLl = null;
    target.homeEventLl = null;
    target.guestEventLl = null;
    target.homeAssitLl = null;
    target.guestAssitLl = null;
    target.stasticCl = null;
    target.expandableLayout = null;
  }
}

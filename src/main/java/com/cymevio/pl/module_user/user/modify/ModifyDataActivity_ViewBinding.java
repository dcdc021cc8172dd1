/*
 * Fills the profile screen's view fields from a source view and attaches the two click handlers
 * that screen has here. rlPhone calls gotoModifyBind and ivBack calls goBack; the other rows get
 * fields only. unbind reverses all of it: it nulls every field, then detaches both listeners
 * through the views kept in rlPhoneView and ivBackView.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ModifyDataActivity_ViewBinding implements Unbinder {
  private ModifyDataActivity target;

  /**
   * Kept so unbind can remove the click listener after target.rlPhone has been nulled.
   */
  private View rlPhoneView;

  /**
   * Same role as rlPhoneView, for the back button.
   */
  private View ivBackView;

  @UiThread
  public ModifyDataActivity_ViewBinding(ModifyDataActivity target) {
    // With only an activity, the lookup runs over its window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is absent or the
    // view is not of the given type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.rlUserName = Utils.findRequiredViewAsType(source, R.id.rlUserName, "field 'rlUserName'", RelativeLayout.class);
    target.ivUserNameArrow = Utils.findRequiredViewAsType(source, R.id.ivUserNameArrow, "field 'ivUserNameArrow'", ImageView.class);
    target.rlUserRealName = Utils.findRequiredViewAsType(source, R.id.rlUserRealName, "field 'rlUserRealName'", RelativeLayout.class);
    target.ivUserRealNameArrow = Utils.findRequiredViewAsType(source, R.id.ivUserRealNameArrow, "field 'ivUserRealNameArrow'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // One lookup serves both the rlPhone field and the gotoModifyBind handler, so the cast and the
    // listener act on the same view.
    view = Utils.findRequiredView(source, R.id.rlPhone, "field 'rlPhone' and method 'gotoModifyBind'");
    target.rlPhone = Utils.castView(view, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until its re-enable is posted,
    // so a double tap calls gotoModifyBind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoModifyBind();
      }
    });
    target.tvUserRealName = Utils.findRequiredViewAsType(source, R.id.tvUserRealName, "field 'tvUserRealName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rlWx, "field 'rlWx'", RelativeLayout.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rlGender, "field 'rlGender'", RelativeLayout.class);
    target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rlBirth, "field 'rlBirth'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rlCity, "field 'rlCity'", RelativeLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    // The field named tool is bound to the view with id rlHead, not to an id of its own name.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    // The back field is bound to the view with id ivBack, which also calls goBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    ivBackView = view;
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
    ModifyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw rather than null fields
    // again.
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.rlUserName = null;
    target.ivUserNameArrow = null;
    target.rlUserRealName = null;
    target.ivUserRealNameArrow = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvUserRealName = null;
    target.tvEmail = null;
    target.rlEmail = null;
    target.tvWx = null;
    target.tvGender = null;
    target.tvBirth = null;
    target.tvCity = null;
    target.rlWx = null;
    target.rlGender = null;
    target.rlBirth = null;
    target.rlCity = null;
    target.rlAvatar = null;
    target.tool = null;
    target.back = null;

    // Listeners are removed from the kept views, so a view that outlives the activity can no
    // longer call into it.
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

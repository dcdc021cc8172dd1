/*
 * Binds the register or bind-phone activity's views and clicks. The constructor finds each
 * required view in the given root and assigns it to the activity's fields, including tvTitle. It
 * wires the back button to goBack and the main area to hideKey with DebouncingOnClickListener.
 * unbind reverses this once, nulling the fields and removing both listeners.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class LoginVerifyRegisterActivity_ViewBinding implements Unbinder {
  private LoginVerifyRegisterActivity target;

  private View ivBackView;

  private View rlMainView;

  @UiThread
  public LoginVerifyRegisterActivity_ViewBinding(LoginVerifyRegisterActivity target) {
    // With no root given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifyRegisterActivity_ViewBinding(final LoginVerifyRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    // The back view is found once, cast to ImageView for the field, and kept in ivBackView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'agreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    // tvTitle must be present in the layout because onCreate writes the title extra into it. A
    // missing id throws at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlMain, "method 'hideKey'");
    rlMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because hideKey uses its window token.
        target.hideKey(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerifyRegisterActivity target = this.target;
    // Calling unbind again throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.agreement = null;
    target.tvAgreement = null;
    target.tvGetCode = null;
    target.tvNext = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;

    // Clearing the listeners stops the retained views from keeping the activity reachable through
    // them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlMainView.setOnClickListener(null);
    rlMainView = null;
  }
}

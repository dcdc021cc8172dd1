/*
 * Finds LoginPasswordActivity's views under a root view and assigns them to its fields. Clicks on
 * ivBack go to goBack and clicks on rlMain go to hideKey. unbind() nulls the fields and removes
 * both listeners, and calling it a second time throws.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
    private LoginPasswordActivity target;

    private View view2131493225;
    private View view2131493046;

    @UiThread
    public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
        // The decor view is used as the root, so the search covers the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Views without click handlers are found and cast in one step.
        target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
        target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
        view2131493046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.etPasswordRepeat, "field 'etPasswordRepeat'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // rlMain is looked up only to receive clicks, since the activity declares no field for it.
        view = Utils.findRequiredView(source, R.id.rlMain, "method 'hideKey'");
        view2131493225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideKey(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPasswordActivity target = this.target;
        // Clearing target marks this binding as used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool = null;
        target.back = null;
        target.etPassword = null;
        target.etPasswordRepeat = null;
        target.tvNext = null;
        target.tvTitle = null;

        // Both stored views lose their listeners and references, so nothing here still points at
        // the activity.
        view2131493046.setOnClickListener(null);
        view2131493046 = null;
        view2131493225.setOnClickListener(null);
        view2131493225 = null;
    }
}

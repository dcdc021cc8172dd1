/*
 * Finds LoginActivity's views under a root view, assigns them to its fields and routes clicks on
 * five views to its handlers. The one-argument constructor searches the whole window. unbind()
 * nulls every field and detaches the listeners, and it may run only once per binding. ivWeChat and
 * the two clear icons get no listener here, because the activity handles their clicks itself with
 * RxView.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private LoginActivity target;

    /**
     * These views keep references so unbind can remove the click listeners set on them.
     */
    private View view2131493225;
    private View view2131493046;
    private View view2131493376;
    private View view2131493355;
    private View view2131493364;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with a message naming the field and method if the id is missing
        // from the layout. The same view then serves as both the field and the click source.
        view = Utils.findRequiredView(source, R.id.rlMain, "field 'main' and method 'hideKey'");
        target.main = Utils.castView(view, R.id.rlMain, "field 'main'", RelativeLayout.class);
        view2131493225 = view;
        // ButterKnife's debouncing listener ignores quick repeat clicks before forwarding the
        // tapped view to hideKey.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideKey(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131493046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        // Views with no click handler are found and cast in one step.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'gotoRegister'");
        target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        view2131493376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'gotoForget'");
        target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
        view2131493355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoForget();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'login'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        view2131493364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // These three are bound without listeners; the activity throttles their clicks through
        // RxView in onCreate and init.
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
        target.ivClearUser = Utils.findRequiredViewAsType(source, R.id.ivClearUser, "field 'ivClearUser'", ImageView.class);
        target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.ivClearPassword, "field 'ivClearPassword'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and clears it first, so a second unbind call throws instead of running
        // again.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main = null;
        target.ivBack = null;
        target.ivLogo = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvRegister = null;
        target.tvForget = null;
        target.tvLogin = null;
        target.ivWeChat = null;
        target.ivClearUser = null;
        target.ivClearPassword = null;

        // Removing the listeners drops the anonymous classes that still refer to the activity.
        view2131493225.setOnClickListener(null);
        view2131493225 = null;
        view2131493046.setOnClickListener(null);
        view2131493046 = null;
        view2131493376.setOnClickListener(null);
        view2131493376 = null;
        view2131493355.setOnClickListener(null);
        view2131493355 = null;
        view2131493364.setOnClickListener(null);
        view2131493364 = null;
    }
}

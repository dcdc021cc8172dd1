/*
 * Connects SettingActivity's annotated fields and click methods to the views of its layout, and
 * later undoes that. The one-argument constructor searches under the window's decor view. The
 * two-argument constructor looks up each id, casts the views that need a typed field, and installs
 * debouncing listeners that forward to the activity's click methods. Each clickable view is kept
 * in its own field so that unbind can remove its listener. unbind works once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.cymevio.pl.module_user.user.setting;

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

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private SettingActivity target;

    /**
     * These views are held only so that unbind can detach their listeners.
     */
    private View view2131493046;
    private View view2131493365;
    private View view2131493339;
    private View view2131493349;
    private View view2131493375;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searching the decor view means the activity's content view must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing, and the quoted description names the
        // field or method in the error.
        target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
        // ivBack serves both as a field and as a click target, so it is looked up once, then cast
        // for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
        target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
        view2131493046 = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
        // quick double tap does not call goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
        // The remaining click targets have no matching fields, so their views are never cast.
        view = Utils.findRequiredView(source, R.id.tvLogout, "method 'logout'");
        view2131493365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClearCache, "method 'clearCache'");
        view2131493339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'gotoFeedback'");
        view2131493349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoFeedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRecommend, "method 'gotoShare'");
        view2131493375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any later unbind call reaches the exception
        // above.
        this.target = null;

        target.tool = null;
        target.back = null;
        target.tvVersion = null;
        target.tvAbout = null;
        target.tvPolicy = null;

        // Removing the listeners drops the anonymous classes that hold references to the activity.
        view2131493046.setOnClickListener(null);
        view2131493046 = null;
        view2131493365.setOnClickListener(null);
        view2131493365 = null;
        view2131493339.setOnClickListener(null);
        view2131493339 = null;
        view2131493349.setOnClickListener(null);
        view2131493349 = null;
        view2131493375.setOnClickListener(null);
        view2131493375 = null;
    }
}

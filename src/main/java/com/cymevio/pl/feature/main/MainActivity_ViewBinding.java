/*
 * Binds MainActivity's pager and bottom navigation fields to the views with ids viewPager and tab,
 * looking them up from the window's decor view by default. unbind clears both fields and may be
 * called only once.
 */
package com.cymevio.pl.feature.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.widget.NoSlideViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType requires the view to exist and match the given class; the string
        // names the field in its error.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field "
                + "'viewpager'", NoSlideViewPager.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'navigationView'", PageNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.navigationView = null;
    }
}

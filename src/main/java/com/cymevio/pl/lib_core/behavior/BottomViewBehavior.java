/*
 * CoordinatorLayout behavior that pins a view to the parent's bottom and slides it down as an
 * AppBarLayout scrolls away. layoutDependsOn makes CoordinatorLayout call onDependentViewChanged
 * whenever the app bar moves, and that method copies the app bar's offset into the child's
 * translation.
 */
package com.cymevio.pl.lib_core.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class BottomViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public BottomViewBehavior() {
    }

    /**
     * Required so the behavior can be declared from XML layout attributes.
     */
    public BottomViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the top margin before the default layout runs. For example, a parent of 1920 px and a
     * child of 150 px give a margin of 1770, which places the child flush with the bottom. Both
     * views must already be measured.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).topMargin = parent.getMeasuredHeight() - child.getMeasuredHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The app bar behavior's offset is zero when expanded and negative when scrolled, so
        // negating it (for example, -200 becomes 200) pushes the child down by the same distance.
        // The cast requires the app bar to use AppBarLayout.Behavior.
        int offset = -((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior()).getTopAndBottomOffset();
        ViewCompat.setTranslationY(child, offset);
        // False tells CoordinatorLayout that the child's size and position were not changed, since
        // only the translation is set.
        return false;
    }
}

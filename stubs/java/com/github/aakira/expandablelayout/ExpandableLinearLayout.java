/*
 * Stand-in for com.github.aakira.expandablelayout (ExpandableLayout, which no registry here serves):
 * a LinearLayout that opens to the height of its children or closes to nothing, animated, and
 * tells a listener before it opens or closes.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * Animates its height between zero and its children's measured height, calling onPreOpen or
 * onPreClose first. Unlike the library, this stub ignores the ael_ XML attributes such as
 * ael_expanded and ael_duration: it always starts open, lays out vertically and animates for a
 * fixed 300 ms.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION = 300;

    private boolean expanded = true;
    private int contentHeight;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private ExpandableLayoutListener listener;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /** Measures the children again, so that the open height takes in rows added since. */
    public void initLayout() {
        measureContent();
        if (expanded && (animator == null || !animator.isRunning())) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setExpanded(boolean expanded) {
        if (animator != null) {
            animator.cancel();
        }
        this.expanded = expanded;
        setHeight(expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public void expand() {
        if (expanded) {
            return;
        }
        if (listener != null) {
            listener.onPreOpen();
        }
        expanded = true;
        measureContent();
        animateHeight(currentHeight(), contentHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        if (listener != null) {
            listener.onPreClose();
        }
        expanded = false;
        animateHeight(currentHeight(), 0, 0);
    }

    private void measureContent() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
    }

    private int currentHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.height >= 0 ? params.height : getHeight();
    }

    private void animateHeight(int from, int to, final int finalHeight) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> setHeight((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setHeight(finalHeight);
                }
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}

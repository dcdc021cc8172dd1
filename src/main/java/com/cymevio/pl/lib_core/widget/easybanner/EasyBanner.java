/*
 * Builds an auto-turning banner from a ViewPager and an indicator row stacked in a FrameLayout.
 * init copies the items and installs an adapter that repeats them many times, starting in the
 * middle so the user can swipe either way, and each page index maps to an item by modulo. A
 * self-reposting runnable advances one page every switchTime milliseconds while the view is
 * attached, has more than one item and is not touched. The page change listener set in the
 * constructor keeps the dots in step with the item shown.
 */
package com.cymevio.pl.lib_core.widget.easybanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: a ViewPager that loops over its items and turns to the next one every switch time while
 * it is not touched, with a row of indicator dots.
 */
public class EasyBanner extends FrameLayout {

    /** Shows the indicator dots. */
    public static final int STYLE_INDICATOR = 0;
    /** Hides them. */
    public static final int STYLE_NO_INDICATOR = 1;

    /** How many rounds of the items the pager holds on each side of its start. */
    private static final int LOOPS = 500;

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, CENTER_HORIZONTAL, ALIGN_PARENT_RIGHT
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * The items as given to init; their count n drives the adapter count, the number of dots and
     * every modulo.
     */
    private final List<Object> datas = new ArrayList<>();
    private HolderCreator<? extends Holder<?>> holderCreator;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int[] pageIndicator;
    private int switchTime;
    /**
     * True only while turnTask is meant to run; turnTask checks it before moving, so clearing it
     * ends the chain.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                // Moves one page forward and reposts itself, so each run schedules the next.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, switchTime);
            }
        }
    };

    public EasyBanner(@NonNull Context context) {
        this(context, null);
    }

    public EasyBanner(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyBanner(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * Shows the items, each page made by a holder from holderCreator. The pager starts on the
     * first item.
     */
    public <T> EasyBanner init(HolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        viewPager.setAdapter(new BannerAdapter());
        // With three items the pager starts at 3 * 500 = 1500, which is item 0 with 1500 pages on
        // either side; one item or none starts at 0.
        viewPager.setCurrentItem(this.datas.size() > 1 ? LOOPS * this.datas.size() : 0, false);
        buildIndicator();
        // If the view is not attached yet, this leaves turning off, and onAttachedToWindow starts
        // it later.
        startTurning();
        return this;
    }

    public EasyBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** The listener gets the pager's own page index, which runs past the number of items. */
    public EasyBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (this.onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(this.onPageChangeListener);
        }
        this.onPageChangeListener = onPageChangeListener;
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // Called once right away, so the new listener learns the current page without waiting for
        // a swipe.
        onPageChangeListener.onPageSelected(viewPager.getCurrentItem());
        return this;
    }

    /** {@link #STYLE_INDICATOR} or {@link #STYLE_NO_INDICATOR}. */
    public EasyBanner setBannerStyle(int style) {
        indicatorLayout.setVisibility(style == STYLE_INDICATOR ? VISIBLE : GONE);
        return this;
    }

    /** Drawables of a dot: {normal, selected}. */
    public EasyBanner setPageIndicator(int[] pageIndicator) {
        this.pageIndicator = pageIndicator;
        buildIndicator();
        return this;
    }

    public EasyBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // These are the FrameLayout params from the constructor's addView; setting them back makes
        // the changed gravity take effect.
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        switch (align) {
            case ALIGN_PARENT_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case ALIGN_PARENT_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    /** Turns the pages every switchTime milliseconds; 0 or less stops turning. */
    public EasyBanner setSwitchTime(int switchTime) {
        this.switchTime = switchTime;
        // Restarts the timer, so the first turn comes a full switchTime after this call.
        startTurning();
        return this;
    }

    /** The index of the item shown. */
    public int getCurrentItem() {
        // E.g. pager page 1504 with three items shows item 1504 % 3 = 1; with no items the result
        // is 0 and no modulo by zero is taken.
        return datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
    }

    private void startTurning() {
        // Removing any queued run first keeps repeated calls from stacking several chains of
        // turnTask.
        removeCallbacks(turnTask);
        turning = switchTime > 0 && datas.size() > 1 && isAttachedToWindow();
        if (turning) {
            postDelayed(turnTask, switchTime);
        }
    }

    private void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before detaching, so no turn is posted to a view that has left the window.
        stopTurning();
        super.onDetachedFromWindow();
    }

    /** Pages do not turn by themselves while a finger is on the banner. */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // No dots are shown without drawables or with fewer than two items; the old dots are
        // removed either way.
        if (pageIndicator == null || datas.size() < 2) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (pageIndicator == null) {
            return;
        }
        int current = getCurrentItem();
        // Dot i gets pageIndicator[1] when its item is shown and pageIndicator[0] otherwise, so
        // the array needs at least two entries.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(pageIndicator[i == current ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // n items repeat 1000 times, e.g. 3000 pages for three; with one item or none there is
            // no loop, so the pager cannot be swiped away from it.
            return datas.size() > 1 ? datas.size() * LOOPS * 2 : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Page 1501 with three items shows item 1501 % 3 = 1; getCount is 0 when there are no
            // items, so this line is never reached with n at 0.
            final int index = position % datas.size();
            // Each page gets a new holder; the cast to Holder<Object> is unchecked, and datas
            // holds only the items init was given along with this creator.
            Holder<Object> holder = (Holder<Object>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, datas.get(index));
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The listener gets the item index, not the pager page.
                    onItemClickListener.onItemClick(index);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

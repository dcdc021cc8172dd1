/*
 * Stand-in for me.majiajie.pagerbottomtabstrip (PagerBottomTabStrip, whose pre-AndroidX builds no
 * registry here serves): a bottom bar of tab item views in a row; a tap selects a tab, checks it
 * and tells the listeners; setupWithViewPager keeps the tab and the pager page in step.
 */
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/** Selects the bar's tabs and tells the listeners. */
public class NavigationController {

    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;
    private ViewPager pager;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
        if (!items.isEmpty()) {
            selected = 0;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(i == 0);
            }
        }
    }

    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (index == selected) {
            for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onRepeat(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelected(index, old);
        }
        if (pager != null && pager.getCurrentItem() != selected) {
            setSelect(pager.getCurrentItem());
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * A page turned on the pager selects its tab. A tapped tab leaves turning the page to the
     * listeners; when they keep the page, the bar goes back to the page's tab.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    setSelect(position);
                }
            }
        });
        if (selected >= 0 && viewPager.getCurrentItem() != selected) {
            viewPager.setCurrentItem(selected, false);
        }
    }
}

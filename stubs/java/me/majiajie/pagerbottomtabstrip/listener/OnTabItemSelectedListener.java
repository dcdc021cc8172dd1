/*
 * Stand-in for me.majiajie.pagerbottomtabstrip (PagerBottomTabStrip, whose pre-AndroidX builds no
 * registry here serves): a bottom bar of tab item views in a row; a tap selects a tab, checks it
 * and tells the listeners; setupWithViewPager keeps the tab and the pager page in step.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    /** A tab other than the current one was selected. */
    void onSelected(int index, int old);

    /** The current tab was tapped again. */
    void onRepeat(int index);
}

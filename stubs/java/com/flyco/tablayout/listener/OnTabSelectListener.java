/*
 * Stand-in for com.flyco.tablayout (FlycoTabLayout, which no registry here serves): a segmented
 * row of text tabs; a tap selects a tab and tells the listener, setCurrentTab only moves the mark.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

/*
 * Stand-in for com.github.aakira.expandablelayout (ExpandableLayout, which no registry here serves):
 * a LinearLayout that opens to the height of its children or closes to nothing, animated, and
 * tells a listener before it opens or closes.
 */
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onPreOpen();

    void onPreClose();
}

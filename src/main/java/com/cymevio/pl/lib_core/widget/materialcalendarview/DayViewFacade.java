package com.cymevio.pl.lib_core.widget.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators set on a day: spans over its label and a background.
 */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();
    Drawable backgroundDrawable;

    DayViewFacade() {
    }

    /** A span over the whole label, e.g. a ForegroundColorSpan. */
    public void addSpan(Object span) {
        spans.add(span);
    }

    /** The last decorator to set it wins. */
    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }
}

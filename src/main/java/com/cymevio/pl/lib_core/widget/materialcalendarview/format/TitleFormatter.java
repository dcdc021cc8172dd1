package com.cymevio.pl.lib_core.widget.materialcalendarview.format;

import com.cymevio.pl.lib_core.widget.materialcalendarview.CalendarDay;

/**
 * Interface to define how the month title is formatted
 */
public interface TitleFormatter {

    /**
     * @param day a {@linkplain CalendarDay} for which month is displayed
     * @return text to use as a title
     */
    CharSequence format(CalendarDay day);

}

package com.cymevio.pl.lib_core.widget.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.widget.materialcalendarview.CalendarDay;

/**
 * Interface to define how day of month text is computed
 */
public interface DayFormatter {

    /**
     * Default formatting treats dates as numbers
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();

    /**
     * @param day a {@linkplain CalendarDay} for a day on the calendar
     * @return a string to use as label for that date
     */
    @NonNull
    String format(@NonNull CalendarDay day);

}

package com.cymevio.pl.lib_core.widget.materialcalendarview.format;

import com.cymevio.pl.lib_core.widget.materialcalendarview.CalendarUtils;

/**
 * Interface to define how the weekday title is formatted
 */
public interface WeekDayFormatter {

    /**
     * @param dayOfWeek a int for a day on the calendar from {@link java.util.Calendar} for the first day of the week
     * @return text label for the day of the week
     */
    CharSequence format(int dayOfWeek);

    /**
     * Default formatter, built on the calendar from {@linkplain CalendarUtils#getInstance()}
     */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

}

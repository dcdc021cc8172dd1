/*
 * Returns a short week day name by moving the given calendar to the requested day of week and
 * asking for that day's short name in the default locale.
 */
package com.cymevio.pl.lib_core.widget.materialcalendarview.format;

import java.util.Calendar;
import java.util.Locale;

/**
 * Short week day names of the calendar's locale.
 */
public class CalendarWeekDayFormatter implements WeekDayFormatter {

    private final Calendar calendar;

    public CalendarWeekDayFormatter(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        // This changes the date held by the caller's calendar on every call.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}

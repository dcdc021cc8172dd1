package com.cymevio.pl.lib_core.widget.materialcalendarview;

import java.util.Calendar;

/**
 * Calendars for the widget: weeks start on Sunday, whatever the locale says.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /** A new calendar set to now. */
    public static Calendar getInstance() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        return calendar;
    }
}

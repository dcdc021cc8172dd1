package com.cymevio.pl.lib_core.widget.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.widget.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Use a {@linkplain DateFormat} to compute the string for a day
 */
public class DateFormatDayFormatter implements DayFormatter {

    /**
     * Shared by every call to format; SimpleDateFormat is not thread-safe, so format from one
     * thread.
     */
    private final DateFormat dateFormat;

    /**
     * Uses {@linkplain Locale#getDefault()} and pattern {@code d} to display day number
     */
    public DateFormatDayFormatter() {
        // Pattern d prints the day of month without padding, so the 5th gives "5", not "05".
        dateFormat = new SimpleDateFormat("d", Locale.getDefault());
    }

    public DateFormatDayFormatter(@NonNull DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @NonNull
    @Override
    public String format(@NonNull CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}

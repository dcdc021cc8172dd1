/*
 * Formats a month title by passing the day's Date to one SimpleDateFormat, created with the
 * object, that uses a fixed pattern and the China locale.
 */
package com.cymevio.pl.lib_core.widget.materialcalendarview;

import com.cymevio.pl.lib_core.widget.materialcalendarview.format.TitleFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Month title such as "2019年8月".
 */
public class PlDateFormatter implements TitleFormatter {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);

    @Override
    public CharSequence format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}

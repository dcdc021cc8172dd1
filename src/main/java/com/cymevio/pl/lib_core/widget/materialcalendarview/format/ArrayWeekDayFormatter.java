package com.cymevio.pl.lib_core.widget.materialcalendarview.format;

/**
 * Week day labels from an array that starts with Sunday.
 */
public class ArrayWeekDayFormatter implements WeekDayFormatter {

    private final CharSequence[] weekDayLabels;

    /**
     * @param weekDayLabels seven labels, Sunday first
     */
    public ArrayWeekDayFormatter(CharSequence[] weekDayLabels) {
        this.weekDayLabels = weekDayLabels;
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        return weekDayLabels[dayOfWeek - 1];
    }
}

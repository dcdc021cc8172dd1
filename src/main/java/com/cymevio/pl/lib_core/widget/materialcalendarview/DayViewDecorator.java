package com.cymevio.pl.lib_core.widget.materialcalendarview;

/**
 * Decorates the days it picks: shouldDecorate chooses them, decorate styles them through the
 * facade.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}

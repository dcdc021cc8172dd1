/*
 * Carries a start and end date string pair; CompeteFragment forwards both to the presenter's round
 * query.
 */
package com.cymevio.pl.module_main_compete.event;

public class CalendarDateChangeEvent {
    public String startDate;
    public String endDate;
    public CalendarDateChangeEvent(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}

/*
 * Pairs a list of matches with the start date they were queried for; CompeteFragment posts it once
 * the presenter's sorted results arrive, and only when that date is non-empty.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.MatchDetail;

import java.util.List;

public class CalendarGetDataEvent {
    public List<MatchDetail> data;
    public String startDate;
    public CalendarGetDataEvent(List<MatchDetail> data, String startDate) {
        this.data = data;
        this.startDate = startDate;
    }
}

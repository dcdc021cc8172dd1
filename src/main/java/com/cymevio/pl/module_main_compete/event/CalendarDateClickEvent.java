/*
 * Wraps one MatchDetail in a plain object so it can travel as an event payload.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.MatchDetail;

public class CalendarDateClickEvent {
    public MatchDetail matchDetail;

    public CalendarDateClickEvent(MatchDetail matchDetail) {
        this.matchDetail = matchDetail;
    }
}

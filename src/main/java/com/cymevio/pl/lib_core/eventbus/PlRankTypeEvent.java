/*
 * Carries a season plus home/away and sort strings in public mutable fields; the no-argument
 * constructor leaves all three null.
 */
package com.cymevio.pl.lib_core.eventbus;

import com.cymevio.pl.lib_core.entity.PlSeason;

public class PlRankTypeEvent {
    public PlSeason season;
    public String homeAway;
    public String Sort;

    public PlRankTypeEvent() {
    }

    public PlRankTypeEvent(PlSeason season, String homeAway, String sort) {
        this.season = season;
        this.homeAway = homeAway;
        Sort = sort;

    }
}

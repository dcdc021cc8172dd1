/*
 * Carries the ranking table entries for the home and guest sides, plus a competeId, as one event
 * object. Each entry is stored as given, so a receiver sees whatever was passed, null included.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.CompeteRanking;

public class RenderCurrentSeasonStatusEvent {
    public RenderCurrentSeasonStatusEvent(CompeteRanking.RankingTable.EntriesBean homeRanking, CompeteRanking.RankingTable.EntriesBean guestRanking, long competeId) {
        this.homeRanking = homeRanking;
        this.guestRanking = guestRanking;
        this.competeId = competeId;
    }

    public CompeteRanking.RankingTable.EntriesBean homeRanking;
    public CompeteRanking.RankingTable.EntriesBean guestRanking;
    public long competeId;
}

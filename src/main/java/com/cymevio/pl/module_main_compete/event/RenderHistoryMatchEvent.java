/*
 * Packs a MatchHistory with the home and guest club ids and a competeId into one event; the club
 * ids are ints while competeId is a long.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.MatchHistory;

public class RenderHistoryMatchEvent {
    public MatchHistory matchHistory;
    public int homeClubId;
    public int guestClubId;
    public long competeId;

    public RenderHistoryMatchEvent(MatchHistory matchHistory, int homeClubId, int guestClubId, long competeId) {
        this.matchHistory = matchHistory;
        this.homeClubId = homeClubId;
        this.guestClubId = guestClubId;
        this.competeId = competeId;
    }
}

/*
 * Bundles a RecentMatches result with the home and guest club ids and a competeId, so both sides'
 * ids travel with the match data in one event.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.RecentMatches;

public class RenderRencentGamesEvent {
    public RecentMatches matches;
    public int homeClubId;
    public int guestClubId;
    public long competeId;
    public RenderRencentGamesEvent(RecentMatches matches, int homeClubId,int guestClubId, long competeId) {
        this.matches = matches;
        this.homeClubId = homeClubId;
        this.guestClubId = guestClubId;
        this.competeId = competeId;
    }
}

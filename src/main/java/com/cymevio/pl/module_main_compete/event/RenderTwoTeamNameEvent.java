/*
 * Carries the home and guest team name strings together with a competeId as one event object.
 */
package com.cymevio.pl.module_main_compete.event;

public class RenderTwoTeamNameEvent {
    public RenderTwoTeamNameEvent(String homeTeamName, String guestTeamName, long competeId) {
        this.homeTeamName = homeTeamName;
        this.guestTeamName = guestTeamName;
        this.competeId = competeId;
    }

    public String homeTeamName;
    public String guestTeamName;
    public long competeId;
}

/*
 * Carries the TeamDetailData of both sides and a competeId as a single event object, storing the
 * references exactly as passed to the constructor.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.lib_core.entity.TeamDetailData;

public class RenderMatchStatEvent {
    public RenderMatchStatEvent(TeamDetailData homeTeamData, TeamDetailData guestTeamData, long competeId) {
        this.homeTeamData = homeTeamData;
        this.guestTeamData = guestTeamData;
        this.competeId = competeId;
    }

    public TeamDetailData homeTeamData;
    public TeamDetailData guestTeamData;
    public long competeId;
}

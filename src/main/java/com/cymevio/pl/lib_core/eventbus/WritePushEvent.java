/*
 * Wraps a list of PlTeam objects; getTeams returns the same list reference the constructor stored,
 * not a copy.
 */
package com.cymevio.pl.lib_core.eventbus;

import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.List;

public class WritePushEvent {
    private List<PlTeam> teams;//选取的球队

    public WritePushEvent(List<PlTeam> teams) {
        this.teams = teams;
    }

    public List<PlTeam> getTeams() {
        return teams;
    }
}

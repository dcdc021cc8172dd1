/*
 * Bundles one team's lineup data into a single event object: two Player lists (players and subs),
 * a MatchEvent list in subsEvent, a home flag, the team name and a competeId. The constructor
 * stores the references it is given, without copying the lists.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.MatchEvent;
import com.cymevio.pl.module_main_compete.entity.Player;

import java.util.List;

public class RecieveLineupDataEvent {
    public RecieveLineupDataEvent(List<Player> players, List<Player> subs, List<MatchEvent> subsEvent, boolean isHome, String teamName, long competeId) {
        this.players = players;
        this.subs = subs;
        this.subsEvent = subsEvent;
        this.isHome = isHome;
        this.teamName = teamName;
        this.competeId = competeId;
    }

    public List<Player> players;
    public List<Player> subs;
    public List<MatchEvent> subsEvent;
    public boolean isHome;
    public String teamName;
    public long competeId;
}

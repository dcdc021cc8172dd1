/*
 * Wraps one PlTeam given to the constructor and returns it unchanged from getTeam; there is no
 * setter.
 */
package com.cymevio.pl.lib_core.eventbus;

import com.cymevio.pl.lib_core.entity.PlTeam;

//设置支持球队成功

public class SetSupportEvent {
    private PlTeam team;

    public SetSupportEvent(PlTeam team) {
        this.team = team;
    }

    public PlTeam getTeam() {
        return team;
    }
}

/*
 * Groups one team's season with its officials and its players, reusing Player.Owner for each
 * player.
 */
package com.cymevio.pl.module_data.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.List;

public class Staff {
    public PlTeam team;
    public CompSeason compSeason;
    public List<Officials> officials;
    public List<Player.Owner> players;
}

/*
 * Holds a team together with its players and officials.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.List;

/**
 * 功能：球队人员
 */
public class StaffData {
    public PlTeam team;
    public List<Player> players;
    public List<MatchOfficial> officials;//比赛官员

}

/*
 * Holds a team's score in one match alongside its win counts in total, at home and away.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

/**
 * 功能：比赛的队伍
 */
public class MatchTeam {
    public PlTeam team;
    public int score;
    public int wins;
    public int awayWins;
    public int homeWins;
}

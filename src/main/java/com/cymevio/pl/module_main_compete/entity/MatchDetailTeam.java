/*
 * Holds one side of a match: its names, team id, starting line-up and substitutes.
 */
package com.cymevio.pl.module_main_compete.entity;

import java.util.ArrayList;

/**
 * 功能：比赛的队伍
 */
public class MatchDetailTeam {
    public String name;
    public String name_cn;
    public int teamId;
    public ArrayList<Player> lineup;
    public ArrayList<Player> substitutes;

}

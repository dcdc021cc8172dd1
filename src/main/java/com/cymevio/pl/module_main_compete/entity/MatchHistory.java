/*
 * Holds the head-to-head record between teams: per-team results, past fixtures, and counts of
 * matches played and draws.
 */
package com.cymevio.pl.module_main_compete.entity;

import java.util.List;

/**
 * 功能：历史交锋
 */
public class MatchHistory {
    public List<MatchTeam> teamResults;//队伍结果
    public List<MatchDetail> fixtureResults;//比赛结果
    public int matchesPlayed;//比赛次数
    public int draws;//平局次数

    /**
     * Lists print through their own toString, so each MatchDetail and MatchTeam appears as its
     * default object text.
     */
    @Override
    public String toString() {
        return "MatchHistory{" +
                "teamResults=" + teamResults +
                ", fixtureResults=" + fixtureResults +
                ", matchesPlayed=" + matchesPlayed +
                ", draws=" + draws +
                '}';
    }
}

/*
 * Pairs the recent matches of the home team with those of the away team.
 */
package com.cymevio.pl.module_main_compete.entity;

import java.util.List;

public class RecentMatches {
    public List<MatchDetail> homeTeamMatches;//主队比赛
    public List<MatchDetail> guestTeamMatches;//客队比赛

    /**
     * Stores the given lists as they are, without copying.
     */
    public RecentMatches(List<MatchDetail> homeTeamMatches, List<MatchDetail> guestTeamMatches) {
        this.homeTeamMatches = homeTeamMatches;
        this.guestTeamMatches = guestTeamMatches;
    }
}

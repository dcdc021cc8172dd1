/*
 * Holds a league table as plain public fields: one or more tables, each tagged with a game week
 * and listing per-team entries with overall, home and away records.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.PlOverall;
import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.List;

/**
 * 功能：积分榜
 */
public class CompeteRanking {

    public boolean dynamicallyGenerated;
    public boolean live;
    public List<RankingTable> tables;

    public static class RankingTable {

        public int gameWeek;
        public List<EntriesBean> entries;

        public static class EntriesBean {

            public PlOverall away;
            public PlOverall home;
            public PlOverall overall;
            public int position;
            public int startingPosition;
            public PlTeam team;

        }
    }
}

/*
 * Holds one match event as plain fields: the main person and the assister, each identified by id,
 * name and logo, plus the match clock, the wall time and the attached score.
 */
package com.cymevio.pl.module_main_compete.entity;

/**
 * 功能：比赛事件
 */
public class MatchEvent {

    public int id;
    public String type;
    public ClockBean clock;
    public int assistId;
    public String description;
    public TimeBean time;
    public String phase;
    public ScoreBean score;
    public int personId;
    public int teamId;
    public String person_name;
    public String name_cn_assist;
    public int player_id_assist;
    public String person_logo;
    public String person_logo_assist;

    /**
     * Separate from MatchDetail.ClockBean, so the two are not interchangeable.
     */
    public static class ClockBean {

        public int secs;
        public String label;
    }

    public static class TimeBean {

        public String label;
        public long millis;
        public int gmtOffset;
    }

    public static class ScoreBean {

        public int homeScore;
        public int awayScore;
    }
}

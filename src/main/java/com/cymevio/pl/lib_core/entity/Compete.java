/*
 * Gson model for a single match: kickoff times, clock, gameweek, goals, ground and the teams with
 * their scores. The nested classes mirror nested JSON objects, and field names equal JSON keys
 * except for game. Ids, times and counts use Number, so any numeric JSON value fits without fixing
 * a Java type.
 */
package com.cymevio.pl.lib_core.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Compete {
    public Number id;
    public String phase;
    public String fixtureType;
    public Number attendance;
    public String outcome;
    public boolean shootout;
    public boolean extraTime;
    public String status;
    public boolean replay;
    public Kickoff kickoff;
    public Kickoff provisionalKickoff;
    public Clock clock;
    /**
     * Filled from the JSON key gameweek, not from a key named game.
     */
    @SerializedName("gameweek")
    public GameWeek game;
    public List<Goals> goals;
    public Ground ground;
    public List<Teams> teams;


    public class Teams {
        public PlTeam team;
        /**
         * A missing score key leaves this at 0, the same value as a real zero score.
         */
        public int score;

    }

    public class Goals {
        public Clock clock;
        public Number personId;
        public Number assistId;
        public String description;
        public String type;
        public String phase;
    }

    public class Ground {
        public Number id;
        public String name;
        public String city;

    }


    public class Clock {
        public Number secs;
        /**
         * Spelled lable, so Gson fills it only from a JSON key with that exact spelling.
         */
        public String lable;
    }

    public class Kickoff {
        public Number millis;
        public Number gmtOffset;
        public String label;
        public Number completeness;
    }

    /**
     * Separate from the top-level GameWeek entity; this one nests the season and its competition.
     */
    public class GameWeek {
        public Number id;
        public int gameweek;
        public CompSeason compSeason;

        public class CompSeason {
            public Number id;
            public String label;
            public Competition competition;

            public class Competition {
                public Number id;
                public String description;
                public String level;
                public String abbreviation;
            }
        }
    }
}

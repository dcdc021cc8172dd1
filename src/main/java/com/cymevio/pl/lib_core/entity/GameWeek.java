/*
 * Gson model for one gameweek with its start and end times, season and match count. FromBean and
 * UntilBean have the same shape: millis, GMT offset, label and completeness.
 */
package com.cymevio.pl.lib_core.entity;

import com.google.gson.annotations.SerializedName;

public class GameWeek {

    public int id;
    public int gameweek;
    public String status;
    public FromBean from;
    public UntilBean until;
    public CompSeasonBean compSeason;
    public int matches;

    public static class FromBean {
        public long millis;
        public int gmtOffset;
        public String label;
        public int completeness;
    }

    public static class UntilBean {
        public long millis;
        public int gmtOffset;
        public String label;
        public int completeness;
    }

    public static class CompSeasonBean {
        public String label;
        /**
         * Filled from the JSON key id, so renaming this field does not change parsing.
         */
        @SerializedName("id")
        public int idX;
    }
}

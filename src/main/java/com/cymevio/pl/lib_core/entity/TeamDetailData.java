/*
 * Holds a team's id, Chinese name, logo and a list of stats; the list starts as an empty
 * ArrayList, so it is non-null unless replaced. toString prints all four fields, with the list
 * rendered by its own toString.
 */
package com.cymevio.pl.lib_core.entity;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailData {
    public String id;
    public String name_cn;
    public String team_logo;
    public List<Stats> stats = new ArrayList<>();

    @Override
    public String toString() {
        return "TeamDetailData{" +
                "id='" + id + '\'' +
                ", name_cn='" + name_cn + '\'' +
                ", team_logo='" + team_logo + '\'' +
                ", stats=" + stats +
                '}';
    }

    /**
     * Non-static inner class, so building one needs an enclosing TeamDetailData; value is a
     * Number, so it can carry integer or decimal stats.
     */
    public class Stats {

        public String description;
        public String name;
        public String name_cn;
        public Number value;

        public AdditionalInfo additionalInfo;
        public class AdditionalInfo {
        }
    }

}

/*
 * Response envelope of code, msg and desc whose data holds one team record with its club and
 * grounds; public fields, no behavior.
 */
package com.cymevio.pl.module_data.entity;

import com.cymevio.pl.lib_core.entity.TeamList;

import java.util.List;

public class CompeteTeam {

    public int code;
    public String msg;
    public String desc;
    public Data data;

    public class Data {

        public String color;
        /**
         * id is a Number, so readers must check for null and pick intValue or longValue to read
         * it.
         */
        public Number id;
        public String shortName;
        public String name_cn;
        public String name;
        public String bg_img;
        public String website_en;
        public String website_cn;
        public String bg_img_textstream;
        public String team_logo;
        public ClubBean club;
        public String teamType;
        public List<TeamList.content.Grounds> grounds;

        public  class ClubBean {

            public String shortName;
            public String abbr;
            public int id;
            public String name;
        }
    }
}

/*
 * Response envelope whose data is a list of player profiles, each with shirt and position info,
 * national team, current and previous PlTeam and a logo. The list starts empty rather than null;
 * nested types are non-static inner classes of Data.
 */
package com.cymevio.pl.module_data.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {

    public int code;
    public String msg;
    /**
     * Defaults to a new empty ArrayList, so data is non-null until reassigned.
     */
    public List<Data> data= new ArrayList<>();

    public class Data {

        public Info info;
        public NationalTeam nationalTeam;
        public String name_cn;
        public int id;
        /**
         * playerId is a String while id is an int, so the two cannot be compared without
         * conversion.
         */
        public String playerId;
        public String age;
        public boolean active;
        public PlTeam previousTeam;
        public PlTeam currentTeam;
        public String person_logo;

        public class Info {

            public Number shirtNum;
            public String position;
            public String positionInfo;
            public boolean loan;
        }

        public class NationalTeam {

            public String logo;
            public String isoCode;
            public String name_cn;
            public String country;
            public String demonym;
        }

        public class Birth {

            public Date date;
            public Country country;
            public String place;

            public class Date {

                public Number millis;
                public String label;
            }

            public class Country {

                public String logo;
                public String isoCode;
                public String name_cn;
                public String country;
                public String demonym;
            }
        }
    }
}

/*
 * Ranked entry pairing a stat value, rank, name and description with the player who owns it. Owner
 * carries the player's full profile: name parts, shirt and position info, birth, debut, national
 * team, current and previous PlTeam, and career totals. Every nested class is a non-static inner
 * class, so creating one with new needs an enclosing instance.
 */
package com.cymevio.pl.module_data.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

public class Player {

    public String description;
    public Number value;
    public Number rank;
    public String name;
    public Owner owner;

    /**
     * Owner is also used on its own as the element type of Staff.players.
     */
    public class Owner {

        public Info info;
        public NationalTeam nationalTeam;
        public Name name;
        public Birth birth;
        public String team_logo;
        public Debut debut;
        public TeamHistory teamHistory;
        /**
         * height, weight, id and playerId are Number objects that may be null, so unbox them with
         * care before arithmetic.
         */
        public Number height;
        public String name_cn;
        public Number id;
        public Number playerId;
        public Number weight;
        public String age;
        public boolean active;
        public PlTeam previousTeam;
        public PlTeam currentTeam;
        public String person_logo;
        public String person_logo_big;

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

        public class Name {

            public String display;
            public String last;
            public String middle;
            public String first;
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

        public class Debut {

            /**
             * Primitive long, so unlike Birth.Date.millis it is never null and starts at 0.
             */
            public long millis;
            public String label;
        }

        public class TeamHistory {

            public int appearances;
            public int appearancesAsSub;
            public int goals;
        }

    }

}

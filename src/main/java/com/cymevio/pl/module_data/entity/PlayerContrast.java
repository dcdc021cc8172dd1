/*
 * Response envelope for comparing a player: data pairs a list of named stats with the player
 * entity they describe. Each Stats row gives a name, name_cn, a description and a Double value;
 * Entity repeats the player profile fields also found in PlayerList.Data. All nested classes are
 * non-static inner classes, so each needs an enclosing instance.
 */
package com.cymevio.pl.module_data.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.ArrayList;
import java.util.List;

public class PlayerContrast {

    public int code;
    public String msg;
    public Data data;

    public class Data {
        /**
         * Initialised to an empty list, so stats is non-null and empty until replaced, and loops
         * over it need no null check unless something assigns null.
         */
        public List<Stats> stats = new ArrayList<>();

        public Entity entity;

        public  class Stats {

            public String name;
            public String name_cn;
            public String description;
            /**
             * Boxed Double, so a missing value is null rather than 0 and unboxing it would throw
             * NullPointerException.
             */
            public Double value;
        }


        public class Entity {

            public Info info;
            public NationalTeam nationalTeam;
            public String name_cn;
            public int id;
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
}

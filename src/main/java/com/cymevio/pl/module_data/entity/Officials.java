/*
 * Data holder for one team official: role, age, active flag and a nested birth record of date and
 * country.
 */
package com.cymevio.pl.module_data.entity;

public class Officials {

    public String age;
    public String role;
    public Birth birth;
    public String person_logo;
    public String name_cn;
    public Number officialId;
    public boolean active;
    public Number id;

    public class Birth {

        public Date date;
        public Country country;

        public class Date {

            /**
             * Number field, so it may be null and needs intValue or longValue to read.
             */
            public Number millis;
            public String label;
        }

        public class Country {

            public String logo;
            public String isoCode;
            public String name_cn;
            public String country;
            public String demomym;
        }
    }
}

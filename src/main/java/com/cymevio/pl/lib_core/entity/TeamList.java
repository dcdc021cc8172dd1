/*
 * Models a page of teams: pageInfo carries page, page size and page and entry counts, and content
 * lists team entries, each with a club and grounds. The content list, each club and each grounds
 * list start non-null. All inner classes are non-static, so each instance needs an enclosing one.
 */
package com.cymevio.pl.lib_core.entity;

import java.util.ArrayList;
import java.util.List;

public class TeamList {

    public pageInfo pageInfo;
    public List<content> content = new ArrayList<>();

    public class pageInfo{
        public int page;
        public int pageSize;
        public int numPages;
        public int numEntries;
    }

    public class content{
        public long id;
        public String name;
        public String name_cn;
        public String teamType;
        public String shortName;

        public Club club = new Club();
        public List<Grounds> grounds = new ArrayList<>();


        public String logo;

        public class Club {
            public long id;
            public String abbr;
            public String shortName;
            public String name;
        }


        /**
         * PlTeam refers to this class as TeamList.content.Grounds for its own grounds list.
         */
        public class Grounds {

            public Number id;
            public String name;
            public String name_cn;
            public class Location{
                public Number latitude;
                public Number longitude;
            }
            public String city;
            public String city_cn;
            public Number capacity;
        }
    }
}

/*
 * Plain data holder for a competition season: an id, a label and the nested competition it belongs
 * to.
 */
package com.cymevio.pl.module_data.entity;

public class CompSeason {

    public int id;
    public String label;
    public Competition competition;

    public  class Competition {

        public int id;
        public String level;
        public String abbreviation;
        public String description;
    }
}

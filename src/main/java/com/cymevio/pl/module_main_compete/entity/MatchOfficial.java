/*
 * Holds a match official's role, ids and name parts.
 */
package com.cymevio.pl.module_main_compete.entity;

/**
 * 功能：比赛官员
 */
public class MatchOfficial {

    public int id;
    public String role;
    public NameBean name;
    public BirthBean birth;
    public int matchOfficialId;

    public static class NameBean {

        public String display;
        public String first;
        public String last;
    }

    /**
     * Declares no fields, so it carries no birth data.
     */
    public static class BirthBean {

    }
}

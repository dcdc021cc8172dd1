/*
 * Holds one team's data as public fields, including a nested club record and a list of grounds
 * that reuses TeamList's Grounds type. It supplies a display name and an id to callers that use it
 * as an ILeaguePopWindowDataProvider. Identity rests on the numeric id alone: equals and hashCode
 * both use it, so two instances with the same id but different names count as one team in sets and
 * maps.
 */
package com.cymevio.pl.lib_core.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PlTeam implements ILeaguePopWindowDataProvider, Serializable {
    public String name;
    public String name_cn;
    public ClubBean club;
    public String teamType;
    public String shortName;

    public String team_logo;

    public int id;
    public String color;
    public String color_text;
    public String bg_img;
    public String bg_img_player;
    public String bg_img_website;
    public String bg_img_textstream;

    public String know_ball;
    public String home_shirt;

    public String away_shirt;
    public String away_shirt_third;
    public String app_android;
    public String home_title;
    public String away_title;
    public String away_third_title;
    public int score;
    public String website_cn;
    public String website_en;
    public String ticket_info;
    public String twitter;
    public String head_line;
    public String home_shop;
    public String away_shop;
    public String away_shop_third;
    public String club_member;
    public String partner_main;
    public String partner_arm;
    public String partner_shirt;
    public String partner_main_link;
    public String partner_arm_link;
    public String partner_shirt_link;
    public String public_accounts;
    public boolean is_pl;
    /**
     * The element type is the inner Grounds class of TeamList.content, so any change to that class
     * also changes what this list holds.
     */
    public List<TeamList.content.Grounds> grounds;




    /**
     * Prints only name, club, type, short name, id and score; every other field is left out.
     */
    @Override
    public String toString() {
        return "PlTeam{" +
                "name='" + name + '\'' +
                ", club=" + club +
                ", teamType='" + teamType + '\'' +
                ", shortName='" + shortName + '\'' +
                ", id=" + id +
                ", score=" + score +
                '}';
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers get name_cn or an empty string and
     * never null.
     */
    @Override
    public String getDisplayString() {
        return !TextUtils.isEmpty(name_cn) ? name_cn : "";
    }

    @Override
    public String getDisplayDataId() {
        return "" + id;
    }

    @Override
    public boolean equals(Object obj) {
        return this.id == ((PlTeam) obj).id;
    }

    /**
     * Returns id unchanged, which keeps hashing consistent with equals comparing only id.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public static class ClubBean {
        public int id;
        public String abbr;
        public String name;
        public String shortName;
    }


}

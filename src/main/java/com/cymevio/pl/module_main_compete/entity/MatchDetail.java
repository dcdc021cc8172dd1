/*
 * Holds one match as plain public fields: schedule, status, clock, half-time score, teams, events,
 * officials, line-ups and venue. Of its nested types only LiveStreamBean implements Parcelable, so
 * a list of streaming platforms can be parcelled on its own while MatchDetail itself cannot.
 */
package com.cymevio.pl.module_main_compete.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymevio.pl.lib_core.entity.GameWeek;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：比赛详情
 */
public class MatchDetail {

    public int id;
    public GameWeek gameweek;
    public String status;
    public boolean extraTime;
    public boolean shootout;
    public String phase;
    public String outcome;
    public ArrayList<LiveStreamBean> media;//直播平台
    public KickoffBean kickoff;
    public KickoffBean provisionalKickoff;
    public ClockBean clock;//时钟
    public long attendance;
    public HalfTimeScoreBean halfTimeScore;//主队和客队得分
    public List<MatchTeam> teams;//参赛队伍
    public List<MatchEvent> events;//比赛事件
    public List<MatchOfficial> matchOfficials;//比赛官员
    public List<MatchDetailTeam> teamLists;//列表
    public GroundBean ground;//场馆

    public static class GroundBean {
        public int id;
        public String name;
        public String name_cn;
        public String city;
    }

    /**
     * Writes media_name then media_logo; the parcel constructor must read them back in that same
     * order, or the two strings swap.
     */
    public static class LiveStreamBean implements Parcelable {
        /**
         * media_name : 平台名称
         * media_logo : 平台logo
         */

        public String media_name;
        public String media_logo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.media_name);
            dest.writeString(this.media_logo);
        }

        public LiveStreamBean() {
        }

        protected LiveStreamBean(Parcel in) {
            this.media_name = in.readString();
            this.media_logo = in.readString();
        }

        /**
         * Rebuilds a platform from a parcel through the protected constructor; newArray only
         * allocates an empty array of the given size.
         */
        public static final Creator<LiveStreamBean> CREATOR = new Creator<LiveStreamBean>() {
            @Override
            public LiveStreamBean createFromParcel(Parcel source) {
                return new LiveStreamBean(source);
            }

            @Override
            public LiveStreamBean[] newArray(int size) {
                return new LiveStreamBean[size];
            }
        };
    }

    /**
     * Used both for the scheduled and the provisional kickoff.
     */
    public static class KickoffBean {

        public String label;
        public long millis;
        public int completeness;
        public int gmtOffset;
    }

    public static class HalfTimeScoreBean {

        public int homeScore;
        public int awayScore;

    }

    /**
     * Distinct from MatchEvent.ClockBean, whose secs is an int rather than a long.
     */
    public static class ClockBean {

        public long secs;
        public String label;
    }

}

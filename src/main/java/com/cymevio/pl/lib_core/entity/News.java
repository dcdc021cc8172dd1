/*
 * Model for a news article that Gson can fill and that Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same eighteen fields in the same
 * order, and CREATOR lets the framework rebuild instances from a Parcel. toString returns every
 * field in one string.
 */
package com.cymevio.pl.lib_core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class News implements Parcelable {

    public String contents;
    public int id;
    public long publishTime;
    public int readTimes;
    public String abstracts;
    public String links;
    public String logo;
    public String title;
    public int sourceId;
    public String sourceName;
    public long createTime;
    public long updateTime;
    public int newsTypeId;
    public String newsTypeName;
    public int modeTypeId;
    public int shamReadTimes;
    public int commentCount;
    public int canComment;


    @Override
    public String toString() {
        return "News{" +
                ", contents='" + contents + '\'' +
                ", id=" + id +
                ", publishTime=" + publishTime +
                ", readTimes=" + readTimes +
                ", abstracts='" + abstracts + '\'' +
                ", links='" + links + '\'' +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", sourceId=" + sourceId +
                ", sourceName='" + sourceName + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", newsTypeId=" + newsTypeId +
                ", newsTypeName='" + newsTypeName + '\'' +
                ", modeTypeId=" + modeTypeId +
                ", shamReadTimes=" + shamReadTimes +
                ", commentCount=" + commentCount +
                ", canComment=" + canComment +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contents);
        dest.writeInt(this.id);
        dest.writeLong(this.publishTime);
        dest.writeInt(this.readTimes);
        dest.writeString(this.abstracts);
        dest.writeString(this.links);
        dest.writeString(this.logo);
        dest.writeString(this.title);
        dest.writeInt(this.sourceId);
        dest.writeString(this.sourceName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.newsTypeId);
        dest.writeString(this.newsTypeName);
        dest.writeInt(this.modeTypeId);
        dest.writeInt(this.shamReadTimes);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.canComment);
    }

    /**
     * Builds an empty instance, with numbers at zero and strings null.
     */
    public News() {
    }

    /**
     * Reads the fields back in write order. Being protected, it is reached from outside the
     * package and subclasses through CREATOR.
     */
    protected News(Parcel in) {
        this.contents = in.readString();
        this.id = in.readInt();
        this.publishTime = in.readLong();
        this.readTimes = in.readInt();
        this.abstracts = in.readString();
        this.links = in.readString();
        this.logo = in.readString();
        this.title = in.readString();
        this.sourceId = in.readInt();
        this.sourceName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.newsTypeId = in.readInt();
        this.newsTypeName = in.readString();
        this.modeTypeId = in.readInt();
        this.shamReadTimes = in.readInt();
        this.commentCount = in.readInt();
        this.canComment = in.readInt();
    }

    /**
     * Android finds this field by the exact name CREATOR when reading a parcel; renaming it stops
     * News from being read back.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new News[size];
        }
    };
}

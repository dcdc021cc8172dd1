/*
 * Stand-in for com.huantansheng.easyphotos (EasyPhotos, which no registry here serves): the album
 * is the system picker. EasyPhotosActivity opens it, copies each picked image into a file of the
 * app, adds them to the photos already selected (up to the count) and returns both lists to the
 * caller's onActivityResult under "keyOfEasyPhotosResult" (Photo) and "keyOfEasyPhotosResultPaths".
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked image; two photos are the same when their paths are. */
public class Photo implements Parcelable {

    public String name;
    public String path;
    public long time;
    public int width;
    public int height;
    public long size;
    public String type;

    public Photo(String name, String path, long time, int width, int height, long size, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.type = type;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        path = in.readString();
        time = in.readLong();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        Photo other = (Photo) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}

/*
 * Parcelable profile of a user, made of twenty string fields, that can be passed between Android
 * components. writeToParcel writes each field in declaration order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR connects that constructor to Android's
 * unparceling. The public no-argument constructor leaves every field null for code that fills the
 * fields directly.
 */
package com.cymevio.pl.lib_core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class User implements Parcelable {

    public String id;
    public String nickName;
    public String changeNickNameTimes;
    public String phoneNumber;
    public String createdAt;
    public String signature;
    public String portrait;
    public String sex;
    public String birthday;
    public String provinceid;
    public String cityid;
    public String districtid;
    public String idnum;
    public String roleId;
    public String vipinfo;
    public String extra;
    public String name;
    public String weChatId;
    public String email;
    public String changeNameTimes;

    /**
     * The order of these writes is the parcel format: adding, removing or moving a field here
     * needs the same change in User(Parcel), or every later field is read into the wrong slot. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(nickName);
        parcel.writeString(changeNickNameTimes);
        parcel.writeString(phoneNumber);
        parcel.writeString(createdAt);
        parcel.writeString(signature);
        parcel.writeString(portrait);
        parcel.writeString(sex);
        parcel.writeString(birthday);
        parcel.writeString(provinceid);
        parcel.writeString(cityid);
        parcel.writeString(districtid);
        parcel.writeString(idnum);
        parcel.writeString(roleId);
        parcel.writeString(vipinfo);
        parcel.writeString(extra);
        parcel.writeString(name);
        parcel.writeString(weChatId);
        parcel.writeString(email);
        parcel.writeString(changeNameTimes);
    }

    /**
     * Zero signals that no file descriptors are part of the parceled content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when rebuilding a User, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(@NonNull Parcel parcel) {
            return new User(parcel);
        }

        @Override
        public User[] newArray(int i) {
            return new User[i];
        }
    };

    protected User(@NonNull Parcel parcel) {
        id= parcel.readString();
        nickName = parcel.readString();
        changeNickNameTimes = parcel.readString();
        phoneNumber = parcel.readString();
        createdAt = parcel.readString();
        signature = parcel.readString();
        portrait = parcel.readString();
        sex = parcel.readString();
        birthday = parcel.readString();
        provinceid = parcel.readString();
        cityid = parcel.readString();
        districtid = parcel.readString();
        idnum = parcel.readString();
        roleId = parcel.readString();
        vipinfo = parcel.readString();
        extra = parcel.readString();
        name = parcel.readString();
        weChatId = parcel.readString();
        email = parcel.readString();
        changeNameTimes = parcel.readString();
    }
    public User(){}
}

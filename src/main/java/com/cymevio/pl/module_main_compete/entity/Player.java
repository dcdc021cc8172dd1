/*
 * Holds a match participant with line-up data, names, birth, nationality and position info, and
 * makes the whole tree Parcelable so it can be put into an Intent or Bundle. Player.writeToParcel
 * writes its own fields and hands each nested bean to that bean's writeToParcel through
 * writeParcelable. Each protected Parcel constructor reads the same values in the same order.
 * Fields left out of writeToParcel, such as currentTeam, person_logo and name_cn on Player and
 * logo and name_cn on the country beans, come back null after a round trip.
 */
package com.cymevio.pl.module_main_compete.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymevio.pl.lib_core.entity.PlTeam;

/**
 * 功能：比赛的人员信息
 */
public class Player implements Parcelable {
    public String matchPosition;
    public int matchShirtNumber;
    public boolean captain;
    public int playerId;
    public int id;
    public NameBean name;
    public BirthBean birth;
    public InfoBean info;
    public PlTeam currentTeam;
    public String age;
    public String person_logo;
    public String name_cn;
    public NationalTeamBean nationalTeam;

    /**
     * Written as display, first, middle, last, which differs from the declaration order; the read
     * side follows the write order, so a change to one must be mirrored in the other.
     */
    public static class NameBean implements Parcelable {

        public String display;
        public String first;
        public String last;
        public String middle;

        public NameBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.display);
            dest.writeString(this.first);
            dest.writeString(this.middle);
            dest.writeString(this.last);

        }

        protected NameBean(Parcel in) {
            this.display = in.readString();
            this.first = in.readString();
            this.middle = in.readString();
            this.last = in.readString();

        }

        /**
         * Each CREATOR is the static field the Parcel machinery looks up; it must be public,
         * static and named CREATOR for readParcelable to rebuild the bean.
         */
        public static final Creator<NameBean> CREATOR = new Creator<NameBean>() {
            @Override
            public NameBean createFromParcel(Parcel source) {
                return new NameBean(source);
            }

            @Override
            public NameBean[] newArray(int size) {
                return new NameBean[size];
            }
        };
    }


    /**
     * Writes date before country and reads them back in that order; a null date or country is
     * written as a null marker and read back as null.
     */
    public static class BirthBean implements Parcelable {

        public CountryBean country;
        public DateBean date;


        public BirthBean() {
        }


        protected BirthBean(Parcel in) {
            // The class loader lets readParcelable resolve the nested bean class by name.
            this.date = in.readParcelable(DateBean.class.getClassLoader());
            this.country = in.readParcelable(CountryBean.class.getClassLoader());
        }

        public static final Creator<BirthBean> CREATOR = new Creator<BirthBean>() {
            @Override
            public BirthBean createFromParcel(Parcel source) {
                return new BirthBean(source);
            }

            @Override
            public BirthBean[] newArray(int size) {
                return new BirthBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.date, flags);
            dest.writeParcelable(this.country, flags);
        }

        /**
         * Only isoCode, country and demonym are written, in that order; logo and name_cn are not
         * part of the parcel.
         */
        public static class CountryBean implements Parcelable {
            public String country;
            public String isoCode;
            public String demonym;
            public String logo;
            public String name_cn;

            public CountryBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.isoCode);
                dest.writeString(this.country);
                dest.writeString(this.demonym);
            }

            protected CountryBean(Parcel in) {
                this.isoCode = in.readString();
                this.country = in.readString();
                this.demonym = in.readString();
            }

            public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
                @Override
                public CountryBean createFromParcel(Parcel source) {
                    return new CountryBean(source);
                }

                @Override
                public CountryBean[] newArray(int size) {
                    return new CountryBean[size];
                }
            };
        }

        /**
         * Writes millis before label; reading in another order would misread the long and the
         * string.
         */
        public static class DateBean implements Parcelable {
            public String label;
            public long millis;

            public DateBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.millis);
                dest.writeString(this.label);
            }

            protected DateBean(Parcel in) {
                this.millis = in.readLong();
                this.label = in.readString();
            }

            public static final Creator<DateBean> CREATOR = new Creator<DateBean>() {
                @Override
                public DateBean createFromParcel(Parcel source) {
                    return new DateBean(source);
                }

                @Override
                public DateBean[] newArray(int size) {
                    return new DateBean[size];
                }
            };
        }

    }

    /**
     * Same fields and parcel layout as BirthBean.CountryBean: isoCode, country, demonym, with logo
     * and name_cn left out.
     */
    public static class NationalTeamBean implements Parcelable {
        public String country;
        public String isoCode;
        public String demonym;
        public String logo;
        public String name_cn;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isoCode);
            dest.writeString(this.country);
            dest.writeString(this.demonym);
        }

        public NationalTeamBean() {
        }

        protected NationalTeamBean(Parcel in) {
            this.isoCode = in.readString();
            this.country = in.readString();
            this.demonym = in.readString();
        }

        public static final Creator<NationalTeamBean> CREATOR = new Creator<NationalTeamBean>() {
            @Override
            public NationalTeamBean createFromParcel(Parcel source) {
                return new NationalTeamBean(source);
            }

            @Override
            public NationalTeamBean[] newArray(int size) {
                return new NationalTeamBean[size];
            }
        };
    }

    /**
     * Parcels position, shirtNum and positionInfo in declaration order.
     */
    public static class InfoBean implements Parcelable {

        public String position;
        public int shirtNum;
        public String positionInfo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.position);
            dest.writeInt(this.shirtNum);
            dest.writeString(this.positionInfo);
        }

        public InfoBean() {
        }

        protected InfoBean(Parcel in) {
            this.position = in.readString();
            this.shirtNum = in.readInt();
            this.positionInfo = in.readString();
        }

        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes matchPosition, matchShirtNumber, captain, playerId, info, nationalTeam, birth, age,
     * name and id in that order, and the parcel constructor must read exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.matchPosition);
        dest.writeInt(this.matchShirtNumber);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.captain ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playerId);
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.nationalTeam, flags);
        dest.writeParcelable(this.birth, flags);
        dest.writeString(this.age);
        dest.writeParcelable(this.name, flags);
        dest.writeInt(this.id);
    }

    public Player() {
    }

    /**
     * Reads back in the write order; a nested bean written as null comes back null.
     */
    protected Player(Parcel in) {
        this.matchPosition = in.readString();
        this.matchShirtNumber = in.readInt();
        this.captain = in.readByte() != 0;
        this.playerId = in.readInt();
        this.info = in.readParcelable(InfoBean.class.getClassLoader());
        this.nationalTeam = in.readParcelable(NationalTeamBean.class.getClassLoader());
        this.birth = in.readParcelable(BirthBean.class.getClassLoader());
        this.age = in.readString();
        this.name = in.readParcelable(NameBean.class.getClassLoader());
        this.id = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor, so a Player rebuilt from a parcel
     * has only the fields that writeToParcel sent.
     */
    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel source) {
            return new Player(source);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };
}

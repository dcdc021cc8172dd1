/*
 * Holds one video item's fields with no logic. The three times are longs, and sections and upOrder
 * are typed Object, so their shape is left to the caller.
 */
package com.cymevio.pl.lib_core.entity;

public class Videos {

    public int id;
    public String title;
    public String logo;
    public String contents;
    public String abstracts;
    public long createTime;
    public long updateTime;
    public String links;
    public int newsTypeId;
    public int readTimes;
    public int commentCount;
    public int sourceId;
    public Object sections;
    public int modeTypeId;
    public Object upOrder;
    public String newsTypeName;
    public String sourceName;
    public long publishTime;
    public int canComment;

}

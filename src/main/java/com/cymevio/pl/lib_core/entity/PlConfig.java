/*
 * Gson model for one key-value configuration entry with a remark and timestamps.
 */
package com.cymevio.pl.lib_core.entity;

public class PlConfig {

    public int id;
    public String key;
    public String value;
    public String remark;
    public long createTime;
    public long updateTime;
}

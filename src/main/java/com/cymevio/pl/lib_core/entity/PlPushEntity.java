/*
 * Plain data holder with six string fields, each null until set.
 */
package com.cymevio.pl.lib_core.entity;

public class PlPushEntity {
    public String frame;
    public String url ;
    public String action;
    public String title;
    public String id;
    public String season;

}

/*
 * Stand-in for Umeng push (com.umeng.message; the served builds lack TagManager.add/delete): no
 * push service exists here, so the device's tags are kept in memory and every call succeeds.
 */
package com.umeng.message.entity;

/** A received push message; custom holds the app's own payload. */
public class UMessage {
    public String title;
    public String text;
    public String custom;
}

/*
 * Holds follow-state constants and two static fields shared across the app; the fields have no
 * initializer, so they are null until assigned.
 */
package com.cymevio.pl.lib_core.manager;

import java.util.HashMap;

/**
 * 全局参数和常量
 */
public class Global {
    public static final int FOLLOW_ALREADY = 0;
    public static final int FOLLOW_EACH = 1;
    public static final int FOLLOW_NOP = 2;

    public static HashMap<String , String> configs;
    public static String URL_TOPIC_IMG;
}

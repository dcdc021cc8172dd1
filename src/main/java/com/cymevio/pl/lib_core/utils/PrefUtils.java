/*
 * Every accessor opens the same private preferences file through the application context, so any
 * context may be passed. Objects go through a pair of Gson helpers: putObject stores JSON or
 * removes the key for null, and getObject returns null for a missing, empty or unparsable value
 * instead of throwing. Plain strings and flags are read with defaults, so missing keys yield "" or
 * true.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.google.gson.Gson;

/**
 * App settings kept in one preferences file: the supported team and the last user id (as JSON),
 * the splash image, and the first-run flags.
 */
public final class PrefUtils {
    private static final String PREF_NAME = "pl_prefs";
    private static final String KEY_SUPPORT_TEAM = "support_team";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_SPLASH_IMAGE_URL = "splash_image_url";
    private static final String KEY_SPLASH_IMAGE_HREF = "splash_image_href";
    private static final String KEY_GUIDE_PAGE = "guide_page_show";
    private static final String KEY_PRIVACY = "privacy_show";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    private static <T> T getObject(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static void putObject(Context context, String key, @Nullable Object value) {
        // apply writes to disk asynchronously, but the in-memory value is visible to the next read
        // at once.
        prefs(context).edit().putString(key, value == null ? null : new Gson().toJson(value)).apply();
    }

    /**
     * null when no team was chosen yet; a league fan has id -1.
     */
    @Nullable
    public static PlTeam getSupportTeam(Context context) {
        // Each call parses anew, so callers get a fresh object each time; changing it stores
        // nothing until saveSupportTeam.
        return getObject(context, KEY_SUPPORT_TEAM, PlTeam.class);
    }

    /**
     * null clears the choice.
     */
    public static void saveSupportTeam(Context context, @Nullable PlTeam team) {
        putObject(context, KEY_SUPPORT_TEAM, team);
    }

    @Nullable
    public static LoginInfo getUserInfo(Context context) {
        // Same JSON handling as the team: null when never saved, cleared or unreadable.
        return getObject(context, KEY_USER_INFO, LoginInfo.class);
    }

    public static void saveUserInfo(Context context, @Nullable LoginInfo info) {
        // null removes the stored user.
        putObject(context, KEY_USER_INFO, info);
    }

    public static void saveSplashImageUrl(Context context, String url) {
        prefs(context).edit().putString(KEY_SPLASH_IMAGE_URL, url).apply();
    }

    public static String getLastSplashImageUrl(Context context) {
        // Empty string when no splash image was saved.
        return prefs(context).getString(KEY_SPLASH_IMAGE_URL, "");
    }

    public static void saveSplashImageHref(Context context, String href) {
        prefs(context).edit().putString(KEY_SPLASH_IMAGE_HREF, href).apply();
    }

    public static String getLastSplashImageHref(Context context) {
        return prefs(context).getString(KEY_SPLASH_IMAGE_HREF, "");
    }

    public static boolean shouldGuipageShow(Context context) {
        // Defaults to true when the flag was never written.
        return prefs(context).getBoolean(KEY_GUIDE_PAGE, true);
    }

    /**
     * true until the user agrees to the privacy policy.
     */
    public static boolean shouldShowPrivacy(Context context) {
        return prefs(context).getBoolean(KEY_PRIVACY, true);
    }

    public static void updatePrivacyShow(Context context, boolean show) {
        // Passing false records the agreement; shouldShowPrivacy then returns false.
        prefs(context).edit().putBoolean(KEY_PRIVACY, show).apply();
    }
}

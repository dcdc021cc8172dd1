package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON cache of the league list (leagues, seasons, teams) and of the home data. The home keys are
 * templates with one %s for the club id. init must run before use.
 */
public final class PlCacheManager {
    private static final String CACHE_NAME = "pl_cache";
    private static final String KEY_PL_LEAGUE = "pl_league";
    private static final String KEY_HOME_COMBINE = "home_combine_%s";
    private static final String KEY_HOME_CLUB_UNPLAYED = "home_club_unplayed_%s";
    private static final String KEY_HOME_CLUB_PLAYED = "home_club_played_%s";
    private static final String KEY_HOME_CLUB_NEWS = "home_club_news_%s";
    private static final String KEY_HOME_CLUB_DETAIL = "home_club_detail_%s";

    private static PlCacheManager instance;

    private SharedPreferences cache;
    private List<PlLeague> plLeagues;

    private PlCacheManager() {
    }

    public static synchronized PlCacheManager getInstance() {
        if (instance == null) {
            instance = new PlCacheManager();
        }
        return instance;
    }

    public void init(Context context) {
        cache = context.getApplicationContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        plLeagues = null;
    }

    public synchronized void savePlLeague2Cache(String json) {
        cache.edit().putString(KEY_PL_LEAGUE, json).apply();
        plLeagues = null;
    }

    /**
     * The saved league JSON.
     *
     * @throws NullPointerException when no league list was ever saved (callers catch it)
     */
    public String getSavedPlLeagueCache() {
        String json = cache.getString(KEY_PL_LEAGUE, null);
        if (json == null) {
            throw new NullPointerException("no league list cached");
        }
        return json;
    }

    /**
     * null when nothing is cached.
     */
    @Nullable
    public synchronized List<PlLeague> getCachePlLeague() {
        if (plLeagues == null) {
            String json = cache.getString(KEY_PL_LEAGUE, null);
            if (!TextUtils.isEmpty(json)) {
                plLeagues = new Gson().fromJson(json, new TypeToken<List<PlLeague>>() {
                }.getType());
            }
        }
        return plLeagues;
    }

    /**
     * The current season: the first season of the first league, or null.
     */
    @Nullable
    public PlSeason getDefaultSeason() {
        List<PlLeague> leagues = getCachePlLeague();
        if (leagues == null || leagues.isEmpty() || leagues.get(0).PLSeason == null
                || leagues.get(0).PLSeason.isEmpty()) {
            return null;
        }
        return leagues.get(0).PLSeason.get(0);
    }

    public void saveStringDataByKey(String data, String key) {
        cache.edit().putString(key, data).apply();
    }

    public String getStringDataByKey(String key) {
        return cache.getString(key, "");
    }

    /**
     * Drops the cached data; the league list stays, the screens need it.
     */
    public void clearCache() {
        String league = cache.getString(KEY_PL_LEAGUE, null);
        cache.edit().clear().putString(KEY_PL_LEAGUE, league).apply();
    }

    public String getKEY_HOME_COMBINE() {
        return KEY_HOME_COMBINE;
    }

    public String getKEY_HOME_CLUB_UNPLAYED() {
        return KEY_HOME_CLUB_UNPLAYED;
    }

    public String getKEY_HOME_CLUB_PLAYED() {
        return KEY_HOME_CLUB_PLAYED;
    }

    public String getKEY_HOME_CLUB_NEWS() {
        return KEY_HOME_CLUB_NEWS;
    }

    public String getKEY_HOME_CLUB_DETAIL() {
        return KEY_HOME_CLUB_DETAIL;
    }
}

/*
 * League entry for the selection list, holding its type and seasons.
 */
package com.cymevio.pl.lib_core.entity;

import android.text.TextUtils;

import java.util.List;

public class PlLeague implements ILeaguePopWindowDataProvider {
    public String leagueType;
    /**
     * Capitalized name, so Gson fills it only from a JSON key spelled PLSeason.
     */
    public List<PlSeason> PLSeason;

    @Override
    public String getDisplayString() {
        // A fixed Chinese label, independent of the object's data.
        return "英超联赛";
    }

    @Override
    public String getDisplayDataId() {
        // Null or empty becomes an empty string.
        return TextUtils.isEmpty(leagueType) ? "" : leagueType;
    }
}

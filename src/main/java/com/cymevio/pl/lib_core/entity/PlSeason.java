/*
 * Season entry for the selection list, carrying its id, label and teams.
 */
package com.cymevio.pl.lib_core.entity;

import android.text.TextUtils;

import java.util.List;

public class PlSeason implements ILeaguePopWindowDataProvider{
    public String id;
    public String label;
    public List<PlTeam> teams;

    @Override
    public String getDisplayString() {
        // Null or empty label shows as an empty string.
        return TextUtils.isEmpty(label) ? "" : label;
    }

    @Override
    public String getDisplayDataId() {
        // Returned as stored, so unlike the display string it may be null.
        return id;
    }
}

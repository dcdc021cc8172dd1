/*
 * Serializable location entry for the selection list, shown by its name.
 */
package com.cymevio.pl.lib_core.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PlLocation implements ILeaguePopWindowDataProvider,Serializable {
    public String id;
    public String nameString;

    @Override
    public String getDisplayString() {
        // Null or empty name shows as an empty string.
        return TextUtils.isEmpty(nameString) ? "" : nameString;
    }

    @Override
    public String getDisplayDataId() {
        // Always null, so callers that use the id must handle null.
        return null;
    }
}

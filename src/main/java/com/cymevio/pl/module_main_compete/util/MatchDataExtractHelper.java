/*
 * Lazily created singleton with no other state or behavior. Its public instance field reads null
 * until getInstance first runs.
 */
package com.cymevio.pl.module_main_compete.util;

public class MatchDataExtractHelper {
    public static MatchDataExtractHelper instance;

    private MatchDataExtractHelper() {

    }

    public static synchronized MatchDataExtractHelper getInstance() {
        if (instance == null) {
            instance = new MatchDataExtractHelper();
        }
        return instance;
    }
}

/*
 * String codes, retained only in source, naming kinds of match events. One-letter and two-letter
 * codes coexist, so they must be compared as whole strings with equals, not by prefix or first
 * character.
 */
package com.cymevio.pl.module_main_compete.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchEventDef {
    String EVENT_BOOKING = "B";
    String EVENT_SUBSTITUTION = "S";
    String EVENT_MISSED_PENALTY = "MP";
    String EVENT_SAVED_PENALTY = "SP";
    String EVENT_MATCH_GOAL = "G";
    String EVENT_MATCH_START = "PS";
    String EVENT_MATCH_END = "PE";
    String PENALTY_GOAL = "P";
    String EVENT_WULONG = "O";
}

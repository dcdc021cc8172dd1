/*
 * Two groups of String constants, retained only in source: the lowercase scope keys OVERALL, HOME
 * and AWAY, and Chinese text values for the seven standings figures from POSITION to POINTS.
 */
package com.cymevio.pl.module_main_compete.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SortRankTypeDef {
    String OVERALL = "over_all";
    String HOME = "home";
    String AWAY = "away";

    String POSITION = "排名";
    String PLAYED = "场次";
    String WIN = "胜";
    String DRAW = "平";
    String LOST = "负";
    String GOAL_DIFFER = "净胜球";
    String POINTS = "积分";
}

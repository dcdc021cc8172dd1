/*
 * Int codes 1 to 5 retained only in source: 1 to 3 are the PL2 entries and 4 and 5 the U18
 * entries.
 */
package com.cymevio.pl.module_main_compete.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Pl2U18LeagueTypeDef {
    int PL2_DISITION_1 = 1;
    int PL2_DISITION_2 = 2;
    int PL2_PROFESSIONAL_DEVELOPMENT = 3;
    int U18_PREMIER_LEAGUE = 4;
    int U18_PROFESSINAL_DEVELOPMENT_LEAGUE = 5;
}

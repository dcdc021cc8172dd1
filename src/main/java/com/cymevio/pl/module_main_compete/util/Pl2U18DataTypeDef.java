/*
 * Int codes 1 to 6 retained only in source: odd values are PL2 and even values are U18, covering
 * schedule, ranking and data.
 */
package com.cymevio.pl.module_main_compete.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Pl2U18DataTypeDef {
    int PL2_SCHEDULE = 1;
    int U18_SCHEDULE = 2;
    int PL2_RANKING = 3;
    int U18_RANKING = 4;
    int PL2_DATA = 5;
    int U18_DATA = 6;
}

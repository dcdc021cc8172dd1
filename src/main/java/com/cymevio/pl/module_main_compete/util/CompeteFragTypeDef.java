/*
 * Int codes for competition-section fragments, retained only in source. The values are neither
 * contiguous nor declared in numeric order, since 3 and 4 are skipped.
 */
package com.cymevio.pl.module_main_compete.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CompeteFragTypeDef {
    int NEWS = 0;
    int SCHDULE = 1;
    int RANK = 2;
    int JUDGER = 7;
    int CLUB = 5;
    int PLAYER = 6;
    int PICTURE = 8;
    int HISTORY = 9;
    int PL2 = 10;
    int U18 = 11;
    int TRANS = 12;
    int VIDEO = 13;
    int PARTNER = 14;
}

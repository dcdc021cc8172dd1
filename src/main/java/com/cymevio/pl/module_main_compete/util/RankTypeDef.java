/*
 * Int codes 1 to 3, retained only in source, for the TOP5, NORMAL and BOTTOM5 rank kinds; 0 is not
 * used.
 */
package com.cymevio.pl.module_main_compete.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RankTypeDef {
    int TOP5 = 1;
    int NORMAL = 2;
    int BOTTOM5 = 3;


}

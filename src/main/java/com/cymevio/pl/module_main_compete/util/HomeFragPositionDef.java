/*
 * Int codes, retained only in source, naming four home fragment positions numbered 0 to 3.
 */
package com.cymevio.pl.module_main_compete.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeFragPositionDef {
    int HOME = 0;
    int PL = 1;
    int DATA = 2;
    int MORE = 3;
}

/*
 * Application subclass that adds nothing beyond BaseApplication's own startup.
 */
package com.cymevio.pl.module_data.debuging;

import com.cymevio.pl.lib_core.base.BaseApplication;

public class DataApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

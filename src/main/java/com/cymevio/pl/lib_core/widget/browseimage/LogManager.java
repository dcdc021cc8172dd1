/*
 * Holds one process-wide Logger, starting as a LoggerDefault, which setLogger replaces for every
 * later getLogger caller.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

public final class LogManager {

    private static Logger logger = new LoggerDefault();

    public static void setLogger(Logger res) {
        logger = res;
    }

    public static Logger getLogger() {
        return logger;
    }
}

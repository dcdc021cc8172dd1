/*
 * Carries version-check results: version text, size, download url, tip text and the isLatest and
 * isTooOld flags.
 */
package com.cymevio.pl.lib_core.entity.app;

/**
 * appUpdate bean
 *
 */

public class AppUpdate {

    public String latestVersionInfo;
    public String version;
    public boolean isLatest;
    public String size;
    public boolean isTooOld;
    public String url;
    public String forceUpdateTip;
}

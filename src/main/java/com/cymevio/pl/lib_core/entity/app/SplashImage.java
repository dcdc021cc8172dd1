/*
 * Holds two strings: a start picture URL and its action URL.
 */
package com.cymevio.pl.lib_core.entity.app;

public class SplashImage {

    public String startPictureUrl;
    public String pictureActionUrl;

}

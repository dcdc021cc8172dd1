/*
 * Holds access and refresh tokens plus openid and unionid strings, with no logic.
 */
package com.cymevio.pl.lib_core.entity;

public class WxResp {

    public String access_token;
    public String refresh_token;
    public String openid;
    public String unionid;

}

/*
 * Gson model for the user id and token returned after login.
 */
package com.cymevio.pl.lib_core.entity;

public class LoginInfo {

    public String unionuserid;
    public String token;
}

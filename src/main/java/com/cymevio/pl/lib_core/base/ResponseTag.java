/*
 * Same envelope as Response, except that Gson fills data from the JSON key tag; success() again
 * checks only for a zero errCode.
 */
package com.cymevio.pl.lib_core.base;

import com.google.gson.annotations.SerializedName;

public class ResponseTag<T> {

    public int operCode;
    public int errCode;
    public String message;
    public boolean success;

    @SerializedName("tag")
    public T data;

    public boolean success() {
        return 0 == errCode;
    }
}

/*
 * Generic server envelope filled by Gson, with the payload read from the JSON key data.
 */
package com.cymevio.pl.lib_core.base;

import com.google.gson.annotations.SerializedName;

public class Response<T> {

    public int operCode;
    public int errCode;
    public String message;
    public boolean success;

    @SerializedName("data")
    public T data;

    /**
     * Derived only from errCode being zero, so it can disagree with the success field parsed from
     * JSON.
     */
    public boolean success() {
        return 0 == errCode;
    }

    @Override
    public String toString() {
        return "Response{" +
                "operCode=" + operCode +
                ", errCode=" + errCode +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }
}

/*
 * Result of an image upload: a key, a numeric operation code and a message.
 */
package com.cymevio.pl.lib_core.entity.user;

public class UploadedImage {

    public String key;
    public int oper_code;
    public String message;

    /**
     * Success means oper_code equals 1; any other value, such as 0, counts as failure.
     */
    public boolean requestSuccess() {
        return 1 == oper_code;
    }

    @Override
    public String toString() {
        return "UploadedImage{" +
                "key='" + key + '\'' +
                ", oper_code=" + oper_code +
                ", message='" + message + '\'' +
                '}';
    }
}

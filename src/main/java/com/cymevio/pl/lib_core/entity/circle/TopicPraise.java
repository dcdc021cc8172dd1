/*
 * Holds a response's status and error details: two int codes, and message, path, exception and
 * timestamp strings.
 */
package com.cymevio.pl.lib_core.entity.circle;

public class TopicPraise {

    public String error;
    public String detail;
    public int oper_code;
    public int status;
    public String message;
    public String url;
    public String exception;
    public String path;
    public String timestamp;
}

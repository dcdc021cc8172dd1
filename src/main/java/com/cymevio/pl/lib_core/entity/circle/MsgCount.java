/*
 * Holds four int counters for reply, At, notice and unread messages.
 */
package com.cymevio.pl.lib_core.entity.circle;

import java.io.Serializable;

public class MsgCount implements Serializable {

    public int reply;
    public int At;
    public int notice;
    public int unreadCount;
}

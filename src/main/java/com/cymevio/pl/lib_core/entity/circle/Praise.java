/*
 * Holds one praise record's ids and creation time; isDeleted is a String.
 */
package com.cymevio.pl.lib_core.entity.circle;

public class Praise {

    public String praiseId;
    public String topicId;
    public String authorId;
    public String createdAt;
    public String isDeleted;
}

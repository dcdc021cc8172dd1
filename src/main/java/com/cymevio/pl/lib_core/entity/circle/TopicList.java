/*
 * Pairs a section with topTopics and topics kept as separate lists.
 */
package com.cymevio.pl.lib_core.entity.circle;

import java.util.List;

public class TopicList {

    public Section section;
    public List<Topic> topTopics;
    public List<Topic> topics;

}

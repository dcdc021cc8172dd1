/*
 * Bundles one topic with its replies and the users who praised it.
 */
package com.cymevio.pl.lib_core.entity.circle;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import java.util.List;

public class TopicDetail {
    public Topic topic;
    public List<Reply> replies;
    public List<UserWrapper> praises;

}

/*
 * Holds one reply within a topic: author wrapper, text, floor, deletion state, timestamp, and
 * nested comment and image lists. floor and commentCount are strings while isDeleted is an int, so
 * numeric use needs parsing. The class is Serializable, as are the Comment and Image list
 * elements.
 */
package com.cymevio.pl.lib_core.entity.circle;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import java.io.Serializable;
import java.util.List;

public class Reply implements Serializable {

    public String replyId;
    public String topicId;
    public UserWrapper user;
    public String postedAt;
    public String createdAt;
    public String updatedAt;
    public String authorId;
    public String content;
    public String floor;
    public int isDeleted;
    public String deleteReason;
    public String commentCount;
    public String userAtTag;
    public long timestamp;
    public List<Comment> comments;
    public List<Image> imageList;

}

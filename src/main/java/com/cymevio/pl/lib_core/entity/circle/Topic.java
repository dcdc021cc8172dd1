/*
 * Holds one topic with ids, title, text, counts, flags, timestamp, section, author and images.
 * Counts and isBest are strings while isDeleted and isTop are ints.
 */
package com.cymevio.pl.lib_core.entity.circle;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {

    public String topicId;
    public String createdAt;
    public String updatedAt;
    public String title;
    public String authorId;
    public String sectionId;
    public String postedAt;
    public String content;
    public String isBest;
    public int isDeleted;
    public String deleteReason;
    public String replyCount;
    public String praiseCount;
    public String userAtTag;
    public long timestamp;
    public Section section;
    public UserWrapper user;
    public String sectionTitle;
    public List<Image> imageList;
    public int isTop;
    /**
     * A String, unlike the int isTop, so it is compared as text.
     */
    public String isPraised;


}

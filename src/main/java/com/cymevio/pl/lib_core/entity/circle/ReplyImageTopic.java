/*
 * Groups an author id, text, at-tag string and image list, with no logic.
 */
package com.cymevio.pl.lib_core.entity.circle;

import java.util.List;

public class ReplyImageTopic {
    public String authorId;
    public String content;
    public String userAtTag;
    public List<Image> imageList;
}

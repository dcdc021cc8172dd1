/*
 * Describes one message: sender, target item, topic, parent object, section and a type string. The
 * five predicates each test type against one fixed literal, letting callers pick how to show the
 * message. Target and Parent are static nested classes holding the ids and content of the item
 * acted on and its parent.
 */
package com.cymevio.pl.lib_core.entity.circle;

import android.text.TextUtils;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

public class ReplyMsg {

    public UserWrapper from;
    public Target target;
    public Topic topic;
    /**
     * A Parent, holding the ids and content of the item above the target.
     */
    public Parent superObject;
    public String messageId;
    public String content;
    public String type;
    public String createdAt;
    public Section section;

    public static class Target {

        public String commentId;
        public String topicId;
        public String replyId;
        public String createdAt;
        public String authorId;
        public String authorNick;
        public String content;
        public int isDeleted;
    }

    public static class Parent {

        public String topicId;
        public String replyId;
        public String createdAt;
        public String content;
        public String comment;
        public String isDeleted;
    }

    /**
     * TextUtils.equals is null-safe, so a null type makes this and the other four predicates
     * return false.
     */
    public boolean isReply(){
        return TextUtils.equals("COMMENT_ME_REPLY",type);

    }

    public boolean isComment(){
        return TextUtils.equals("COMMENT_ME_COMMENT",type);
    }
    public boolean isAtReply(){
        // Matches only this exact literal; comparison is case-sensitive with no trimming.
        return TextUtils.equals("AT_ME_REPLAY",type);
    }
    public boolean isAtTopic(){
        return TextUtils.equals("AT_ME_TOPIC",type);
    }
    public boolean isAtComment(){
        return TextUtils.equals("AT_ME_COMMENT",type);
    }

}

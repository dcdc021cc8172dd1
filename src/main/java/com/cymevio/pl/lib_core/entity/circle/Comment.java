/*
 * Holds one comment with its ids, author, text, times, deletion state and answer tag. Equality and
 * hashing depend only on commentId, so copies with the same id match in sets and lists.
 * userAnswerTagAsString is typed Object, so its contents are not fixed here.
 */
package com.cymevio.pl.lib_core.entity.circle;

import java.io.Serializable;

public class Comment implements Serializable {

    public String commentId;
    public String topicId;
    public String replyId;
    public String createdAt;
    public String updatedAt;
    public String authorId;
    public String authorNick;
    public String comment;
    public String commentAt;
    public int isDeleted;
    public String deleteReason;
    public String userAtTag;
    public long timestamp;
    public UserAnswerTag userAnswerTag;
    public Object userAnswerTagAsString;

    /**
     * For a non-Comment argument Object.equals compares references, so the result is false; for a
     * Comment only commentId is compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Comment) {
            Comment comment = (Comment) obj;
            return this.commentId.equals(comment.commentId);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // A null commentId hashes to 0.
        return commentId == null ? 0 : commentId.hashCode();
    }

    public static class UserAnswerTag implements Serializable {

        public String authorId;
        public String authorNick;
        public String targetId;
    }

    public class UserAnswerTagAsString implements Serializable {

        public String authorId;
        public String authorNick;
    }
}

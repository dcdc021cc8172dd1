/*
 * Serializable record for one piece of user feedback, with every value, the timestamps included,
 * kept as a string.
 */
package com.cymevio.pl.lib_core.entity.user;

import java.io.Serializable;

public class Feedback implements Serializable {
    public String userFeedbackId;
    public String adminId;
    public String userId;
    public String userNickName;
    public String title;
    public String content;
    public String feedAt;
    public String type;
    public String timestamp;
    public String createdAt;
    public String updatedAt;


}

/*
 * Links a user and a fan through UserWrapper fields with ids, times and flags. selected is
 * transient, so field-based serialization skips it and it starts false.
 */
package com.cymevio.pl.lib_core.entity.circle;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

public class Follow {

    public String id;
    public String fansId;
    public String userId;
    public String createdAt;
    public String updatedAt;
    public String isBlock;
    public int isFriend;
    public UserWrapper user;
    public UserWrapper fans;

    public transient boolean selected = false;// 是否被选中

}

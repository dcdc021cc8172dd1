/*
 * Holds one avatar URL, read by Gson from a member named key.
 */
package com.cymevio.pl.lib_core.entity.circle;

import com.google.gson.annotations.SerializedName;

public class AvatarEntity {
    @SerializedName("key")
    public String avatarUrl;
}

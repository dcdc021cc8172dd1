/*
 * Describes one uploaded file or media item with id, URLs, type, times and title. Both URL fields
 * go through NullIfEmptyStrAdapter instead of Gson's default string handling.
 */
package com.cymevio.pl.lib_core.entity.circle;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.pl.lib_core.utils.NullIfEmptyStrAdapter;

import java.io.Serializable;

public class Image implements Serializable {

    public int fileId;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String thumbUrl;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String fileUrl;
    public String type; //图片/gif/视频
    public String createdAt;
    public String updatedAt;
    public String title;
    /**
     * Not transient, unlike Follow.selected, so it is serialized with the other fields.
     */
    public boolean selected;


}

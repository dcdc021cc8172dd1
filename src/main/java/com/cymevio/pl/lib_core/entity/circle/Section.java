/*
 * Describes one board: ids, state, order, hidden and deleted flags, topic count and timestamp, all
 * kept as strings. The logo and background image URLs are read through NullIfEmptyStrAdapter, as
 * in Image.
 */
package com.cymevio.pl.lib_core.entity.circle;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.pl.lib_core.utils.NullIfEmptyStrAdapter;

import java.io.Serializable;

//板块
public class Section implements Serializable {

    public String sectionId;
    public String state;
    public String createdAt;
    public String updatedAt;
    public String orderNum;
    public String isHidden;
    public String isDeleted;
    public String title;
    public String leagueId;
    public String topicCount;
    public String clubId;
    public String timestamp;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String logo;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String bgImage;

}

/*
 * Serializable public profile view of a user, with counts such as fans, attention and topics plus
 * a list of tags, all held as strings. portrait goes through NullIfEmptyStrAdapter, while avatar
 * uses Gson's default handling.
 */
package com.cymevio.pl.lib_core.entity.user;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.pl.lib_core.utils.NullIfEmptyStrAdapter;

import java.io.Serializable;
import java.util.List;

public class UserWrapper implements Serializable {

    public String id;
    public String nickName;
    public String changeNickNameTimes;
    public String signature;
    public String lastTime;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String portrait;
    public String avatar;
    public String sex;
    public String level;
    public String score;
    public String roleId;
    public String extra;
    public String name;
    public String title;
    public String experience;
    public String cityid;
    public String provinceid;
    public String districtid;
    public String birthday;
    public String idnum;
    public String vipinfo;
    public String fansCount;
    public String attentionCount;
    public String topicCount;
    public String maxDays;
    public String userId;
    public List<tag> tagList;

    /**
     * Each tag carries a section id, title, id, key and icon URL; as a non-static inner class,
     * each instance is tied to an enclosing UserWrapper.
     */
    public class tag implements Serializable {
        public String tagSectionId;
        public String title;
        public String id;
        public String key;
        public String iconUrl;
    }
}

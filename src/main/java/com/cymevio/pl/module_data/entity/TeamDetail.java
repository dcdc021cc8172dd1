/*
 * Response envelope of code, msg and desc whose data lists Team entries with entity and entity_cn
 * strings.
 */
package com.cymevio.pl.module_data.entity;

import java.util.List;

public class TeamDetail {
    public int code;
    public String msg;
    public String desc;
    public Data data;

    public class Data {
        public List<Team> content;
        public String entity;
        public String entity_cn;
    }
}

/*
 * Response envelope of code, msg and desc whose data holds a list of Player entries plus entity
 * and entity_cn strings.
 */
package com.cymevio.pl.module_data.entity;

import java.util.List;

public class PlayerDetail {

    public int code;
    public String msg;
    public String desc;
    public Data data;

    public  class Data {

        public List<Player> content;
        public String entity;
        public String entity_cn;
    }
}

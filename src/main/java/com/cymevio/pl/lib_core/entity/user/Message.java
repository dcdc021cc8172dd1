/*
 * Paged list of messages: the outer fields describe paging (current page, size, totals, previous
 * and next page numbers) and list carries this page's items.
 */
package com.cymevio.pl.lib_core.entity.user;

import java.util.List;

public class Message {

    public int pageNo;
    public int pageSize;
    public int totalPageNumber;
    public int totalItemNumber;
    public boolean hasPrev;
    public int prev;
    public boolean hasNext;
    public int next;
    public boolean needPage;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String type;
        public String action;
        public String content;
        /**
         * These timestamps are numeric longs, unlike the string timestamps in the other user
         * entities.
         */
        public long createdAt;
        public long updatedAt;
        public int isAppH5;
        public int isAll;
        public UserInfoWrapperBean userInfoWrapper;
        public int openNum;
        public int receiveNum;
        public int isDelete;
        public int isRead;

        public static class UserInfoWrapperBean {

            public String nickName;
            public String portrait;
        }
    }
}

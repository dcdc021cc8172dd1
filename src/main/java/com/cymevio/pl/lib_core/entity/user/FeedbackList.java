/*
 * Holds one page of feedback entries plus paging details, with Gson mapping the hyphenated JSON
 * keys onto the Page fields.
 */
package com.cymevio.pl.lib_core.entity.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackList implements Serializable {

    public List<Feedback> data;
    public Page page;

    /**
     * Paging values such as row counts and the has-next flag stay strings, so callers must parse
     * them before doing arithmetic or tests.
     */
    public class Page implements Serializable {

        @SerializedName("page-num")
        public String page_num;
        @SerializedName("page-row")
        public String page_row;
        @SerializedName("total-row")
        public String total_row;
        @SerializedName("page-hasnext")
        public String page_hasnext;
        @SerializedName("total-page")
        public String total_page;
    }
}

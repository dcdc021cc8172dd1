/*
 * Response holding a list of News items plus success, message and errCode status fields.
 */
package com.cymevio.pl.module_data.entity;

import com.cymevio.pl.lib_core.entity.News;

import java.util.List;

public class DataHome {

    public String success;
    public String message;
    public List<News> data;
    public int errCode;
}

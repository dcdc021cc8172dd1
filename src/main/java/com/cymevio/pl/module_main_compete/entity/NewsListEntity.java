/*
 * Wraps a list of news items in a single field.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.News;

import java.util.List;

public class NewsListEntity {

    public List<News> newsList;
}

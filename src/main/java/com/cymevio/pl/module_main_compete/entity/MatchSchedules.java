/*
 * Holds one page of matches together with its paging information.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.PageInfo;

import java.util.List;

/**
 * 功能：比赛日程
 */
public class MatchSchedules {
    public List<MatchDetail> content;
    public PageInfo pageInfo;

}

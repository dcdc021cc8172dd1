/*
 * Wraps a list of match details under the single field content.
 */
package com.cymevio.pl.entity;

import com.cymevio.pl.module_main_compete.entity.MatchDetail;

import java.util.List;

/**
 * 比赛列表
 */
public class RecentMatches
{
    public List<MatchDetail> content;
}

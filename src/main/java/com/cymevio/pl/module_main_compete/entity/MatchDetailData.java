/*
 * Pairs one match with a list of team detail records.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.TeamDetailData;

import java.util.List;

public class MatchDetailData {
    public MatchDetail entity;
    public List<TeamDetailData> content;
}

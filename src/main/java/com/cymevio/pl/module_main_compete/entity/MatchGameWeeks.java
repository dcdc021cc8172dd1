/*
 * Wraps a list of game weeks in a single field.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.GameWeek;

import java.util.List;

/**
 * 功能：比赛周
 */
public class MatchGameWeeks {

    public List<GameWeek> gameweeks;

}

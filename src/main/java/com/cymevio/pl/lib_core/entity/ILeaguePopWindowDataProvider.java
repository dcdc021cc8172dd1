/*
 * Display text and id that PlLeague, PlLocation and PlSeason supply to a selection list.
 */
package com.cymevio.pl.lib_core.entity;

public interface ILeaguePopWindowDataProvider {
    String getDisplayString();

    String getDisplayDataId();
}

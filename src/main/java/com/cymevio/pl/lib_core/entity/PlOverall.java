/*
 * Gson model for a standings record: games played, won, drawn and lost, goals and points.
 */
package com.cymevio.pl.lib_core.entity;

public class PlOverall {

    public int drawn;
    public int goalsDifference;
    public int goalsFor;
    public int played;
    public int goalsAgainst;
    public int lost;
    public int points;
    public int won;
}

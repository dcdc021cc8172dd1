/*
 * Ranked entry pairing a value, rank, name and description with a PlTeam owner.
 */
package com.cymevio.pl.module_data.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

public class Team {
    public String description;
    public Number value;
    public Number rank;
    public String name;
    public PlTeam owner;
}

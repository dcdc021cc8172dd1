/*
 * Pairs a follow-state code with the other user's id for the listener.
 */
package com.cymevio.pl.lib_core.model;

public class RelationState {
    public int state;
    public String relationUserId;

    public RelationState(int state, String relationUserId) {
        this.relationUserId = relationUserId;
        this.state = state;
    }
}

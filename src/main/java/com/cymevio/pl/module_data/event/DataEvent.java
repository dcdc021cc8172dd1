package com.cymevio.pl.module_data.event;

/**
 * The season picked on the data tab: its id and its label (sent on as the "time" extra).
 */
public class DataEvent {
    public int id;
    public String time;

    public DataEvent(int id, String time) {
        this.id = id;
        this.time = time;
    }
}

/*
 * Stores three id strings from the constructor; getProvince, getCity and getDistrict return them,
 * turning a null id into an empty string, so callers never receive null from the getters.
 */
package com.cymevio.pl.lib_core.eventbus;

public class WriteLocationEvent {
    private String pId;
    private String cId;
    private String dId;

    public String getProvince() {
        return pId != null ? pId : "";
    }

    public String getCity() {
        return cId != null ? cId : "";
    }

    public String getDistrict() {
        return dId != null ? dId : "";
    }

    public WriteLocationEvent(String pId, String cId, String dId) {
        this.pId = pId;
        this.cId = cId;
        this.dId = dId;
    }
}

/*
 * Holds one birth string from the constructor, returned as-is by getBirth.
 */
package com.cymevio.pl.lib_core.eventbus;

public class WriteBirthEvent {
    private String birth;

    public WriteBirthEvent(String birth) {
        this.birth = birth;
    }

    public String getBirth() {
        return birth;
    }
}

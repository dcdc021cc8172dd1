/*
 * Holds a content view together with an int position, so both travel as one event object.
 */
package com.cymevio.pl.module_main_compete.event;

import android.view.View;

public class FragmentViewCreatedEvent {
    public View contentView;
    public int position;
    public FragmentViewCreatedEvent(View view, int position) {
        this.contentView = view;
        this.position = position;
    }
}

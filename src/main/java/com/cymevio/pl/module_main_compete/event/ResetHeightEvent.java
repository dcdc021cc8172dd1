/*
 * Has no fields; its type alone is the whole event.
 */
package com.cymevio.pl.module_main_compete.event;

public class ResetHeightEvent {
}

/*
 * An empty event class with no fields, so only its type carries meaning.
 */
package com.cymevio.pl.lib_core.eventbus;

public class ExitEvent {
}

/*
 * Empty class with no fields, so instances differ only by their type.
 */
package com.cymevio.pl.module_data.event;

public class DataTabRefreshEvent {
}

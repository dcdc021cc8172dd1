/*
 * Gson model for pagination: entry count, page count, current page and page size.
 */
package com.cymevio.pl.lib_core.entity;

public class PageInfo {

    public int numEntries;
    public int numPages;
    public int page;
    public int pageSize;
}

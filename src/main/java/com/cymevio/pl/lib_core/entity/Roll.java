/*
 * Carries one roll item's data as public fields with no logic. Its redirect details sit in a
 * nested bean whose fields are all typed Object, so callers must inspect or cast them before use.
 */
package com.cymevio.pl.lib_core.entity;

public class Roll {

    public RedirectBean redirect;
    public int id;
    public String title;
    public int stateId;
    public String abstracts;
    public String logo;
    public int newsTypeId;
    public String pclinks;
    public int sort;
    public String links;
    public long publishTime;

    public static class RedirectBean {

        public Object action;
        public Object frame;
        public Object id;
        public Object title;
        public Object url;
    }
}

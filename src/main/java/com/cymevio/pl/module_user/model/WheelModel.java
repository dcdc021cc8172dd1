/*
 * Holds a three-level province, city and district tree under a single Root; every class is
 * Serializable so the whole tree can be stored or passed as one object, and each toString returns
 * only the name, which is what adapters that call toString will display.
 */
package com.cymevio.pl.module_user.model;

import java.io.Serializable;
import java.util.List;

public class WheelModel implements Serializable {
    public Root root;
    public static class Root implements Serializable{
        public List<Province> province ;
    }
    public static class Province  implements Serializable{
        public String name;
        public String prcode;
        public List<City> city;
        public String toString() {
            return this.name ;
        }
    }
    public static class City  implements Serializable{
        public String name;
        public String ctcode;
        public List<District> district;
        public String toString() {
            return this.name ;
        }
    }
    public static class District  implements Serializable{
        public String name;
        public String zipcode;
        public String toString() {
            return this.name ;
        }
    }
}

/*
 * Serializable filter description. One constructor sets type, isFilter and albumCategory, and the
 * other sets type and location; each leaves the remaining fields null or false.
 */
package com.fenmelio.ejax.ngkb.bean;

import java.io.Serializable;

public class PhotoJsonBean implements Serializable {

    public String type;
    public boolean isFilter;
    public String albumCategory;
    public String location;

    public PhotoJsonBean(String type, boolean isFilter, String albumCategory) {
        this.type = type;
        this.isFilter = isFilter;
        this.albumCategory = albumCategory;
    }

    public PhotoJsonBean(String type, String location) {
        this.type = type;
        this.location = location;
    }
}

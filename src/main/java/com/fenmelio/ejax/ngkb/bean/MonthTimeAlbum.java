/*
 * String-only row model with two shapes: a year with a type, or a type with month, size and album.
 */
package com.fenmelio.ejax.ngkb.bean;

public class MonthTimeAlbum {

    public String type;
    public String year;
    public String month;
    public String size;
    public String album;

    /**
     * Leaves month, size and album null.
     */
    public MonthTimeAlbum(String year, String type) {
        this.year = year;
        this.type = type;
    }


    /**
     * Leaves year null.
     */
    public MonthTimeAlbum( String type,String month,String size,String album){
        this.type = type;
        this.month = month;
        this.size = size;
        this.album = album;
    }


}

/*
 * Holds one time album row: year, size and album, all strings set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

/**
 * 时间相册
 */
public class TimeAlbum {

    public String year;//年份
    public String size;
    public String album;

    public TimeAlbum(String year, String size, String album) {
        this.year = year;
        this.size = size;
        this.album = album;
    }
}

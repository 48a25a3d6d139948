/*
 * Pairs an album photo string with an album name, both set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class MapPhoto {
    public String albumPhoto;
    public String albumName;

    public MapPhoto(String albumPhoto, String albumName) {
        this.albumPhoto = albumPhoto;
        this.albumName = albumName;
    }
}

/*
 * Event carrying an album name and a filter flag, both set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class RefreshAlbumEvent {
    public String albumName;
    public boolean isFilter;

    public RefreshAlbumEvent(String albumName, boolean isFilter) {
        this.albumName = albumName;
        this.isFilter = isFilter;
    }
}

/*
 * Declares a String getter and setter pair for each of three persisted columns; the proxy in this
 * package implements it, and its createDetachedCopy, copy and insert read source objects through
 * these accessors.
 */
package io.realm;

/**
 * Accessors shared by LocationInfo and its proxy. The names must match the column names
 * location, mediaType and imgAlbum.
 */
public interface com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxyInterface {
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$mediaType();
    public void realmSet$mediaType(String value);
    public String realmGet$imgAlbum();
    public void realmSet$imgAlbum(String value);
}

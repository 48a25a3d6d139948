/*
 * Declares a getter and setter for each persisted AlbumCategory field. The proxy's static copy and
 * insert methods call these on both plain and managed objects.
 */
package io.realm;

/**
 * Accessors shared by AlbumCategory and its proxy. The names must match the column names.
 */
public interface com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxyInterface {
    public String realmGet$albumName();
    public void realmSet$albumName(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
}

/*
 * Declares a getter and setter pair for each of seven stored values: one long, four strings, one
 * boolean and one int. The types here fix each column's Java type, and implementers supply the
 * storage behind every pair.
 */
package io.realm;

/**
 * Accessors shared by PersonalAlbum and its proxy. The names must match the column names.
 */
public interface com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxyInterface {
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public String realmGet$albumName();
    public void realmSet$albumName(String value);
    public String realmGet$albumImg();
    public void realmSet$albumImg(String value);
    public String realmGet$albumDes();
    public void realmSet$albumDes(String value);
    public String realmGet$albumInfo();
    public void realmSet$albumInfo(String value);
    public boolean realmGet$isAutoCreate();
    public void realmSet$isAutoCreate(boolean value);
    public int realmGet$autoCreateAlbum();
    public void realmSet$autoCreateAlbum(int value);
}

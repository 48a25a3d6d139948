/*
 * Gives SquarePhoto and SquarePhotoRealmProxy one set of accessors, which copy, insert and
 * createDetachedCopy call, so they read a value the same way from a plain object or a row-backed
 * proxy.
 */
package io.realm;

/**
 * Accessors shared by SquarePhoto and its proxy. The names must match the column names.
 */
public interface com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$isFollow();
    public void realmSet$isFollow(boolean value);
    public int realmGet$photoCount();
    public void realmSet$photoCount(int value);
    public int realmGet$followCount();
    public void realmSet$followCount(int value);
    public long realmGet$followTime();
    public void realmSet$followTime(long value);
    public String realmGet$followAvatar();
    public void realmSet$followAvatar(String value);
}

/*
 * Pairs a getter and a setter for each persisted PhotoInfo field, so a photo can be read and
 * written through one type whether it is a plain object or bound to a database row, as
 * SquarePhotoRealmProxy in this document does for its own type. The declared types fix how each
 * value is held. fileTime is a long, and latitude and longitude are floats, so coordinates keep
 * only single precision. isSecret, isCollection and isHide are booleans, which cannot hold null.
 * Every other field is a String.
 */
package io.realm;

/**
 * Accessors shared by PhotoInfo and its proxy. The names must match the column names.
 */
public interface com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxyInterface {
    public String realmGet$fileId();
    public void realmSet$fileId(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$fileDes();
    public void realmSet$fileDes(String value);
    public long realmGet$fileTime();
    public void realmSet$fileTime(long value);
    public String realmGet$fileTimeStr();
    public void realmSet$fileTimeStr(String value);
    public String realmGet$year();
    public void realmSet$year(String value);
    public String realmGet$month();
    public void realmSet$month(String value);
    public String realmGet$day();
    public void realmSet$day(String value);
    public String realmGet$week();
    public void realmSet$week(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
    public boolean realmGet$isSecret();
    public void realmSet$isSecret(boolean value);
    public String realmGet$parentDirectory();
    public void realmSet$parentDirectory(String value);
    public String realmGet$personalDirectory();
    public void realmSet$personalDirectory(String value);
    public String realmGet$originalPath();
    public void realmSet$originalPath(String value);
    public float realmGet$latitude();
    public void realmSet$latitude(float value);
    public float realmGet$longitude();
    public void realmSet$longitude(float value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public boolean realmGet$isCollection();
    public void realmSet$isCollection(boolean value);
    public boolean realmGet$isHide();
    public void realmSet$isHide(boolean value);
}

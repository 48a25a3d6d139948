/*
 * Declares a getter and setter pair for each of three persisted values, two Strings and one long,
 * so code can read and write them through this one type whatever object implements it.
 */
package io.realm;

/**
 * Accessors shared by DateRealmBean and its proxy. The names must match the column names
 * dateTimeStr, dateTime and mediaType.
 */
public interface com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxyInterface {
    public String realmGet$dateTimeStr();
    public void realmSet$dateTimeStr(String value);
    public long realmGet$dateTime();
    public void realmSet$dateTime(long value);
    public String realmGet$mediaType();
    public void realmSet$mediaType(String value);
}

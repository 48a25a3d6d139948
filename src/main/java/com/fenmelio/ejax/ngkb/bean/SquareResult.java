/*
 * Plain copy of the eight fields SquarePhoto persists, without Realm or parcel support.
 */
package com.fenmelio.ejax.ngkb.bean;

public class SquareResult {

    public int id;
    public String title;
    public String type;
    public boolean isFollow;
    public int photoCount;
    public int followCount;
    public long followTime;
    public String followAvatar;
}

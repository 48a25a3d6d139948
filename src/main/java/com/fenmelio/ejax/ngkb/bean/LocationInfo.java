/*
 * Realm model tying a location string to a media type and an album name, as the field notes say.
 * Its accessors just read and write the fields for the Realm proxy interface.
 */
package com.fenmelio.ejax.ngkb.bean;

import io.realm.com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class LocationInfo extends RealmObject implements com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxyInterface {
    //照片位置
    public String location;
    //照片所属类别
    public String mediaType;
    //照片所在的相册
    public String imgAlbum;

    /**
     * A Realm proxy instance injects its object context here, before the accessors are used; a
     * plain instance leaves all three strings null.
     */
    public LocationInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$imgAlbum() {
        return imgAlbum;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$mediaType() {
        return mediaType;
    }

    @Override
    public void realmSet$imgAlbum(String imgAlbum) {
        this.imgAlbum = imgAlbum;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$mediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}

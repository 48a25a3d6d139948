/*
 * Realm model storing a date twice, as a long dateTime and as the string dateTimeStr, together
 * with a mediaType string. Its accessors read and write the fields directly to satisfy the Realm
 * proxy interface.
 */
package com.fenmelio.ejax.ngkb.bean;

import io.realm.com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DateRealmBean extends RealmObject implements com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxyInterface {

    public long dateTime;

    public String dateTimeStr;

    public String mediaType;


    /**
     * Proxy instances get their Realm object context injected here; plain instances keep default
     * values: 0 for dateTime and null for the strings.
     */
    public DateRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$dateTime() {
        return dateTime;
    }

    @Override
    public String realmGet$dateTimeStr() {
        return dateTimeStr;
    }

    @Override
    public String realmGet$mediaType() {
        return mediaType;
    }

    @Override
    public void realmSet$dateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public void realmSet$dateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    @Override
    public void realmSet$mediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}

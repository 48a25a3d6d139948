/*
 * Groups one date string with the Realm query results for the photos under that date.
 */
package com.fenmelio.ejax.ngkb.bean;

import io.realm.RealmResults;

public class PhotoSort {


    public String date;
    public RealmResults<PhotoInfo> realmResults;

    public PhotoSort(String date, RealmResults<PhotoInfo> sortListItems) {
        this.date = date;
        realmResults = sortListItems;
    }

}

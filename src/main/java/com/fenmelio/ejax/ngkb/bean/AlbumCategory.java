/*
 * Realm model for an album category holding a name and a creation time as a long; the
 * realmGet$/realmSet$ methods satisfy the Realm proxy interface by reading and writing the fields
 * directly.
 */
package com.fenmelio.ejax.ngkb.bean;

import io.realm.com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AlbumCategory extends RealmObject implements com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxyInterface {

    //分类名称
    public String albumName;
    public long createTime;


    /**
     * When the instance is a Realm proxy, its object context is injected before any field is
     * touched; a plain instance skips this.
     */
    public AlbumCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$albumName() {
        return albumName;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$albumName(String albumName) {
        this.albumName = albumName;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }
}

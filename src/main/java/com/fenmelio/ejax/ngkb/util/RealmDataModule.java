package com.fenmelio.ejax.ngkb.util;

import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.LocationInfo;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

import io.realm.annotations.RealmModule;

/**
 * The app's Realm module: the six model classes that io.realm.RealmDataModuleMediator handles.
 */
@RealmModule(classes = {AlbumCategory.class, PhotoInfo.class, DateRealmBean.class, LocationInfo.class, PersonalAlbum.class, SquarePhoto.class})
public class RealmDataModule {
}

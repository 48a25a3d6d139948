/*
 * Tests that open RealmManager's store configurations directly with Realm.getInstance, write beans
 * in transactions and read them back by field queries. The first test closes and reopens the dates
 * and locations stores so its reads come from fresh instances. The others cover a cancelled
 * transaction and one write-then-query for each remaining store.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.LocationInfo;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.common.RealmManager;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

/** RealmManager's six stores keep what the app puts in them (MyApplication has called Realm.init). */
@RunWith(RobolectricTestRunner.class)
public class RealmStoresTest {

    /**
     * Builds an unmanaged bean; copyToRealm stores a managed copy of it, and only that copy is
     * queried later.
     */
    private static DateRealmBean date(long time, String text) {
        DateRealmBean bean = new DateRealmBean();
        bean.realmSet$dateTime(time);
        bean.realmSet$dateTimeStr(text);
        bean.realmSet$mediaType("image");
        return bean;
    }

    @Test
    public void datesAndLocationsAreFoundSortedAfterReopeningAndGoneAfterDelete() {
        RealmConfiguration dates = RealmManager.getInstance().getDateResultRealm();
        Realm realm = Realm.getInstance(dates);
        // Inserted out of order (2000, 1000, 3000) so the descending sort must reorder them: 3000
        // comes first and 1000 last.
        realm.executeTransaction(r -> {
            r.copyToRealm(date(2000L, "2020-01-02"));
            r.copyToRealm(date(1000L, "2020-01-01"));
            r.copyToRealm(date(3000L, "2020-01-03"));
        });
        // Closing here makes the reads below come from a newly obtained instance.
        realm.close();
        Realm locations = Realm.getInstance(RealmManager.getInstance().getLocationResultRealm());
        // Explicit begin and commit, the manual form of what executeTransaction does above.
        locations.beginTransaction();
        LocationInfo info = new LocationInfo();
        info.realmSet$location("上海");
        info.realmSet$imgAlbum("/sdcard/a.jpg");
        locations.copyToRealm(info);
        locations.commitTransaction();
        locations.close();

        realm = Realm.getInstance(dates);
        RealmResults<DateRealmBean> sorted = realm.where(DateRealmBean.class).sort("dateTime", Sort.DESCENDING).findAll();
        assertEquals(3, sorted.size());
        assertEquals("2020-01-03", sorted.get(0).realmGet$dateTimeStr());
        assertEquals("2020-01-01", sorted.get(2).realmGet$dateTimeStr());
        DateRealmBean second = realm.where(DateRealmBean.class).equalTo("dateTimeStr", "2020-01-02").findFirst();
        assertEquals(2000L, second.realmGet$dateTime());
        realm.beginTransaction();
        second.deleteFromRealm();
        realm.commitTransaction();
        // After the committed delete the managed object is invalid and no query finds its date
        // text; the other two records remain.
        assertFalse(io.realm.RealmObject.isValid(second));
        assertNull(realm.where(DateRealmBean.class).equalTo("dateTimeStr", "2020-01-02").findFirst());
        assertEquals(2, realm.where(DateRealmBean.class).findAll().size());

        // The location written before its instance was closed is still found on a new one.
        locations = Realm.getInstance(RealmManager.getInstance().getLocationResultRealm());
        LocationInfo found = locations.where(LocationInfo.class).equalTo("location", "上海").findFirst();
        assertEquals("/sdcard/a.jpg", found.realmGet$imgAlbum());
    }

    @Test
    public void cancelledTransactionLeavesNothing() {
        Realm realm = Realm.getInstance(RealmManager.getInstance().getAlbumCategoryRealm());
        realm.beginTransaction();
        AlbumCategory category = new AlbumCategory();
        category.realmSet$albumName("Camera");
        realm.copyToRealm(category);
        // cancelTransaction discards the uncommitted copy, so the query counts zero categories.
        realm.cancelTransaction();
        assertEquals(0, realm.where(AlbumCategory.class).findAll().size());
    }

    @Test
    public void photosAlbumsCategoriesAndSquarePhotosAreFoundByTheirFields() {
        RealmManager stores = RealmManager.getInstance();
        Realm photos = Realm.getInstance(stores.getPhotoResultRealm());
        photos.executeTransaction(r -> {
            PhotoInfo photo = new PhotoInfo();
            photo.realmSet$filePath("/sdcard/DCIM/a.jpg");
            photo.realmSet$fileTime(5L);
            r.copyToRealm(photo);
        });
        PhotoInfo managed = photos.where(PhotoInfo.class).equalTo("filePath", "/sdcard/DCIM/a.jpg").findFirst();
        // Setters on a managed object need an open transaction; both changes commit together, and
        // the isSecret query then finds the photo with its description.
        photos.beginTransaction();
        managed.realmSet$isSecret(true);
        managed.realmSet$fileDes("海边");
        photos.commitTransaction();
        List<PhotoInfo> secret = photos.where(PhotoInfo.class).equalTo("isSecret", true).findAll();
        assertEquals(1, secret.size());
        assertEquals("海边", secret.get(0).realmGet$fileDes());

        Realm albums = Realm.getInstance(stores.getPersonalAlbumRealm());
        albums.executeTransaction(r -> {
            PersonalAlbum album = new PersonalAlbum();
            album.realmSet$albumName("旅行");
            album.realmSet$createTime(7L);
            r.copyToRealm(album);
        });
        assertEquals(7L, albums.where(PersonalAlbum.class).equalTo("albumName", "旅行").findFirst().realmGet$createTime());

        Realm categories = Realm.getInstance(stores.getAlbumCategoryRealm());
        categories.executeTransaction(r -> {
            AlbumCategory category = new AlbumCategory();
            category.realmSet$albumName("Camera");
            r.copyToRealm(category);
        });
        assertTrue(categories.where(AlbumCategory.class).equalTo("albumName", "Camera").findFirst() != null);

        // SquarePhoto is looked up by its int id rather than by a string field.
        Realm square = Realm.getInstance(stores.getSquarePhotoRealm());
        square.executeTransaction(r -> {
            SquarePhoto photo = new SquarePhoto();
            photo.realmSet$id(3);
            photo.realmSet$title("日落");
            r.copyToRealm(photo);
        });
        assertEquals("日落", square.where(SquarePhoto.class).equalTo("id", 3).findFirst().realmGet$title());
    }
}

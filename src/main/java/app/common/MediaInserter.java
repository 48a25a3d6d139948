/*
 * Stores a placeholder place name on a photo and records each distinct place name once in a Realm.
 * recordLocation writes the unknown-place string into photoInfo, then posts saveLocationIfAbsent
 * to the UI thread with finalRealm. That method looks for a LocationInfo with the same name and
 * creates one only if none exists.
 */
package app.common;

import android.app.Activity;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.LocationInfo;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import io.realm.Realm;

import io.realm.RealmQuery;

public class MediaInserter {

    public static void recordLocation(final Activity activity, final PhotoInfo photoInfo, Realm realm, final Realm finalRealm) {
        //记录地点信息
        String location = activity.getString(R.string.unKnow);
        photoInfo.realmSet$location(location);
        // The posted task reads location and fileType from photoInfo when it runs, not when it is
        // posted.
        activity.runOnUiThread(() -> {
            //记录地点信息
            saveLocationIfAbsent(photoInfo.realmGet$fileType(), photoInfo.realmGet$location(), finalRealm);
        });
    }

    /**
     * 记录地点信息
     */
    public static void saveLocationIfAbsent(String fileType, String location, Realm realm) {
        RealmQuery<LocationInfo> query = realm.where(LocationInfo.class);
        query.equalTo("location", location);
        LocationInfo locationInfo = query.findFirst();
        if (locationInfo != null) {
            //该地点已存在
            return;
        }
        // The duplicate lookup runs before the transaction opens, so an existing name returns
        // without starting one.
        realm.beginTransaction();
        LocationInfo newLocationInfo = realm.createObject(LocationInfo.class);
        newLocationInfo.realmSet$location(location);
        // A fileType such as video/mp4 yields video; any text without "video" in it yields image.
        if (fileType.contains("video")) {
            newLocationInfo.realmSet$mediaType("video");
        } else {
            newLocationInfo.realmSet$mediaType("image");
        }
        realm.commitTransaction();
    }
}

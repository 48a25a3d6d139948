/*
 * Realm model for one square entry that can also be passed between components as a Parcelable. The
 * realmGet$/realmSet$ accessors read and write the public fields here, and writeToParcel and the
 * Parcel constructor both go through them in one fixed order, so the two must change together. A
 * separate constructor builds a list row that holds only an item type and an AdTypeBean, and
 * neither of those is parceled.
 */
package com.fenmelio.ejax.ngkb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SquarePhoto extends RealmObject implements Parcelable, com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxyInterface {

    /**
     * item_type and adTypeBean are not written to the parcel, so a copy rebuilt through CREATOR
     * has item_type 0 and adTypeBean null.
     */
    public int item_type;
    public AdTypeBean adTypeBean;

    
    public int id;
    
    public String title;
    
    public String type;
    
    public boolean isFollow;
    
    public int photoCount;
    
    public int followCount;
    
    public long followTime;
    
    public String followAvatar;

    public SquarePhoto(int item_type, AdTypeBean adTypeBean) {
        this.item_type = item_type;
        this.adTypeBean = adTypeBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field by field: id, title, type,
        // isFollow, photoCount, followCount, followTime, followAvatar; any mismatch shifts every
        // later read.
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$title());
        dest.writeString(this.realmGet$type());
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.realmGet$isFollow() ? (byte) 1 : (byte) 0);
        dest.writeInt(this.realmGet$photoCount());
        dest.writeInt(this.realmGet$followCount());
        dest.writeLong(this.realmGet$followTime());
        dest.writeString(this.realmGet$followAvatar());
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    public SquarePhoto() {
        // Only Realm proxy subclasses take this branch; a plain new SquarePhoto() skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SquarePhoto(Parcel in) {
        this.realmSet$id(in.readInt());
        this.realmSet$title(in.readString());
        this.realmSet$type(in.readString());
        this.realmSet$isFollow(in.readByte() != 0);
        this.realmSet$photoCount(in.readInt());
        this.realmSet$followCount(in.readInt());
        this.realmSet$followTime(in.readLong());
        this.realmSet$followAvatar(in.readString());
    }

    /**
     * Parcelable needs this static CREATOR; it rebuilds items through the Parcel constructor and
     * allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<SquarePhoto> CREATOR = new Parcelable.Creator<SquarePhoto>() {
        @Override
        public SquarePhoto createFromParcel(Parcel source) {
            return new SquarePhoto(source);
        }

        @Override
        public SquarePhoto[] newArray(int size) {
            return new SquarePhoto[size];
        }
    };

    /**
     * Each accessor pair maps straight onto its field; the parcel code calls these rather than the
     * fields so that a Realm proxy's overrides are used.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public boolean realmGet$isFollow() {
        return isFollow;
    }

    @Override
    public void realmSet$isFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    public int realmGet$photoCount() {
        return photoCount;
    }

    @Override
    public void realmSet$photoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    @Override
    public int realmGet$followCount() {
        return followCount;
    }

    @Override
    public void realmSet$followCount(int followCount) {
        this.followCount = followCount;
    }

    @Override
    public long realmGet$followTime() {
        return followTime;
    }

    @Override
    public void realmSet$followTime(long followTime) {
        this.followTime = followTime;
    }

    @Override
    public String realmGet$followAvatar() {
        return followAvatar;
    }

    @Override
    public void realmSet$followAvatar(String followAvatar) {
        this.followAvatar = followAvatar;
    }
}

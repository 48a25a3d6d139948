/*
 * Realm model for a user album: creation time, name, cover image string, description, intro text,
 * an auto-create flag and an int autoCreateAlbum. It is also Parcelable. writeToParcel and the
 * Parcel constructor go through the realmGet$/realmSet$ accessors and must handle the seven values
 * in the same order.
 */
package com.fenmelio.ejax.ngkb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PersonalAlbum extends RealmObject implements Parcelable, com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxyInterface {
    // 相册创建时间
    public long createTime;
    //相册名称
    public String albumName;
    //相册封面
    public String albumImg;
    //相册描述
    public String albumDes;
    //相册介绍
    public String albumInfo;
    //该相册是否加入自动分类的项
    public boolean isAutoCreate;
    /**
     * Int stored with isAutoCreate; it is the last value written to and read from the Parcel.
     */
    public int autoCreateAlbum;

    /**
     * No-arg constructor that Realm needs; a proxy instance injects its object context before any
     * field access.
     */
    public PersonalAlbum() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a long, four strings, a byte and an int in a fixed order, taking each value from an
     * accessor so a proxy subclass can supply it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.realmGet$createTime());
        dest.writeString(this.realmGet$albumName());
        dest.writeString(this.realmGet$albumImg());
        dest.writeString(this.realmGet$albumDes());
        dest.writeString(this.realmGet$albumInfo());
        // The flag goes out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.realmGet$isAutoCreate() ? (byte) 1 : (byte) 0);
        dest.writeInt(this.realmGet$autoCreateAlbum());
    }

    /**
     * Rebuilds an album from a Parcel written by writeToParcel. The reads must follow the same
     * sequence (long, four strings, byte, int), or values land in the wrong fields.
     */
    public PersonalAlbum(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$createTime(in.readLong());
        this.realmSet$albumName(in.readString());
        this.realmSet$albumImg(in.readString());
        this.realmSet$albumDes(in.readString());
        this.realmSet$albumInfo(in.readString());
        this.realmSet$isAutoCreate(in.readByte() != 0);
        this.realmSet$autoCreateAlbum(in.readInt());
    }

    /**
     * Creator that Android uses to unparcel albums; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PersonalAlbum> CREATOR = new Parcelable.Creator<PersonalAlbum>() {
        @Override
        public PersonalAlbum createFromParcel(Parcel source) {
            return new PersonalAlbum(source);
        }

        @Override
        public PersonalAlbum[] newArray(int size) {
            return new PersonalAlbum[size];
        }
    };

    /**
     * Accessor pair for the Realm proxy interface; in this class each getter returns its field and
     * each setter assigns it, with no checks.
     */
    @Override
    public String realmGet$albumDes() {
        return albumDes;
    }

    @Override
    public String realmGet$albumImg() {
        return albumImg;
    }

    @Override
    public String realmGet$albumInfo() {
        return albumInfo;
    }

    @Override
    public String realmGet$albumName() {
        return albumName;
    }

    @Override
    public int realmGet$autoCreateAlbum() {
        return autoCreateAlbum;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public boolean realmGet$isAutoCreate() {
        return isAutoCreate;
    }

    @Override
    public void realmSet$albumDes(String albumDes) {
        this.albumDes = albumDes;
    }

    @Override
    public void realmSet$albumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    @Override
    public void realmSet$albumInfo(String albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public void realmSet$albumName(String albumName) {
        this.albumName = albumName;
    }

    @Override
    public void realmSet$autoCreateAlbum(int autoCreateAlbum) {
        this.autoCreateAlbum = autoCreateAlbum;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$isAutoCreate(boolean isAutoCreate) {
        this.isAutoCreate = isAutoCreate;
    }
}

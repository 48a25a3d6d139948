/*
 * Realm model for one media file: ids and paths, a date split into year, month, day and week
 * strings, a location and coordinates, a category, and flags for secret, collection, hidden and
 * selected. equals and hashCode depend only on filePath, fileId and originalPath, so two records
 * with those keys equal are treated as the same file whatever their other fields hold. The object
 * is also Parcelable. writeToParcel and the Parcel constructor share one field order; they use the
 * Realm accessors for stored fields and reach isSelect and type directly.
 */
package com.fenmelio.ejax.ngkb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;

import io.realm.com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PhotoInfo extends RealmObject implements Parcelable, com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxyInterface {
    //文件编号
    public String fileId;
    //文件路径
    public String filePath;
    //文件名称
    public String fileName;
    //文件描述
    public String fileDes;
    //文件时间
    public long fileTime;
    //文件具体时间
    public String fileTimeStr;
    //照片年份
    public String year;
    //照片月份
    public String month;
    //照片日期
    public String day;
    //照片星期
    public String week;
    //照片位置
    public String location;
    //照片所属类别
    public String fileType;
    //是否设为隐私
    public boolean isSecret;
    //该文件的上级文件
    public String parentDirectory;
    //归属的文件夹
    public String personalDirectory;
    //原始路径
    public String originalPath;
    //纬度
    public float latitude;
    //经度
    public float longitude;
    //密码
    public String password;

    //是否被设为收藏 默认为false
    public boolean isCollection;

    //是否被选中 默认为false 不会存入数据库
    public boolean isSelect;
    /**
     * Like isSelect, this field has no Realm accessor here and is parcelled straight from the
     * field.
     */
    public String type;

    //是否隐藏
    public boolean isHide;

    /**
     * No-arg constructor; a Realm proxy instance injects its object context before any accessor
     * runs.
     */
    public PhotoInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Two strings that StringUtils.isEmpty accepts both count as equal; if only the first one is, the result is
     * false; otherwise String.equals decides, and a null second string gives false.
     */
    private boolean equalsStr(String first, String second) {
        // Example: first null and second "" returns true here, since StringUtils.isEmpty accepts
        // both.
        if (StringUtils.isEmpty(first) && StringUtils.isEmpty(second)) return true;
        // Example: first "" and second "a.jpg" returns false without reaching equals.
        if (StringUtils.isEmpty(first)) return false;
        // first is non-empty here, so the call cannot hit null; a second that is null or "" never
        // matches it.
        return first.equals(second);
    }


    /**
     * Compares the three key fields only; isSelect, type, dates and flags play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also admits subclasses such as a Realm proxy, so a managed copy and an
        // unmanaged copy with the same keys compare equal.
        if (obj instanceof PhotoInfo) {
            PhotoInfo other = ((PhotoInfo) obj);
            // Reads the keys through the accessors so that a proxy's stored values are compared.
            // Example: both sides have filePath "/x.jpg" and fileId "7", one has originalPath null
            // and the other ""; all three checks pass, so the result is true.
            return  equalsStr(this.realmGet$filePath(), other.realmGet$filePath()) &&
                    equalsStr(this.realmGet$fileId(), other.realmGet$fileId()) &&
                    equalsStr(this.realmGet$originalPath(), other.realmGet$originalPath());
        }
        return false;
    }

    /**
     * Hashes the same three fields that equals compares. Example: with all three null the result
     * is ((1*31+0)*31+0)*31+0 = 29791. null and an empty string, which equals treats as matching,
     * both hash to 0.
     */
    @Override
    public int hashCode() {
        // Example: fileId "a" (hash 97) with the other two null gives ((1*31+97)*31+0)*31+0 =
        // 123008.
        int hashCode = 1;
        // Null is guarded because hashCode cannot be called on null; a null key adds 0.
        hashCode = hashCode * 31 + (this.realmGet$fileId() == null ? 0 : this.realmGet$fileId().hashCode());
        hashCode = hashCode * 31 + (this.realmGet$filePath() == null ? 0 : this.realmGet$filePath().hashCode());
        hashCode = hashCode * 31 + (this.realmGet$originalPath() == null ? 0 : this.realmGet$originalPath().hashCode());
        return hashCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 23 values in a fixed order: stored fields come from the realmGet$ accessors, isSelect
     * and type come straight from the fields, and each boolean becomes one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$fileId());
        dest.writeString(this.realmGet$filePath());
        dest.writeString(this.realmGet$fileName());
        dest.writeString(this.realmGet$fileDes());
        dest.writeLong(this.realmGet$fileTime());
        dest.writeString(this.realmGet$fileTimeStr());
        dest.writeString(this.realmGet$year());
        dest.writeString(this.realmGet$month());
        dest.writeString(this.realmGet$day());
        dest.writeString(this.realmGet$week());
        dest.writeString(this.realmGet$location());
        dest.writeString(this.realmGet$fileType());
        dest.writeByte(this.realmGet$isSecret() ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$parentDirectory());
        dest.writeString(this.realmGet$personalDirectory());
        dest.writeString(this.realmGet$originalPath());
        dest.writeFloat(this.realmGet$latitude());
        dest.writeFloat(this.realmGet$longitude());
        dest.writeString(this.realmGet$password());
        dest.writeByte(this.realmGet$isCollection() ? (byte) 1 : (byte) 0);
        // isSelect is parcelled even though the field note says it is not saved to the database,
        // so a selection survives a parcel round trip.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        // isHide comes after the two field-backed values and is written last, so the reader must
        // take it last too.
        dest.writeByte(this.realmGet$isHide() ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in writeToParcel's exact order. A new field must go at the same position in both
     * methods, or every later value shifts into the wrong field.
     */
    public PhotoInfo(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$fileId(in.readString());
        this.realmSet$filePath(in.readString());
        this.realmSet$fileName(in.readString());
        this.realmSet$fileDes(in.readString());
        this.realmSet$fileTime(in.readLong());
        this.realmSet$fileTimeStr(in.readString());
        this.realmSet$year(in.readString());
        this.realmSet$month(in.readString());
        this.realmSet$day(in.readString());
        this.realmSet$week(in.readString());
        this.realmSet$location(in.readString());
        this.realmSet$fileType(in.readString());
        // Any nonzero byte reads as true, matching the 1/0 bytes that writeToParcel writes.
        this.realmSet$isSecret(in.readByte() != 0);
        this.realmSet$parentDirectory(in.readString());
        this.realmSet$personalDirectory(in.readString());
        this.realmSet$originalPath(in.readString());
        this.realmSet$latitude(in.readFloat());
        this.realmSet$longitude(in.readFloat());
        this.realmSet$password(in.readString());
        this.realmSet$isCollection(in.readByte() != 0);
        // isSelect and type are assigned directly, the same way they were written.
        this.isSelect = in.readByte() != 0;
        this.type = in.readString();
        this.realmSet$isHide(in.readByte() != 0);
    }

    /**
     * Creator that Android uses to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    /**
     * Accessors for the Realm proxy interface; in this class each returns or assigns its field
     * with no validation, so nulls pass through unchanged.
     */
    @Override
    public String realmGet$day() {
        return day;
    }

    @Override
    public String realmGet$fileDes() {
        return fileDes;
    }

    @Override
    public String realmGet$fileId() {
        return fileId;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public long realmGet$fileTime() {
        return fileTime;
    }

    @Override
    public String realmGet$fileTimeStr() {
        return fileTimeStr;
    }

    @Override
    public String realmGet$fileType() {
        return fileType;
    }

    @Override
    public boolean realmGet$isCollection() {
        return isCollection;
    }

    @Override
    public boolean realmGet$isHide() {
        return isHide;
    }

    @Override
    public boolean realmGet$isSecret() {
        return isSecret;
    }

    @Override
    public float realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public float realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$month() {
        return month;
    }

    @Override
    public String realmGet$originalPath() {
        return originalPath;
    }

    @Override
    public String realmGet$parentDirectory() {
        return parentDirectory;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$personalDirectory() {
        return personalDirectory;
    }

    @Override
    public String realmGet$week() {
        return week;
    }

    @Override
    public String realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$day(String day) {
        this.day = day;
    }

    @Override
    public void realmSet$fileDes(String fileDes) {
        this.fileDes = fileDes;
    }

    @Override
    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void realmSet$fileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    @Override
    public void realmSet$fileTimeStr(String fileTimeStr) {
        this.fileTimeStr = fileTimeStr;
    }

    @Override
    public void realmSet$fileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$isCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public void realmSet$isHide(boolean isHide) {
        this.isHide = isHide;
    }

    @Override
    public void realmSet$isSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }

    /**
     * Latitude and longitude are plain floats, so an unset coordinate reads as 0.0 rather than
     * null.
     */
    @Override
    public void realmSet$latitude(float latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$longitude(float longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$month(String month) {
        this.month = month;
    }

    @Override
    public void realmSet$originalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    @Override
    public void realmSet$parentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$personalDirectory(String personalDirectory) {
        this.personalDirectory = personalDirectory;
    }

    @Override
    public void realmSet$week(String week) {
        this.week = week;
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }
}

/*
 * Describes one image folder read from a Cursor row, with an id, a cover Uri, a display name and
 * an item count, and can travel in a Parcel. valueOf builds an instance from named columns.
 * writeToParcel and the Parcel constructor must keep the same field order: string, Uri, string,
 * long.
 */
package com.fenmelio.ejax.ngkb.bean;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageFolder implements Parcelable {
    /**
     * Instance field, not written to the Parcel; the initializer sets it to "-1" on every
     * instance, including ones read back from a Parcel, and isAll compares id against it.
     */
    public String ALBUM_ID_ALL = "-1";

    public String id;
    public Uri coverUri;
    public String displayName;
    public long count;

    public ImageFolder(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Expects the columns uri, bucket_id, bucket_display_name and count; if a column is absent,
     * getColumnIndex returns -1 and the read fails. A null uri is turned into Uri.parse of an
     * empty string, so coverUri is never null here.
     */
    public static ImageFolder valueOf(Cursor cursor){
        String uri = cursor.getString(cursor.getColumnIndex("uri"));
        return new ImageFolder(
                cursor.getString(cursor.getColumnIndex("bucket_id")),
                Uri.parse(uri == null ? "":uri),
                cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                cursor.getLong(cursor.getColumnIndex("count"))
        );
    }

    /**
     * True only when id equals "-1"; a null id gives false because the constant is the receiver of
     * equals.
     */
    public boolean isAll(){
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.coverUri, flags);
        dest.writeString(this.displayName);
        dest.writeLong(this.count);
    }

    /**
     * Reads the four fields back in writeToParcel's order; the Uri needs Uri's class loader for
     * readParcelable.
     */
    public ImageFolder(Parcel in) {
        this.id = in.readString();
        this.coverUri = in.readParcelable(Uri.class.getClassLoader());
        this.displayName = in.readString();
        this.count = in.readLong();
    }

    public static final Creator<ImageFolder> CREATOR = new Creator<ImageFolder>() {
        @Override
        public ImageFolder createFromParcel(Parcel source) {
            return new ImageFolder(source);
        }

        @Override
        public ImageFolder[] newArray(int size) {
            return new ImageFolder[size];
        }
    };
}

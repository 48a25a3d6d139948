// Stand-in for the host's MediaStore provider (authority "media"): lists the image and video files under external storage.
package host.media;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Every query rescans Environment.getExternalStorageDirectory() (skipping hidden folders, folders
 * holding a .nomedia file and the top-level Android folder) into an in-memory "files" table and
 * runs the caller's projection, selection, selection args, group by, sort order and limit on it
 * with SQLite, as MediaStore does. Uris: content://media/external/{images/media, video/media, file}
 * with an optional /id. media_type is 1 for images and 3 for videos. delete() removes the files.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final Map<String, String> IMAGE_TYPES = new HashMap<>();
    private static final Map<String, String> VIDEO_TYPES = new HashMap<>();

    static {
        IMAGE_TYPES.put("jpg", "image/jpeg");
        IMAGE_TYPES.put("jpeg", "image/jpeg");
        IMAGE_TYPES.put("png", "image/png");
        IMAGE_TYPES.put("gif", "image/gif");
        IMAGE_TYPES.put("webp", "image/webp");
        IMAGE_TYPES.put("bmp", "image/bmp");
        VIDEO_TYPES.put("mp4", "video/mp4");
        VIDEO_TYPES.put("3gp", "video/3gpp");
        VIDEO_TYPES.put("mkv", "video/x-matroska");
        VIDEO_TYPES.put("webm", "video/webm");
        VIDEO_TYPES.put("avi", "video/avi");
        VIDEO_TYPES.put("mov", "video/quicktime");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, null, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        Bundle args = queryArgs != null ? queryArgs : Bundle.EMPTY;
        return select(uri, projection,
                args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
                args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                       String groupBy, String sortOrder, String limit) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        if (!restrictToUri(builder, uri)) {
            return null;
        }
        SQLiteDatabase db = scan();
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, groupBy, null, sortOrder, limit);
        // A copy, so the rows stay readable once the scan's database is closed.
        MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
        while (cursor.moveToNext()) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        row[i] = cursor.getLong(i);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row[i] = cursor.getDouble(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        row[i] = cursor.getString(i);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        row[i] = cursor.getBlob(i);
                        break;
                    default:
                        row[i] = null;
                }
            }
            copy.addRow(row);
        }
        cursor.close();
        db.close();
        copy.setNotificationUri(getContext().getContentResolver(), uri);
        return copy;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        if (!restrictToUri(builder, uri)) {
            return 0;
        }
        SQLiteDatabase db = scan();
        int count = 0;
        Cursor cursor = builder.query(db, new String[]{"_data"}, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            // Files are deleted here with no ownership check; from Android 10 on, MediaStore
            // throws RecoverableSecurityException when an app deletes media it did not create.
            if (new File(cursor.getString(0)).delete()) {
                count++;
            }
        }
        cursor.close();
        db.close();
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Adds the table and the uri's media type / id to the query; false for volumes and tables not kept here. */
    private static boolean restrictToUri(SQLiteQueryBuilder builder, Uri uri) {
        builder.setTables("files");
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !segments.get(0).startsWith("external")) {
            return false;
        }
        int idIndex;
        if (segments.size() >= 3 && "images".equals(segments.get(1)) && "media".equals(segments.get(2))) {
            builder.appendWhere("media_type=1");
            idIndex = 3;
        } else if (segments.size() >= 3 && "video".equals(segments.get(1)) && "media".equals(segments.get(2))) {
            builder.appendWhere("media_type=3");
            idIndex = 3;
        } else if ("file".equals(segments.get(1))) {
            // MediaStore's files table also holds audio, playlists and other files, with
            // media_type 2, 4, 0 and other values; this stub lists only images and videos, so such
            // rows never appear.
            builder.appendWhere("media_type IN (1,3)");
            idIndex = 2;
        } else {
            return false;
        }
        if (segments.size() > idIndex) {
            builder.appendWhere(" AND _id=" + Long.parseLong(segments.get(idIndex)));
        }
        return true;
    }

    /** A fresh in-memory "files" table holding what is on the storage now; the caller closes it. */
    private static SQLiteDatabase scan() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, _size INTEGER, width INTEGER,"
                + " height INTEGER, duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT, media_type INTEGER)");
        db.beginTransaction();
        try {
            File root = Environment.getExternalStorageDirectory();
            scan(db, root, root);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return db;
    }

    private static void scan(SQLiteDatabase db, File dir, File root) {
        File[] files = dir.listFiles();
        if (files == null || new File(dir, ".nomedia").exists()) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (!(dir.equals(root) && name.equals("Android"))) {
                    scan(db, file, root);
                }
            } else {
                addFile(db, file);
            }
        }
    }

    private static void addFile(SQLiteDatabase db, File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mimeType = IMAGE_TYPES.get(extension);
        int mediaType = 1;
        if (mimeType == null) {
            mimeType = VIDEO_TYPES.get(extension);
            mediaType = 3;
        }
        if (mimeType == null) {
            return;
        }
        String path = file.getAbsolutePath();
        CRC32 crc = new CRC32();
        crc.update(path.getBytes());
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        // Ids here are a CRC32 of the absolute path, worked out again on every scan, so a file
        // keeps its id only while it keeps its path; MediaStore assigns row ids itself when it
        // first indexes a file.
        values.put("_id", crc.getValue());
        values.put("_data", path);
        values.put("_display_name", name);
        values.put("mime_type", mimeType);
        // date_added is the file's modification time in seconds here, while MediaStore records
        // when it first indexed the file.
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        // datetaken is the modification time in milliseconds here; MediaStore reads it from the
        // photo's or video's own metadata when there is one.
        values.put("datetaken", file.lastModified());
        values.put("_size", file.length());
        values.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", parent.getName());
        values.put("media_type", mediaType);
        if (mediaType == 1) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(path, options);
            } catch (RuntimeException unreadable) {
                // A file that is no image has no size, as on a device.
            }
            values.put("width", Math.max(options.outWidth, 0));
            values.put("height", Math.max(options.outHeight, 0));
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                values.put("width", toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                values.put("height", toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                values.put("duration", toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            } catch (RuntimeException ignored) {
                // An unreadable video is listed without its size and duration.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        db.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        // getType gives null for every uri in this stub, while MediaStore returns a directory type
        // for a collection uri and the item's MIME type for an item uri.
        return null;
    }

    /** The app only reads and deletes media; inserting and updating rows is not kept here. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * createLoader's CursorLoader queries the media rows with a small projection on a background
 * thread, then folds them into a MatrixCursor in a single pass. The query constants are public so
 * that PhotoLoader can build on them. contentUri turns the current row into a content uri for its
 * media type and needs _ID and media_type in the cursor.
 */
package app.gallery.common.core.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The MediaStore folder list: one row per bucket holding images or videos (bucket_id,
 * bucket_display_name, uri of the newest item as cover, count), after a first "all" row with
 * bucket_id "-1" (ImageFolder.ALBUM_ID_ALL) that covers every item.
 */
public class LoaderFactory {

    public static final String[] COLUMNS = {"bucket_id", "bucket_display_name", "uri", "count"};

    /**
     * Images and videos of the external volume, newest first; the selection is shared with
     * PhotoLoader.
     */
    public static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /**
     * Two placeholders, filled in order: SELECTION_ARGS[0] is the image type and [1] the video
     * type; rows of size 0 are left out. PhotoLoader appends " AND bucket_id=?" with a third
     * argument, so any change here must keep this placeholder order.
     */
    public static final String SELECTION = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
    public static final String[] SELECTION_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    public static final String ORDER_BY = MediaStore.MediaColumns.DATE_ADDED + " DESC";

    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            "bucket_id",
            "bucket_display_name",
            MediaStore.Files.FileColumns.MEDIA_TYPE};

    public static Loader<Cursor> createLoader(Context context) {
        return new CursorLoader(context, QUERY_URI, PROJECTION, SELECTION, SELECTION_ARGS, ORDER_BY) {
            @Override
            public Cursor loadInBackground() {
                Cursor media = super.loadInBackground();
                MatrixCursor folders = new MatrixCursor(COLUMNS);
                // A null cursor still yields the "all" row, with no cover and a count of 0, so the
                // folder list is never empty.
                if (media == null) {
                    folders.addRow(new Object[]{"-1", "All", null, 0L});
                    return folders;
                }
                // Rows come newest first, so the first item seen in a bucket is its cover.
                Map<String, Object[]> buckets = new LinkedHashMap<>();
                String allCover = null;
                long total = 0;
                while (media.moveToNext()) {
                    String uri = contentUri(media).toString();
                    String bucketId = media.getString(media.getColumnIndexOrThrow("bucket_id"));
                    if (allCover == null) {
                        allCover = uri;
                    }
                    total++;
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        row = new Object[]{bucketId, media.getString(media.getColumnIndexOrThrow("bucket_display_name")), uri, 0L};
                        buckets.put(bucketId, row);
                    }
                    // Counts start as Long 0L, so this cast holds. Example: newest-first items in
                    // buckets A, B, A give All (count 3, cover item 1), A (count 2, cover item 1)
                    // and B (count 1, cover item 2).
                    row[3] = (Long) row[3] + 1;
                }
                // Only the MatrixCursor is returned, so the media cursor is closed here; the
                // loader manages the returned one.
                media.close();
                folders.addRow(new Object[]{"-1", "All", allCover, total});
                for (Object[] row : buckets.values()) {
                    folders.addRow(row);
                }
                return folders;
            }
        };
    }

    /** The images/media or video/media uri of the cursor's current item. */
    public static Uri contentUri(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
        int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
        // Every media type other than video, images included, gets the images base uri; for
        // example a video with id 42 becomes .../video/media/42.
        Uri base = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(base, id);
    }
}

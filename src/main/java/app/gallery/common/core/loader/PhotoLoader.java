/*
 * Calls go attach, then load, then release. attach holds the activity weakly and takes its
 * LoaderManager, load starts loader id 2 with the folder in the args bundle, and release destroys
 * that loader and drops the callback. Results arrive on the main thread through onLoadFinished,
 * and the loader keeps ownership of the cursor.
 */
package app.gallery.common.core.loader;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.fenmelio.ejax.ngkb.bean.ImageFolder;

import java.lang.ref.WeakReference;

/**
 * Loads the images and videos of one folder (all of them for the "all" folder) through the
 * activity's LoaderManager, newest first, and hands the cursor to the Callback.
 */
public class PhotoLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_ID = 2;
    private static final String ARGS_FOLDER = "args_folder";
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE,
            "width",
            "height",
            "duration",
            "bucket_id",
            "bucket_display_name",
            MediaStore.Files.FileColumns.MEDIA_TYPE};

    /**
     * Held weakly so the loader does not keep a finished activity alive; onCreateLoader reads it.
     */
    private WeakReference<FragmentActivity> activity;
    private LoaderManager loaderManager;
    private Callback callback;

    public void attach(FragmentActivity activity, Callback callback) {
        this.activity = new WeakReference<>(activity);
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callback = callback;
    }

    public void load(ImageFolder folder) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_FOLDER, folder);
        // initLoader reuses a live loader with the same id and ignores the new args, so showing
        // another folder needs release and a fresh attach first.
        loaderManager.initLoader(LOADER_ID, args, this);
    }

    public void release() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callback = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        ImageFolder folder = args == null ? null : args.getParcelable(ARGS_FOLDER);
        // A null folder, or the "all" folder, means no bucket filter.
        if (folder == null || folder.isAll()) {
            return new CursorLoader(activity.get(), LoaderFactory.QUERY_URI, PROJECTION,
                    LoaderFactory.SELECTION, LoaderFactory.SELECTION_ARGS, LoaderFactory.ORDER_BY);
        }
        String selection = LoaderFactory.SELECTION + " AND bucket_id=?";
        // Arguments follow the placeholder order: image type, video type, then the bucket id. For
        // example, folder id "123" selects only that bucket's images and videos.
        String[] selectionArgs = {LoaderFactory.SELECTION_ARGS[0], LoaderFactory.SELECTION_ARGS[1], folder.id};
        return new CursorLoader(activity.get(), LoaderFactory.QUERY_URI, PROJECTION, selection, selectionArgs, LoaderFactory.ORDER_BY);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // The callback is null after release, and late results are then ignored. The cursor is not
        // closed here, because CursorLoader closes it when it is replaced or reset.
        if (callback != null) {
            callback.onAlbumMediaLoad(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    public interface Callback {
        void onAlbumMediaLoad(Cursor cursor);
    }
}

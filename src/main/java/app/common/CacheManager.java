/*
 * A lazily created singleton. Sizes come from a recursive walk over every file, and a directory is
 * skipped when it lies inside another listed one. getCacheSize prefers the recorded figure over a
 * fresh walk whenever that figure is above zero.
 */
package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.fenmelio.ejax.ngkb.app.MyApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's cache folders (Glide's disk cache, the internal and the external cache dir), their
 * total size and its display form. getCachePaths also records the size about to be cleaned, so
 * that getCacheSize still reports it after the folders are deleted, until setCacheSize(0).
 */
public class CacheManager {
    private static CacheManager instance;
    /**
     * Size recorded by getCachePaths; 0 means nothing is recorded, and getCacheSize then measures
     * afresh.
     */
    private long cacheSize;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public Iterable<String> getCachePaths() {
        List<String> paths = new ArrayList<>();
        for (File dir : getCacheDirs()) {
            paths.add(dir.getAbsolutePath());
        }
        cacheSize = sizeOf(getCacheDirs());
        return paths;
    }

    public long getCacheSize() {
        return cacheSize > 0 ? cacheSize : sizeOf(getCacheDirs());
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    /**
     * Units step by 1024, with two decimals from KB up; for example 1023 gives "1023B", 1536 gives
     * "1.50KB" and 3221225472 gives "3.00GB". DecimalFormat takes its decimal separator from the
     * default locale.
     */
    public String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }

    private List<File> getCacheDirs() {
        Context context = MyApplication.getInstance();
        List<File> dirs = new ArrayList<>();
        // Glide's folder lies inside the internal cache dir by default; it is listed first so it
        // is deleted first, and it is not counted twice.
        File glideDir = Glide.getPhotoCacheDir(context);
        if (glideDir != null) {
            dirs.add(glideDir);
        }
        dirs.add(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            dirs.add(externalCacheDir);
        }
        return dirs;
    }

    private long sizeOf(List<File> dirs) {
        long size = 0;
        for (File dir : dirs) {
            boolean nested = false;
            for (File other : dirs) {
                // A directory counts as nested when its path starts with another listed path plus
                // a separator; for example .../cache/x lies under .../cache, so only .../cache is
                // walked. The separator keeps .../cache2 from matching .../cache.
                if (other != dir && dir.getAbsolutePath().startsWith(other.getAbsolutePath() + File.separator)) {
                    nested = true;
                }
            }
            if (!nested) {
                size += sizeOf(dir);
            }
        }
        return size;
    }

    private long sizeOf(File file) {
        // A missing file or directory counts as 0, and a null from listFiles, as for an unreadable
        // directory, adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }
}

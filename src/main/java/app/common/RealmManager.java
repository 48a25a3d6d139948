/*
 * Holds the Realm configurations for six separate database files, built once and kept in static
 * fields. getInstance lazily creates the shared instance, whose constructor calls initRealms, and
 * each getter then returns the matching static configuration. All six files use one model module,
 * one schema version and DatabaseMigration; only their file names differ.
 */
package app.common;

import com.fenmelio.ejax.ngkb.util.RealmDataModule;

import io.realm.RealmConfiguration;

/**
 * Realm数据库管理,应用模块里的Realm专用
 */

public class RealmManager {
    /**
     * Lazily created shared instance; it is read outside the lock first so later calls skip
     * synchronization.
     */
    public static RealmManager instance;
    /**
     * Static, so every instance sees the same configurations; a second instance's initRealms finds
     * them non-null and builds nothing.
     */
    public static RealmConfiguration photoResultRealm;
    public static RealmConfiguration personalAlbumRealm;
    public static RealmConfiguration dateResultRealm;
    public static RealmConfiguration locationResultRealm;
    public static RealmConfiguration squarePhotoRealm;
    public static RealmConfiguration albumCategoryRealm;

    /**
     * Calling this directly gives the same configurations as getInstance, since initRealms builds
     * only the missing ones.
     */
    public RealmManager() {
        initRealms();
    }

    /**
     * Check, lock, check again: the inner test stops a thread that waited on the lock from
     * creating a second instance.
     */
    public static RealmManager getInstance() {
        if (instance == null) {
            synchronized (RealmManager.class) {
                if (instance == null) {
                    instance = new RealmManager();
                }
            }
        }
        return instance;
    }


    /**
     * Each getter returns whatever its static field holds, which is non-null once any instance has
     * finished construction, because construction runs initRealms.
     */
    public RealmConfiguration getAlbumCategoryRealm() {
        return albumCategoryRealm;
    }

    public RealmConfiguration getDateResultRealm() {
        return dateResultRealm;
    }

    public RealmConfiguration getLocationResultRealm() {
        return locationResultRealm;
    }

    public RealmConfiguration getPersonalAlbumRealm() {
        return personalAlbumRealm;
    }

    public RealmConfiguration getPhotoResultRealm() {
        return photoResultRealm;
    }

    public RealmConfiguration getSquarePhotoRealm() {
        return squarePhotoRealm;
    }

    /**
     * Each field is checked again under the class lock, so threads racing here still build each
     * configuration once. Raising the version means changing all six schemaVersion(2L) calls and adding a step
     * to DatabaseMigration, because every file uses that one migration.
     */
    public void initRealms() {
        if (photoResultRealm == null) {
            synchronized (RealmManager.class) {
                if (photoResultRealm == null) {
                    // Each block follows the same recipe. Because the file names differ, each is
                    // its own database, and data written through one configuration is not visible
                    // through another.
                    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
                    // Must match the highest version DatabaseMigration handles: a file at version
                    // 0 or 1 is migrated on open, and one at version 2 opens as is.
                    builder.schemaVersion(2L);//当前数据库版本号
                    builder.name("photo_result.realm");//设置数据库名
                    // These two flags allow synchronous queries and writes on the main thread,
                    // which Realm otherwise restricts.
                    builder.allowQueriesOnUiThread(true);
                    builder.allowWritesOnUiThread(true);
                    // With the same module in all six files, each file's schema holds the same
                    // classes, so the migration steps apply to every file alike.
                    builder.modules(new RealmDataModule());//添加模型类
                    // A new migration object per file; DatabaseMigration keeps no fields, so
                    // sharing one would behave the same.
                    builder.migration(new DatabaseMigration());//数据库迁移
                    // build() only packages the settings; the file is opened, and migrated if
                    // needed, when a Realm is first obtained with this configuration.
                    photoResultRealm = builder.build();//实例化数据库
                }
            }
        }

        if (personalAlbumRealm == null) {
            synchronized (RealmManager.class) {
                if (personalAlbumRealm == null) {
                    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
                    builder.schemaVersion(2L);//当前数据库版本号
                    builder.name("personal_album.realm");//设置数据库名
                    builder.allowQueriesOnUiThread(true);
                    builder.allowWritesOnUiThread(true);
                    builder.modules(new RealmDataModule());//添加模型类
                    builder.migration(new DatabaseMigration());//数据库迁移
                    personalAlbumRealm = builder.build();//实例化数据库
                }
            }
        }

        if (dateResultRealm == null) {
            synchronized (RealmManager.class) {
                if (dateResultRealm == null) {
                    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
                    builder.schemaVersion(2L);//当前数据库版本号
                    builder.name("date_result.realm");//设置数据库名
                    builder.allowQueriesOnUiThread(true);
                    builder.allowWritesOnUiThread(true);
                    builder.modules(new RealmDataModule());//添加模型类
                    builder.migration(new DatabaseMigration());//数据库迁移
                    dateResultRealm = builder.build();//实例化数据库
                }
            }
        }

        if (locationResultRealm == null) {
            synchronized (RealmManager.class) {
                if (locationResultRealm == null) {
                    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
                    builder.schemaVersion(2L);//当前数据库版本号
                    builder.name("location_result.realm");//设置数据库名
                    builder.allowQueriesOnUiThread(true);
                    builder.allowWritesOnUiThread(true);
                    builder.modules(new RealmDataModule());//添加模型类
                    builder.migration(new DatabaseMigration());//数据库迁移
                    locationResultRealm = builder.build();//实例化数据库
                }
            }
        }

        if (squarePhotoRealm == null) {
            synchronized (RealmManager.class) {
                if (squarePhotoRealm == null) {
                    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
                    builder.schemaVersion(2L);//当前数据库版本号
                    builder.name("square_photo.realm");//设置数据库名
                    builder.allowQueriesOnUiThread(true);
                    builder.allowWritesOnUiThread(true);
                    builder.modules(new RealmDataModule());//添加模型类
                    builder.migration(new DatabaseMigration());//数据库迁移
                    squarePhotoRealm = builder.build();//实例化数据库
                }
            }
        }

        if (albumCategoryRealm == null) {
            synchronized (RealmManager.class) {
                if (albumCategoryRealm == null) {
                    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
                    builder.schemaVersion(2L);//当前数据库版本号
                    builder.name("album_category.realm");//设置数据库名
                    builder.allowQueriesOnUiThread(true);
                    builder.allowWritesOnUiThread(true);
                    builder.modules(new RealmDataModule());//添加模型类
                    builder.migration(new DatabaseMigration());//数据库迁移
                    albumCategoryRealm = builder.build();//实例化数据库
                }
            }
        }
    }
}

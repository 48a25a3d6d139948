package app.common;

import com.fenmelio.ejax.ngkb.util.RealmDataModule;

import app.realm.u;

/**
 * Realm数据库管理,应用模块里的Realm专用
 */

public class RealmManager {
    /**
     * Keeps six static realm configurations, one per database file. All of them share schema
     * version 2, RealmDataModule and DatabaseMigration.
     */
    public static RealmManager instance;
    public static u photoResultRealm;
    public static u personalAlbumRealm;
    public static u dateResultRealm;
    public static u locationResultRealm;
    public static u squarePhotoRealm;
    public static u albumCategoryRealm;

    /**
     * Every construction calls initRealms. Each field is only assigned while it is still null, so
     * each configuration is built once per process.
     */
    public RealmManager() {
        initRealms();
    }

    /**
     * Created lazily on the first call. Later calls return the same instance.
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


    public u getAlbumCategoryRealm() {
        return albumCategoryRealm;
    }

    public u getDateResultRealm() {
        return dateResultRealm;
    }

    public u getLocationResultRealm() {
        return locationResultRealm;
    }

    public u getPersonalAlbumRealm() {
        return personalAlbumRealm;
    }

    public u getPhotoResultRealm() {
        return photoResultRealm;
    }

    public u getSquarePhotoRealm() {
        return squarePhotoRealm;
    }

    /**
     * Each field is checked again under the class lock, so threads racing here still build each
     * configuration once. Raising the version means changing all six j(2L) calls and adding a step
     * to DatabaseMigration, because every file uses that one migration.
     */
    public void initRealms() {
        if (photoResultRealm == null) {
            synchronized (RealmManager.class) {
                if (photoResultRealm == null) {
                    u.a builder = new u.a();
                    // Version 2 matches the highest step DatabaseMigration handles, which is 1 to
                    // 2.
                    builder.j(2L);//当前数据库版本号
                    // Each configuration has its own file name, so the six stores keep separate
                    // data even though they share the same model classes.
                    builder.i("photo_result.realm");//设置数据库名
                    builder.b(true);
                    builder.c(true);
                    builder.h(new RealmDataModule());//添加模型类
                    builder.g(new DatabaseMigration());//数据库迁移
                    photoResultRealm = builder.d();//实例化数据库
                }
            }
        }

        if (personalAlbumRealm == null) {
            synchronized (RealmManager.class) {
                if (personalAlbumRealm == null) {
                    u.a builder = new u.a();
                    builder.j(2L);//当前数据库版本号
                    builder.i("personal_album.realm");//设置数据库名
                    builder.b(true);
                    builder.c(true);
                    builder.h(new RealmDataModule());//添加模型类
                    builder.g(new DatabaseMigration());//数据库迁移
                    personalAlbumRealm = builder.d();//实例化数据库
                }
            }
        }

        if (dateResultRealm == null) {
            synchronized (RealmManager.class) {
                if (dateResultRealm == null) {
                    u.a builder = new u.a();
                    builder.j(2L);//当前数据库版本号
                    builder.i("date_result.realm");//设置数据库名
                    builder.b(true);
                    builder.c(true);
                    builder.h(new RealmDataModule());//添加模型类
                    builder.g(new DatabaseMigration());//数据库迁移
                    dateResultRealm = builder.d();//实例化数据库
                }
            }
        }

        if (locationResultRealm == null) {
            synchronized (RealmManager.class) {
                if (locationResultRealm == null) {
                    u.a builder = new u.a();
                    builder.j(2L);//当前数据库版本号
                    builder.i("location_result.realm");//设置数据库名
                    builder.b(true);
                    builder.c(true);
                    builder.h(new RealmDataModule());//添加模型类
                    builder.g(new DatabaseMigration());//数据库迁移
                    locationResultRealm = builder.d();//实例化数据库
                }
            }
        }

        if (squarePhotoRealm == null) {
            synchronized (RealmManager.class) {
                if (squarePhotoRealm == null) {
                    u.a builder = new u.a();
                    builder.j(2L);//当前数据库版本号
                    builder.i("square_photo.realm");//设置数据库名
                    builder.b(true);
                    builder.c(true);
                    builder.h(new RealmDataModule());//添加模型类
                    builder.g(new DatabaseMigration());//数据库迁移
                    squarePhotoRealm = builder.d();//实例化数据库
                }
            }
        }

        if (albumCategoryRealm == null) {
            synchronized (RealmManager.class) {
                if (albumCategoryRealm == null) {
                    u.a builder = new u.a();
                    builder.j(2L);//当前数据库版本号
                    builder.i("album_category.realm");//设置数据库名
                    builder.b(true);
                    builder.c(true);
                    builder.h(new RealmDataModule());//添加模型类
                    builder.g(new DatabaseMigration());//数据库迁移
                    albumCategoryRealm = builder.d();//实例化数据库
                }
            }
        }
    }
}

package app.common;

import android.util.Log;

import app.realm.c0;
import app.realm.c_2;
import app.realm.w;

/**
 * 数据库版本升级
 */

public class DatabaseMigration implements w {
    @Override
    public void a(c_2 realm, long oldVersion, long newVersion) {

        Log.i("Realm_migrate", oldVersion + "-----" + newVersion);
        //manage the schema.
        c0 schema = realm.N();
        //判断版本号做相应日操作
        if (oldVersion == 0 && newVersion >= 1) {

            // Going from version 0 to 1 creates the SquarePhoto schema with these eight fields.
            schema.c("SquarePhoto").a("id", int.class)
                    .a("title", String.class)
                    .a("type", String.class)
                    .a("isFollow", boolean.class)
                    .a("photoCount", int.class)
                    .a("followCount", int.class)
                    .a("followTime", long.class)
                    .a("followAvatar", String.class);
            oldVersion++;
        }

        // Going from version 1 to 2 adds two fields to PersonalAlbum. A file at 0 reaches this
        // step because of the increment above.
        if (oldVersion == 1 && newVersion >= 2) {
            schema.d("PersonalAlbum")
                    .a("isAutoCreate", boolean.class)
                    .a("autoCreateAlbum", int.class);
        }
    }
}

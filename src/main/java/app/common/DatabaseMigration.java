/*
 * Realm migration that upgrades a stored schema one version at a time: version 0 gains the
 * SquarePhoto class, and version 1 gains two PersonalAlbum fields. Since oldVersion is bumped
 * after the first step, a file at version 0 opened at version 2 runs both steps in one call.
 */
package app.common;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * 数据库版本升级
 */

public class DatabaseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        Log.i("Realm_migrate", oldVersion + "-----" + newVersion);
        //manage the schema.
        RealmSchema schema = realm.getSchema();
        //判断版本号做相应日操作
        if (oldVersion == 0 && newVersion >= 1) {

            schema.create("SquarePhoto").addField("id", int.class)
                    .addField("title", String.class)
                    .addField("type", String.class)
                    .addField("isFollow", boolean.class)
                    .addField("photoCount", int.class)
                    .addField("followCount", int.class)
                    .addField("followTime", long.class)
                    .addField("followAvatar", String.class);
            oldVersion++;
        }

        // A file already at version 2 or higher skips both blocks and is left unchanged.
        if (oldVersion == 1 && newVersion >= 2) {
            schema.get("PersonalAlbum")
                    .addField("isAutoCreate", boolean.class)
                    .addField("autoCreateAlbum", int.class);
        }
    }
}

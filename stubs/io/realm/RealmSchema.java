// Stand-in for Realm Java (io.realm.RealmSchema): the tables of a realm; the column info of each model.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final BaseRealm realm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /**
     * Returns null if the realm has no such class.
     */
    public RealmObjectSchema get(String className) {
        return realm.sharedRealm.hasTable(className) ? new RealmObjectSchema(realm.sharedRealm.getTable(className)) : null;
    }

    public RealmObjectSchema create(String className) {
        // This works on any realm here; in Realm a typed Realm's schema is immutable and create
        // throws UnsupportedOperationException, so only a DynamicRealm can add classes.
        if (realm.sharedRealm.hasTable(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(realm.sharedRealm.createTable(className));
    }

    public synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            columnInfo = realm.configuration.getSchemaMediator().createColumnInfo(clazz, realm.sharedRealm.getSchemaInfo());
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }
}

// Stand-in for Realm Java (io.realm.DynamicRealm): the realm a RealmMigration works on.
package io.realm;

import io.realm.internal.OsSharedRealm;

/**
 * Unlike Realm's DynamicRealm, this stub has no string-based where, createObject or delete.
 */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }
}

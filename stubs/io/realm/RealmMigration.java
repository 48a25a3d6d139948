// Stand-in for Realm Java (io.realm.RealmMigration): upgrades a file written with an older schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

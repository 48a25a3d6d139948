// Stand-in for Realm Java (io.realm.ImportFlag): options of copyToRealm; the stand-in accepts and ignores them.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}

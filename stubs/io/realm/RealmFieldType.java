// Stand-in for Realm Java (io.realm.RealmFieldType): the column types the models use.
package io.realm;

/**
 * Realm's enum has many more types, such as DATE, DOUBLE, BINARY and LIST.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    FLOAT
}

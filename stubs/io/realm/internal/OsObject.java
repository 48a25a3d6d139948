// Stand-in for Realm Java (io.realm.internal.OsObject): creates rows for the generated insert().
package io.realm.internal;

public class OsObject {

    public static long createRow(Table table) {
        return table.createRow();
    }
}

// Stand-in for Realm Java (io.realm.internal.ColumnInfo): maps a model's field names to its table's column keys.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {

    private final Map<String, Long> columnKeys;

    protected ColumnInfo(int mapSize) {
        columnKeys = new HashMap<>(mapSize);
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long columnKey = objectSchemaInfo.getColumnKey(internalName);
        columnKeys.put(javaName, columnKey);
        return columnKey;
    }

    /**
     * Returns the column key of a field, or -1 if the model has no such persisted field.
     */
    public long getColumnKey(String javaName) {
        Long columnKey = columnKeys.get(javaName);
        return columnKey == null ? -1 : columnKey;
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}

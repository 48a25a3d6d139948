// Stand-in for Realm Java (io.realm.internal.objectstore.OsObjectBuilder): gathers a new row's values, then creates the row.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.OsObject;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * The import flags are ignored in this stub, while Realm keeps them for updates of existing
     * objects.
     */
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addInteger(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addBoolean(long columnKey, Boolean value) {
        values.put(columnKey, value);
    }

    public void addFloat(long columnKey, Float value) {
        values.put(columnKey, value);
    }

    public Row createNewObject() {
        long objectKey = OsObject.createRow(table);
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                table.setNull(entry.getKey(), objectKey, false);
            } else if (value instanceof String) {
                table.setString(entry.getKey(), objectKey, (String) value, false);
            } else if (value instanceof Long) {
                table.setLong(entry.getKey(), objectKey, (Long) value, false);
            } else if (value instanceof Boolean) {
                table.setBoolean(entry.getKey(), objectKey, (Boolean) value, false);
            } else {
                table.setFloat(entry.getKey(), objectKey, (Float) value, false);
            }
        }
        return new Row(table, objectKey);
    }
}

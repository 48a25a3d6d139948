// Stand-in for Realm Java (io.realm.internal.Row): one row of a Table, read and written by the generated proxies.
package io.realm.internal;

/**
 * A class in this stub; in Realm, Row is an interface that other row classes implement.
 */
public class Row {

    private final Table table;
    private final long objectKey;

    public Row(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    public Table getTable() {
        return table;
    }

    public long getObjectKey() {
        return objectKey;
    }

    /**
     * False once the row has been deleted.
     */
    public boolean isValid() {
        return table.hasRow(objectKey);
    }

    public String getString(long columnKey) {
        return (String) table.getValue(columnKey, objectKey);
    }

    public long getLong(long columnKey) {
        Object value = table.getValue(columnKey, objectKey);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public boolean getBoolean(long columnKey) {
        return Boolean.TRUE.equals(table.getValue(columnKey, objectKey));
    }

    public float getFloat(long columnKey) {
        Object value = table.getValue(columnKey, objectKey);
        return value == null ? 0f : ((Number) value).floatValue();
    }

    public void setNull(long columnKey) {
        table.setNull(columnKey, objectKey, false);
    }

    public void setString(long columnKey, String value) {
        table.setString(columnKey, objectKey, value, false);
    }

    public void setLong(long columnKey, long value) {
        table.setLong(columnKey, objectKey, value, false);
    }

    public void setBoolean(long columnKey, boolean value) {
        table.setBoolean(columnKey, objectKey, value, false);
    }

    public void setFloat(long columnKey, float value) {
        table.setFloat(columnKey, objectKey, value, false);
    }
}

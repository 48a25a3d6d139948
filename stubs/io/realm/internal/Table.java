// Stand-in for Realm Java (io.realm.internal.Table): the rows of one model class, kept in memory by their OsSharedRealm.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Table {

    private static final AtomicLong nextNativePtr = new AtomicLong(1);
    private static final Map<Long, Table> tablesByNativePtr = new ConcurrentHashMap<>();

    final OsSharedRealm sharedRealm;
    final OsObjectSchemaInfo columns;
    // Rows by object key; keys only grow, so the natural order is the order of creation.
    final TreeMap<Long, Object[]> rows = new TreeMap<>();
    long nextKey;
    // The rows as they were before the open write transaction; null marks a row created in it.
    private final Map<Long, Object[]> undo = new HashMap<>();
    /**
     * A counter from 1, not a native address as in Realm; the static setters find a table by it.
     */
    private final long nativePtr = nextNativePtr.getAndIncrement();

    Table(OsSharedRealm sharedRealm, String className) {
        this.sharedRealm = sharedRealm;
        this.columns = new OsObjectSchemaInfo(className);
        tablesByNativePtr.put(nativePtr, this);
    }

    public String getName() {
        return columns.getClassName();
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public boolean hasColumn(String name) {
        return columns.names.contains(name);
    }

    /**
     * Appends a column; existing rows get the column's default value.
     */
    public void addColumn(String name, RealmFieldType type, boolean required) {
        // Realm's addColumn takes the type first and a nullable flag instead of required, and
        // returns the new column key; this one returns nothing.
        sharedRealm.lock.lock();
        try {
            if (hasColumn(name)) {
                return;
            }
            columns.add(name, type, required);
            int width = columns.names.size();
            for (Map.Entry<Long, Object[]> entry : rows.entrySet()) {
                Object[] row = Arrays.copyOf(entry.getValue(), width);
                row[width - 1] = defaultValue(width - 1);
                entry.setValue(row);
            }
            sharedRealm.changed();
        } finally {
            sharedRealm.lock.unlock();
        }
    }

    private Object defaultValue(int column) {
        if (!columns.required.get(column)) {
            return null;
        }
        switch (columns.types.get(column)) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return Boolean.FALSE;
            case FLOAT:
                return 0f;
            default:
                return null;
        }
    }

    public boolean hasRow(long objectKey) {
        sharedRealm.lock.lock();
        try {
            return rows.containsKey(objectKey);
        } finally {
            sharedRealm.lock.unlock();
        }
    }

    public Object getValue(long columnKey, long objectKey) {
        sharedRealm.lock.lock();
        try {
            return existingRow(objectKey)[(int) columnKey];
        } finally {
            sharedRealm.lock.unlock();
        }
    }

    private Object[] existingRow(long objectKey) {
        Object[] row = rows.get(objectKey);
        if (row == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return row;
    }

    /**
     * Keys of the rows that match, in the given order (creation order when order is null).
     */
    public List<Long> findRows(Predicate<Object[]> condition, Comparator<Object[]> order) {
        sharedRealm.lock.lock();
        try {
            List<Map.Entry<Long, Object[]>> found = new ArrayList<>();
            for (Map.Entry<Long, Object[]> entry : rows.entrySet()) {
                if (condition.test(entry.getValue())) {
                    found.add(entry);
                }
            }
            if (order != null) {
                found.sort((a, b) -> order.compare(a.getValue(), b.getValue()));
            }
            List<Long> keys = new ArrayList<>(found.size());
            for (Map.Entry<Long, Object[]> entry : found) {
                keys.add(entry.getKey());
            }
            return keys;
        } finally {
            sharedRealm.lock.unlock();
        }
    }

    long createRow() {
        sharedRealm.checkInTransaction();
        long objectKey = nextKey++;
        Object[] row = new Object[columns.names.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(i);
        }
        undo.put(objectKey, null);
        rows.put(objectKey, row);
        sharedRealm.changed();
        return objectKey;
    }

    public void removeRow(long objectKey) {
        sharedRealm.checkInTransaction();
        remember(objectKey, existingRow(objectKey));
        rows.remove(objectKey);
        sharedRealm.changed();
    }

    private void set(long columnKey, long objectKey, Object value) {
        sharedRealm.checkInTransaction();
        Object[] row = existingRow(objectKey);
        remember(objectKey, row);
        row[(int) columnKey] = value;
        sharedRealm.changed();
    }

    private void remember(long objectKey, Object[] row) {
        if (!undo.containsKey(objectKey)) {
            undo.put(objectKey, row.clone());
        }
    }

    void commit() {
        undo.clear();
    }

    /**
     * Puts back the rows changed in the open write transaction; returns false if there were none.
     */
    boolean rollback() {
        boolean changed = !undo.isEmpty();
        for (Map.Entry<Long, Object[]> entry : undo.entrySet()) {
            if (entry.getValue() == null) {
                rows.remove(entry.getKey());
            } else {
                rows.put(entry.getKey(), entry.getValue());
            }
        }
        undo.clear();
        return changed;
    }

    /**
     * isDefault is ignored by every setter in this stub, while Realm passes it on to its native
     * storage engine.
     */
    public void setNull(long columnKey, long objectKey, boolean isDefault) {
        set(columnKey, objectKey, null);
    }

    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public void setLong(long columnKey, long objectKey, long value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public void setBoolean(long columnKey, long objectKey, boolean value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public void setFloat(long columnKey, long objectKey, float value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnKey, long objectKey, String value, boolean isDefault) {
        tablesByNativePtr.get(nativeTablePtr).setString(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnKey, long objectKey, long value, boolean isDefault) {
        tablesByNativePtr.get(nativeTablePtr).setLong(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnKey, long objectKey, boolean value, boolean isDefault) {
        tablesByNativePtr.get(nativeTablePtr).setBoolean(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetFloat(long nativeTablePtr, long columnKey, long objectKey, float value, boolean isDefault) {
        tablesByNativePtr.get(nativeTablePtr).setFloat(columnKey, objectKey, value, isDefault);
    }
}

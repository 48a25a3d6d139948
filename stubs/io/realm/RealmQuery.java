// Stand-in for Realm Java (io.realm.RealmQuery): filters and sorts a model's rows by field name, through the proxy's ColumnInfo.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    final Table table;
    private final ColumnInfo columnInfo;
    private Predicate<Object[]> condition = row -> true;
    private Comparator<Object[]> order;
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.columnInfo = realm.getSchema().getColumnInfo(clazz);
    }

    private int column(String fieldName) {
        // Only direct field names resolve here, while Realm also accepts dotted paths through
        // linked objects.
        long columnKey = columnInfo.getColumnKey(fieldName);
        if (columnKey < 0) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getName() + "'.");
        }
        return (int) columnKey;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        realm.checkIfValid();
        int column = column(fieldName);
        Predicate<Object[]> next = row -> test.test(row[column]);
        if (negateNext) {
            next = next.negate();
            negateNext = false;
        }
        condition = condition.and(next);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, stored -> Objects.equals(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, stored -> Objects.equals(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, stored -> value == null ? stored == null
                : stored != null && ((Number) stored).longValue() == value.longValue());
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, stored -> !Objects.equals(stored, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, stored -> stored != null && ((String) stored).contains(value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        Set<String> set = new HashSet<>(Arrays.asList(values));
        return add(fieldName, set::contains);
    }

    /**
     * Negates the condition that follows.
     */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /**
     * A second sort orders the rows that the first one leaves equal. Nulls come first in ascending order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        int column = column(fieldName);
        Comparator<Object[]> next = (a, b) -> {
            Object x = a[column];
            Object y = b[column];
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return ((Comparable) x).compareTo(y);
        };
        if (sortOrder == Sort.DESCENDING) {
            next = next.reversed();
        }
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    List<Long> findKeys() {
        realm.checkIfValid();
        return table.findRows(condition, order);
    }

    /**
     * Live results: they follow later changes of the realm.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, this);
    }

    /**
     * The first matching object, or null.
     */
    public E findFirst() {
        List<Long> keys = findKeys();
        return keys.isEmpty() ? null : realm.get(clazz, table, keys.get(0));
    }
}

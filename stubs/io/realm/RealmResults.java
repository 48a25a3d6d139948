// Stand-in for Realm Java (io.realm.RealmResults): the live result of a query, run again whenever the realm changed.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private List<Long> keys;
    private long keysChangeCount;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    private synchronized List<Long> keys() {
        long changeCount = realm.sharedRealm.getChangeCount();
        if (keys == null || changeCount != keysChangeCount) {
            keys = query.findKeys();
            keysChangeCount = changeCount;
        }
        return keys;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, query.table, keys().get(location));
    }

    @Override
    public int size() {
        return keys().size();
    }

    /** As Realm's: walks a snapshot of the rows, so a row that the loop changes out of the query stays in the walk. */
    @Override
    public Iterator<E> iterator() {
        realm.checkIfValid();
        Iterator<Long> snapshot = new ArrayList<>(keys()).iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public E next() {
                return realm.get(clazz, query.table, snapshot.next());
            }
        };
    }

    public void deleteFromRealm(int location) {
        realm.checkIfValid();
        query.table.removeRow(keys().get(location));
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        List<Long> all = keys();
        for (Long objectKey : all) {
            query.table.removeRow(objectKey);
        }
        return !all.isEmpty();
    }
}

// Stand-in for Realm Java (io.realm.internal.OsList): a list of values held in memory, for app/realm/ManagedList.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {

    private final List<Object> values = new ArrayList<>();

    public long size() {
        return values.size();
    }

    public boolean isValid() {
        // Always true here; in Realm it turns false once its Realm closes.
        return true;
    }

    public void addNull() {
        values.add(null);
    }

    public void insertNull(long pos) {
        values.add((int) pos, null);
    }

    public void setNull(long pos) {
        values.set((int) pos, null);
    }

    public void remove(long index) {
        values.remove((int) index);
    }

    public void delete(long index) {
        values.remove((int) index);
    }

    public void deleteLast() {
        values.remove(values.size() - 1);
    }
}

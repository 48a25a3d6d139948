// Stand-in for Realm Java (io.realm.RealmObject): the base class of the models.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    /**
     * An unmanaged object is valid; a managed one until its row is deleted or its realm closed.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).getProxyState();
            Row row = proxyState.getRow$realm();
            return row != null && row.isValid() && !proxyState.getRealm$realm().isClosed();
        }
        return object != null;
    }

    public static <E extends RealmModel> boolean isFrozen(E object) {
        // Always false here, while Realm returns true for objects of a frozen realm.
        return false;
    }

    /**
     * Deletes the object's row; the object is no longer valid afterwards.
     */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) this).getProxyState();
        proxyState.getRealm$realm().checkIfValid();
        Row row = proxyState.getRow$realm();
        row.getTable().removeRow(row.getObjectKey());
    }
}

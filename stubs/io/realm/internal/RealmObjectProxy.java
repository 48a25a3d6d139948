// Stand-in for Realm Java (io.realm.internal.RealmObjectProxy): what the generated proxies of the models implement.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> getProxyState();

    /**
     * One detached copy per managed object, and the smallest depth at which it was reached.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}

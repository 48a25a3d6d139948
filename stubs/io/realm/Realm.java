// Stand-in for Realm Java (io.realm.Realm): a small in-memory object store per RealmConfiguration, saved to its file on commit.
package io.realm;

import android.content.Context;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static volatile Context applicationContext;

    private Realm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }

    /**
     * Records the context whose files dir holds the realm files.
     */
    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
    }

    /**
     * Opens the file of the configuration, read on its first open, and brings its tables up to the module's models:
     * an older schema version goes through the configuration's migration first.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        File file = new File(applicationContext.getFilesDir(), configuration.getRealmFileName());
        OsSharedRealm sharedRealm = OsSharedRealm.getInstance(file);
        if (sharedRealm.isInTransaction()) {
            // Opened again inside this thread's own write transaction: the tables are already set up.
            return new Realm(configuration, sharedRealm);
        }
        sharedRealm.beginTransaction();
        try {
            long oldVersion = sharedRealm.getSchemaVersion();
            long newVersion = configuration.getSchemaVersion();
            // Realm throws when the file's version is higher than the configuration's, and a
            // schema change with no migration throws RealmMigrationNeededException; here the
            // migration is only skipped, and the version below is written even when it is lower.
            if (oldVersion >= 0 && oldVersion < newVersion && configuration.getMigration() != null) {
                configuration.getMigration().migrate(new DynamicRealm(configuration, sharedRealm), oldVersion, newVersion);
            }
            boolean changed = oldVersion != newVersion;
            for (OsObjectSchemaInfo info : configuration.getSchemaMediator().getExpectedObjectSchemaInfoMap().values()) {
                changed |= sharedRealm.addTable(info);
            }
            sharedRealm.setSchemaVersion(newVersion);
            if (changed) {
                sharedRealm.commitTransaction();
            } else {
                sharedRealm.cancelTransaction();
            }
        } catch (RuntimeException e) {
            if (sharedRealm.isInTransaction()) {
                sharedRealm.cancelTransaction();
            }
            throw e;
        }
        return new Realm(configuration, sharedRealm);
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return sharedRealm.getTable(configuration.getSchemaMediator().getSimpleClassNameImpl(clazz));
    }

    <E extends RealmModel> E get(Class<E> clazz, Table table, long objectKey) {
        return configuration.getSchemaMediator().newInstance(clazz, this, new Row(table, objectKey),
                getSchema().getColumnInfo(clazz), false, Collections.<String>emptyList());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        sharedRealm.checkInTransaction();
        Table table = getTable(clazz);
        return get(clazz, table, OsObject.createRow(table));
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkIfValid();
        sharedRealm.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Map<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, false, cache, new HashSet<>(Arrays.asList(flags)));
    }

    /**
     * Unmanaged copies of managed objects, which stay readable after the realm changes or closes.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        RealmProxyMediator mediator = configuration.getSchemaMediator();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        List<E> unmanagedObjects = new ArrayList<>();
        for (E object : realmObjects) {
            if (!RealmObject.isValid(object) || !(object instanceof RealmObjectProxy)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            unmanagedObjects.add(mediator.createDetachedCopy(object, Integer.MAX_VALUE, cache));
        }
        return unmanagedObjects;
    }

    /**
     * Runs the transaction and commits it; if it throws, nothing of it is kept.
     */
    public void executeTransaction(Transaction transaction) {
        // A null transaction fails here with a NullPointerException after the transaction has
        // begun and is then rolled back; Realm throws IllegalArgumentException before beginning.
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}

// Stand-in for Realm Java (io.realm.BaseRealm): an open instance of one file, with its write transactions.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    public final long threadId;
    public final RealmConfiguration configuration;
    public final OsSharedRealm sharedRealm;
    private final RealmSchema schema;
    private volatile boolean closed;

    BaseRealm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.sharedRealm = sharedRealm;
        this.schema = new RealmSchema(this);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return sharedRealm.getPath();
    }

    /**
     * Always false in this stub, while in Realm an instance obtained from freeze() returns true.
     */
    public boolean isFrozen() {
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only closing is checked here, while Realm also throws IllegalStateException when the
     * instance is used from a thread other than the one that opened it.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isInTransaction() {
        return sharedRealm.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    /**
     * An open write transaction of this thread is cancelled.
     */
    @Override
    public void close() {
        // Each instance closes on its own here and can cancel a transaction begun through another
        // instance of the same file; Realm counts the instances per thread and closes only on the
        // last close().
        if (!closed && sharedRealm.isInTransaction()) {
            sharedRealm.cancelTransaction();
        }
        closed = true;
    }

    /**
     * Carries the realm, row and column info from the mediator to the constructor of a proxy.
     */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}

/*
 * Binds AlbumCategory objects to rows of the AlbumCategory table, which has two columns: albumName
 * and createTime. The static methods build the expected schema and the column-key holder. They
 * copy plain objects into a realm through copyOrUpdate, then copy, then newProxyInstance, and the
 * two insert methods write raw rows without making proxies. createDetachedCopy copies managed rows
 * back out into plain objects. Instance accessors go through proxyState and columnInfo, which
 * realm$injectObjectContext fills from a per-thread context that newProxyInstance sets before
 * construction and clears afterwards. Equality and hashing depend on where the row lives, not on
 * its field values.
 */
package io.realm;

import com.fenmelio.ejax.ngkb.bean.AlbumCategory;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for a AlbumCategory row. Each accessor reads or writes the row through proxyState instead of the
 * inherited fields.
 */
public class com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy extends AlbumCategory
        implements RealmObjectProxy, com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxyInterface {

    /**
     * Built once when the class loads. The property names and their count must stay in step with
     * AlbumCategoryColumnInfo and with the accessors below.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * The column keys the accessors use. They come from the per-thread object context in
     * realm$injectObjectContext.
     */
    public AlbumCategoryColumnInfo columnInfo;
    /**
     * Carries the realm, the row and the construction flags that every accessor goes through.
     */
    public ProxyState<AlbumCategory> proxyState;

    /**
     * Holds this table's column keys, one per persisted field.
     */
    public static final class AlbumCategoryColumnInfo extends ColumnInfo {
        public long albumNameIndex;
        public long createTimeIndex;

        public AlbumCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 is the number of columns registered below. Adding a field means raising it as
            // well.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AlbumCategory");
            // Each call looks the column up in the AlbumCategory schema and returns its key. The
            // Java name and the schema name are the same here.
            this.albumNameIndex = addColumnDetails("albumName", "albumName", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AlbumCategoryColumnInfo src = (AlbumCategoryColumnInfo) rawSrc;
            final AlbumCategoryColumnInfo dst = (AlbumCategoryColumnInfo) rawDst;
            dst.albumNameIndex = src.albumNameIndex;
            dst.createTimeIndex = src.createTimeIndex;
        }
    }

    public com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy() {
        // This marks construction as finished. From here on the setters take their else branch:
        // they check the realm and write through the row instead of the table.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy. Once proxyState exists, later calls change nothing.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance sets on this thread just before the constructor
        // runs, so the realm, row, column keys and flags all come from that call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AlbumCategoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AlbumCategory>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$albumName() {
        // Every read checks the realm first, so a realm that is closed or used from the wrong
        // thread raises an exception here before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.albumNameIndex);
    }

    @Override
    public void realmSet$albumName(String value) {
        // While the row is still being built, writes go straight to the table with a final true
        // argument. They are dropped entirely unless the context allowed default values.
        // newProxyInstance sets that flag to false, so writes made through that path are dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null name is stored as a null cell; the schema declares albumName as not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.albumNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.albumNameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.albumNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.albumNameIndex, value);
        }
    }

    @Override
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.createTimeIndex);
    }

    @Override
    public void realmSet$createTime(long value) {
        // This follows the same construction rule as albumName, but a primitive long cannot be
        // null, so there is no null branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.createTimeIndex, value);
        }
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Only the realm path, the table name and the row key are hashed. Changing albumName or
        // createTime therefore leaves the hash unchanged.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits. Key 5 gives 5, while key 4294967297 (high word 1,
        // low word 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are bound to the same row of the same file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy.class != o.getClass()) return false;

        com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy aAlbumCategory = (com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aAlbumCategory.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // After the path, both the frozen flag and the version must match. A frozen snapshot of a
        // row is therefore never equal to the live object for that same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAlbumCategory.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row keys are compared last, once the same table under the same realm path is confirmed.
        if (proxyState.getRow$realm().getObjectKey() != aAlbumCategory.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        // The 2 matches the two addPersistedProperty calls below and the super(2) in
        // AlbumCategoryColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AlbumCategory", false, 2, 0);
        // albumName is added with a final false and createTime with a final true. Only albumName's
        // setter has a null branch, because createTime is a primitive long.
        builder.addPersistedProperty("albumName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AlbumCategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AlbumCategoryColumnInfo(schemaInfo);
    }

    /**
     * Copies into a plain AlbumCategory. It returns null past maxDepth or for a null input.
     */
    public static AlbumCategory createDetachedCopy(AlbumCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth check comes first. With maxDepth 0, a call at depth 1 returns null before the
        // cache is touched.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // Keeps one copy per source object. A first visit records its depth, and a later visit at
        // the same or a deeper depth reuses that copy. A shallower visit refills the copy and
        // lowers minDepth: for example, an object seen at depth 2 and then at depth 1 is refilled,
        // and 1 is stored.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AlbumCategory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AlbumCategory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (AlbumCategory) cachedObject.object;
            }
            unmanagedObject = (AlbumCategory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Values are read through the source's accessors, so a managed source has its realm
        // checked on each read.
        unmanagedObject.realmSet$albumName(realmObject.realmGet$albumName());
        unmanagedObject.realmSet$createTime(realmObject.realmGet$createTime());

        return unmanagedObject;
    }

    /**
     * update is not used, so an object already in this realm is returned unchanged.
     */
    public static AlbumCategory copyOrUpdate(Realm realm, AlbumCategoryColumnInfo columnInfo, AlbumCategory object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects are never returned as they are, even from the same realm. They fall
        // through and are copied into a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().getRealm$realm();
                // A managed object from another thread is rejected before the paths are compared.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // For the same path on the same thread, the object is returned unchanged, no row
                // is created, and update has no effect.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache is keyed by source object, so an object met twice within one copy produces
        // only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AlbumCategory) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Always creates a new row. The cache stops the same source object from being copied twice.
     */
    public static AlbumCategory copy(Realm realm, AlbumCategoryColumnInfo columnInfo, AlbumCategory newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the check in copyOrUpdate, so that copy called on its own also returns the row
        // made earlier for this object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AlbumCategory) cachedRealmObject;
        }

        Table table = realm.getTable(AlbumCategory.class);
        // The builder gathers the values, and they are written when createNewObject creates the
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.albumNameIndex, newObject.realmGet$albumName());
        builder.addInteger(columnInfo.createTimeIndex, newObject.realmGet$createTime());

        com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The source object now maps to its new proxy, so later calls sharing this cache reuse
        // that proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the row key. An object that is already managed by this realm is not inserted again.
     */
    public static long insert(Realm realm, AlbumCategory object, Map<RealmModel, Long> cache) {
        // A non-frozen object already managed at this realm path is not written again; its
        // existing row key is returned. Unlike in the batch version, that key is not added to
        // cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AlbumCategory.class);
        long tableNativePtr = table.getNativePtr();
        AlbumCategoryColumnInfo columnInfo = (AlbumCategoryColumnInfo) realm.getSchema().getColumnInfo(AlbumCategory.class);
        // createRow adds a row with starting values, and only the fields set below overwrite them.
        long rowIndex = OsObject.createRow(table);
        // The key is recorded before the fields are written, so it is in cache as soon as the row
        // exists.
        cache.put(object, rowIndex);

        String realmGet$albumName = object.realmGet$albumName();
        // A null name is skipped, so that cell keeps the value a new row starts with.
        if (realmGet$albumName != null) {
            // Every field write in these insert methods passes a final false, unlike the true the
            // setters pass during construction.
            Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, object.realmGet$createTime(), false);

        return rowIndex;
    }

    /**
     * Objects already in cache, or already in this realm, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column keys are looked up once for the whole
        // batch, not once per object.
        Table table = realm.getTable(AlbumCategory.class);
        long tableNativePtr = table.getNativePtr();
        AlbumCategoryColumnInfo columnInfo = (AlbumCategoryColumnInfo) realm.getSchema().getColumnInfo(AlbumCategory.class);
        AlbumCategory object = null;
        while (objects.hasNext()) {
            object = (AlbumCategory) objects.next();
            // An object already handled in this batch, or by an earlier call sharing this cache,
            // is skipped, so a repeated object gets only one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already at this realm path is recorded under its own row key so
                    // that later duplicates skip it, and no new row is made.
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$albumName = object.realmGet$albumName();
            if (realmGet$albumName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, object.realmGet$createTime(), false);
        }
    }

    /**
     * Fills the thread's object context, creates the proxy, then clears the context. The
     * constructor reads the context, so this order must stay.
     */
    public static com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The last two arguments set acceptDefaultValue to false and exclude no fields. As a
        // result, setter calls made while construction is still unfinished are ignored.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AlbumCategory.class), false, Collections.<String>emptyList());
        com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy obj = new com_fenmelio_ejax_ngkb_bean_AlbumCategoryRealmProxy();
        objectContext.clear();
        return obj;
    }
}

/*
 * Binds DateRealmBean objects to rows of the DateRealmBean table, which has three columns:
 * dateTimeStr and mediaType (strings) and dateTime (a long). The static methods build the expected
 * schema and the column-key holder. They copy plain objects into a realm through copyOrUpdate,
 * then copy, then newProxyInstance, and the two insert methods write raw rows without making
 * proxies. createDetachedCopy copies managed rows back into plain objects. Instance accessors go
 * through proxyState and columnInfo, which realm$injectObjectContext fills from the per-thread
 * context that newProxyInstance sets before construction and clears afterwards.
 */
package io.realm;

import com.fenmelio.ejax.ngkb.bean.DateRealmBean;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for a DateRealmBean row. Each accessor reads or writes the row through proxyState instead
 * of the inherited fields, so field access on the base class bypasses storage.
 */
public class com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy extends DateRealmBean
        implements RealmObjectProxy, com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxyInterface {

    /**
     * Built once when the class loads. Its field order and types must stay in step with
     * DateRealmBeanColumnInfo and with the fields the accessors use.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * The column keys every accessor uses, taken from the per-thread object context in
     * realm$injectObjectContext.
     */
    public DateRealmBeanColumnInfo columnInfo;
    /**
     * Carries the realm, the bound row and the flags that decide which setter branch runs. Every
     * accessor dereferences it.
     */
    public ProxyState<DateRealmBean> proxyState;

    /**
     * Holds this table's column indices. One instance is shared by every proxy of the type, so the
     * indices must not be changed per object.
     */
    @SuppressWarnings("unused")
    public static final class DateRealmBeanColumnInfo extends ColumnInfo {
        public long dateTimeStrIndex;
        public long dateTimeIndex;
        public long mediaTypeIndex;

        public DateRealmBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the number of addColumnDetails calls below. Add a column and both must
            // change.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DateRealmBean");
            // Each call looks the named column up in the DateRealmBean schema and returns its key.
            // Here the Java field name and the schema column name are the same.
            this.dateTimeStrIndex = addColumnDetails("dateTimeStr", "dateTimeStr", objectSchemaInfo);
            this.dateTimeIndex = addColumnDetails("dateTime", "dateTime", objectSchemaInfo);
            this.mediaTypeIndex = addColumnDetails("mediaType", "mediaType", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DateRealmBeanColumnInfo src = (DateRealmBeanColumnInfo) rawSrc;
            final DateRealmBeanColumnInfo dst = (DateRealmBeanColumnInfo) rawDst;
            dst.dateTimeStrIndex = src.dateTimeStrIndex;
            dst.dateTimeIndex = src.dateTimeIndex;
            dst.mediaTypeIndex = src.mediaTypeIndex;
        }
    }

    /**
     * proxyState is still null when this runs unless a subclass constructor or field initializer
     * has set it first. Creation is meant to go through newProxyInstance.
     */
    public com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy. Once proxyState is set, later calls leave the realm, row
        // and column keys untouched.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance sets on this thread just before the constructor
        // runs, so all four values below come from that call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DateRealmBeanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DateRealmBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$dateTimeStr() {
        // Each read checks the realm before touching the row, so a closed realm or a wrong-thread
        // access raises an exception here instead of returning a value.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateTimeStrIndex);
    }

    public void realmSet$dateTimeStr(String value) {
        // isUnderConstruction() branch: a write made while the row is still being built. It is ignored unless
        // getAcceptDefaultValue$realm() allows it, and it goes through the table with the trailing true flag instead of through
        // the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null is stored as a null cell, not as an empty string. The schema marks this
            // column as nullable.
            if (value == null) {
                row.getTable().setNull(columnInfo.dateTimeStrIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateTimeStrIndex, row.getObjectKey(), value, true);
        } else {
            // After construction, every write checks the realm first and then writes through the
            // bound row.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.dateTimeStrIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.dateTimeStrIndex, value);
        }
    }

    public long realmGet$dateTime() {
        // dateTime is a non-null INTEGER column, so this returns a primitive long and never null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.dateTimeIndex);
    }

    public void realmSet$dateTime(long value) {
        // This follows the same construction rule as dateTimeStr, but the value is a primitive
        // long, so there is no null branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the write goes to the table by object key with a final true,
            // matching the string setters.
            row.getTable().setLong(columnInfo.dateTimeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dateTimeIndex, value);
        }
    }

    @Override
    public String realmGet$mediaType() {
        // Returns null for a null cell, since mediaType is a nullable string column.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mediaTypeIndex);
    }

    public void realmSet$mediaType(String value) {
        // Follows the same two branches as realmSet$dateTimeStr: it is dropped during construction
        // unless default values are accepted, a null becomes a null cell, and otherwise the realm
        // is checked and the value is written to the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mediaTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mediaTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.mediaTypeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.mediaTypeIndex, value);
        }
    }

	@Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that an object that is no longer valid prints a marker instead of
        // throwing from the getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DateRealmBean = proxy[");
        stringBuilder.append("{dateTimeStr:");
        // Each non-null string field is read twice, once for the test and once to append it. A
        // null field prints as the text null, which looks the same as the string "null".
        stringBuilder.append(realmGet$dateTimeStr() != null ? realmGet$dateTimeStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateTime:");
        // dateTime is appended as its decimal number; for example, 0 prints as {dateTime:0}.
        stringBuilder.append(realmGet$dateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediaType:");
        stringBuilder.append(realmGet$mediaType() != null ? realmGet$mediaType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        // Returns the same state object the accessors use, which lets code outside this class
        // reach the proxy's realm and row.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Only the realm path, the table name and the row key are hashed. Changing dateTimeStr,
        // dateTime or mediaType therefore leaves the hash unchanged.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits by XORing the high word into the low word. Key 7
        // gives 7, while key 4294967297 (high word 1, low word 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, so a plain DateRealmBean with equal values is never equal
        // to a proxy.
        if (o == null || com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy.class != o.getClass()) return false;

        com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy aDateRealmBean = (com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDateRealmBean.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Two proxies on different realm paths are never equal, even when all their field values
        // match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy for the same row are not equal. Neither are two proxies
        // read at different versions of the same realm.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        // Table names are compared before row keys, because a row key alone does not identify a
        // row across tables.
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDateRealmBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row keys are compared last, once the realm path, frozen state, version and table are all
        // confirmed to match.
        if (proxyState.getRow$realm().getObjectKey() != aDateRealmBean.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * The arguments declare the type and its three fields. dateTime is the only one created with
     * the last flag true, unlike the two STRING fields.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DateRealmBean", false, 3, 0);
        builder.addPersistedProperty("dateTimeStr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("mediaType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DateRealmBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call builds a new holder and looks the column keys up in the schemaInfo passed in.
        return new DateRealmBeanColumnInfo(schemaInfo);
    }

    /**
     * Copies into a plain DateRealmBean. It returns null past maxDepth or for a null input.
     */
    public static DateRealmBean createDetachedCopy(DateRealmBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies the object and a call at depth 1 returns null.
        // The depth test comes before the cache lookup.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // The cache keeps one copy per source object. If an object is reached again at a shallower
        // depth, its fields are refilled and its minDepth is lowered. A deeper or equal visit
        // returns the copy that is already there.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DateRealmBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DateRealmBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (DateRealmBean)cachedObject.object;
            }
            unmanagedObject = (DateRealmBean)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The values are read through the source's accessors. When the source is managed, each
        // read checks its realm and throws if the realm is closed.
        unmanagedObject.realmSet$dateTimeStr(realmObject.realmGet$dateTimeStr());
        unmanagedObject.realmSet$dateTime(realmObject.realmGet$dateTime());
        unmanagedObject.realmSet$mediaType(realmObject.realmGet$mediaType());

        return unmanagedObject;
    }

    /**
     * update is not used in this method, so an object already in this realm is returned unchanged
     * and is not updated.
     */
    public static DateRealmBean copyOrUpdate(Realm realm, DateRealmBeanColumnInfo columnInfo, DateRealmBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object skips this block even when it belongs to this realm, so it falls through
        // and is copied into a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().getRealm$realm();
                // Objects from a realm on another thread are rejected, even when the paths are the
                // same.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same file, so no copy is made and the caller gets back the
                // object it passed in.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so if the same object is met twice within one copy,
        // the second time returns the row made the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DateRealmBean) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Always creates a new row. The cache entry stops the same source object from being copied
     * twice within one call tree.
     */
    public static DateRealmBean copy(Realm realm, DateRealmBeanColumnInfo columnInfo, DateRealmBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DateRealmBean) cachedRealmObject;
        }


        Table table = realm.getTable(DateRealmBean.class);
        // The builder gathers the three values, and they are written together when createNewObject
        // creates the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.dateTimeStrIndex, newObject.realmGet$dateTimeStr());
        builder.addInteger(columnInfo.dateTimeIndex, newObject.realmGet$dateTime());
        builder.addString(columnInfo.mediaTypeIndex, newObject.realmGet$mediaType());

        // builder.createNewObject() produces the row that the new proxy is bound to.
        com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The source object now maps to its new proxy, so later lookups with this cache return
        // that proxy instead of another row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the row index. An object that is already managed by this realm is not inserted
     * again, and its existing index is returned.
     */
    public static long insert(Realm realm, DateRealmBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A non-frozen object already managed at this realm path returns its own row key.
            // Unlike in the batch version, that key is not put into cache.
            if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DateRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        DateRealmBeanColumnInfo columnInfo = (DateRealmBeanColumnInfo) realm.getSchema().getColumnInfo(DateRealmBean.class);
        // createRow adds a row with starting values, and only the fields written below change
        // them.
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its fields are written, so the index is recorded as soon as
        // the row exists.
        cache.put(object, rowIndex);

        String realmGet$dateTimeStr = object.realmGet$dateTimeStr();
        // Null strings are skipped, which leaves the cell at whatever value a new row starts with.
        if (realmGet$dateTimeStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateTimeStrIndex, rowIndex, realmGet$dateTimeStr, false);
        }
        // dateTime is always written, even when it is 0, because a long has no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.dateTimeIndex, rowIndex, object.realmGet$dateTime(), false);

        String realmGet$mediaType = object.realmGet$mediaType();
        if (realmGet$mediaType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeIndex, rowIndex, realmGet$mediaType, false);
        }

        return rowIndex;
    }

    /**
     * Objects already in cache are skipped. The entries added here let a duplicate later in the
     * same iterator be skipped as well.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column keys are looked up once and used for every
        // object in the batch.
        Table table = realm.getTable(DateRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        DateRealmBeanColumnInfo columnInfo = (DateRealmBeanColumnInfo) realm.getSchema().getColumnInfo(DateRealmBean.class);
        DateRealmBean object = null;
        while (objects.hasNext()) {
            object = (DateRealmBean) objects.next();
            // Objects handled earlier in this batch, or by an earlier call sharing this cache, are
            // skipped, so a repeated object still gets only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already at this realm path is recorded under its own row key and
                    // no row is made, so later duplicates of it are skipped at the containsKey
                    // test.
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets a new row. The key is cached before the fields are
            // written, the same way as in the single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$dateTimeStr = object.realmGet$dateTimeStr();
            if (realmGet$dateTimeStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateTimeStrIndex, rowIndex, realmGet$dateTimeStr, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.dateTimeIndex, rowIndex, object.realmGet$dateTime(), false);

            String realmGet$mediaType = object.realmGet$mediaType();
            if (realmGet$mediaType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeIndex, rowIndex, realmGet$mediaType, false);
            }

        }
    }

    /**
     * Fills the thread's object context, creates the proxy, then clears the context with clear(). The
     * constructor reads the context, so this order must stay.
     */
    public static com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The last two arguments set acceptDefaultValue to false and exclude no fields. As a
        // result, setter calls made while construction is still unfinished are ignored.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DateRealmBean.class), false, Collections.<String>emptyList());
        com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy obj = new com_fenmelio_ejax_ngkb_bean_DateRealmBeanRealmProxy();
        // Clearing the context after construction means that a later proxy built on this thread
        // cannot pick up this realm and row by mistake.
        objectContext.clear();
        return obj;
    }
}

/*
 * Binds a PersonalAlbum to one row of seven columns: a long createTime, four strings, a boolean
 * isAutoCreate and an int autoCreateAlbum kept in an INTEGER column. newProxyInstance fills the
 * thread's object context, and realm$injectObjectContext moves it into columnInfo and proxyState,
 * through which every accessor reaches the row. createExpectedObjectSchema and
 * PersonalAlbumColumnInfo must name the same seven columns. copy builds new managed rows through
 * OsObjectBuilder, insert writes straight through the native table, and createDetachedCopy turns a
 * managed object back into a plain one; all three share a caller-supplied cache so one source maps
 * to one result.
 */
package io.realm;

import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;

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
 * Proxy for a PersonalAlbum row. Each accessor reads or writes the row through proxyState instead of the
 * inherited fields.
 */
public class com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy extends PersonalAlbum
        implements RealmObjectProxy, com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * Both fields stay null until realm$injectObjectContext fills them, and every accessor
     * dereferences them, so without that context any accessor throws NullPointerException.
     */
    public PersonalAlbumColumnInfo columnInfo;
    public ProxyState<PersonalAlbum> proxyState;

    /**
     * Holds this table's column keys, one per persisted field.
     */
    public static final class PersonalAlbumColumnInfo extends ColumnInfo {
        /**
         * Column keys in the order the constructor resolves them; autoCreateAlbumIndex points at
         * an INTEGER column even though its accessors use int.
         */
        public long createTimeIndex;
        public long albumNameIndex;
        public long albumImgIndex;
        public long albumDesIndex;
        public long albumInfoIndex;
        public long isAutoCreateIndex;
        public long autoCreateAlbumIndex;

        /**
         * The 7 passed to super must equal the seven addColumnDetails calls; each call resolves
         * one column of the PersonalAlbum object schema by name and returns its key, so the names
         * must match createExpectedObjectSchema.
         */
        public PersonalAlbumColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PersonalAlbum");
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.albumNameIndex = addColumnDetails("albumName", "albumName", objectSchemaInfo);
            this.albumImgIndex = addColumnDetails("albumImg", "albumImg", objectSchemaInfo);
            this.albumDesIndex = addColumnDetails("albumDes", "albumDes", objectSchemaInfo);
            this.albumInfoIndex = addColumnDetails("albumInfo", "albumInfo", objectSchemaInfo);
            this.isAutoCreateIndex = addColumnDetails("isAutoCreate", "isAutoCreate", objectSchemaInfo);
            this.autoCreateAlbumIndex = addColumnDetails("autoCreateAlbum", "autoCreateAlbum", objectSchemaInfo);
        }

        /**
         * Overwrites all seven keys in dst with those from src, so a column added to this class
         * must also be copied here or dst keeps a stale key; both casts throw ClassCastException
         * for any other ColumnInfo type.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PersonalAlbumColumnInfo src = (PersonalAlbumColumnInfo) rawSrc;
            final PersonalAlbumColumnInfo dst = (PersonalAlbumColumnInfo) rawDst;
            dst.createTimeIndex = src.createTimeIndex;
            dst.albumNameIndex = src.albumNameIndex;
            dst.albumImgIndex = src.albumImgIndex;
            dst.albumDesIndex = src.albumDesIndex;
            dst.albumInfoIndex = src.albumInfoIndex;
            dst.isAutoCreateIndex = src.isAutoCreateIndex;
            dst.autoCreateAlbumIndex = src.autoCreateAlbumIndex;
        }
    }

    /**
     * proxyState must be non-null when this body runs or the call throws NullPointerException;
     * within this class only realm$injectObjectContext assigns it.
     */
    public com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per instance: once proxyState is set, later calls keep the existing
        // row binding.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context newProxyInstance set on this thread; its column info is cast to this
        // type, so a context meant for another class fails with ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PersonalAlbumColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PersonalAlbum>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false here, so for its proxies every realmSet$ call made while
        // under construction returns without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$createTime() {
        // The validity check runs first, so a realm that fails it throws before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.createTimeIndex);
    }

    @Override
    public void realmSet$createTime(long value) {
        // While under construction the write is dropped unless acceptDefaultValue is set, and when
        // allowed it goes through the table by object key; after construction it goes through the
        // row after a validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // createTime is a primitive long, so there is no null branch and 0 is stored like any
            // other value.
            row.getTable().setLong(columnInfo.createTimeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.createTimeIndex, value);
        }
    }

    @Override
    public String realmGet$albumName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.albumNameIndex);
    }

    @Override
    public void realmSet$albumName(String value) {
        // Strings follow the same construction rules as the primitive setters, plus a null branch
        // that clears the cell in both paths.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
    public String realmGet$albumImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.albumImgIndex);
    }

    @Override
    public void realmSet$albumImg(String value) {
        // Same paths as realmSet$albumName, applied to the albumImg column key.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.albumImgIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.albumImgIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.albumImgIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.albumImgIndex, value);
        }
    }

    @Override
    public String realmGet$albumDes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.albumDesIndex);
    }

    @Override
    public void realmSet$albumDes(String value) {
        // Same paths again for albumDes; null clears the cell rather than storing an empty string.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.albumDesIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.albumDesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.albumDesIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.albumDesIndex, value);
        }
    }

    @Override
    public String realmGet$albumInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.albumInfoIndex);
    }

    @Override
    public void realmSet$albumInfo(String value) {
        // Same paths for albumInfo, the last of the four nullable string columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.albumInfoIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.albumInfoIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.albumInfoIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.albumInfoIndex, value);
        }
    }

    @Override
    public boolean realmGet$isAutoCreate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isAutoCreateIndex);
    }

    @Override
    public void realmSet$isAutoCreate(boolean value) {
        // A boolean has no null branch; false and true are both written as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAutoCreateIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isAutoCreateIndex, value);
        }
    }

    /**
     * The column holds a long and the cast keeps only its low 32 bits: a stored 4294967297 reads
     * back as 1, and 2147483648 reads back as -2147483648.
     */
    @Override
    public int realmGet$autoCreateAlbum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.autoCreateAlbumIndex);
    }

    @Override
    public void realmSet$autoCreateAlbum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int widens to long without loss, so any int written here reads back unchanged
            // through realmGet$autoCreateAlbum.
            row.getTable().setLong(columnInfo.autoCreateAlbumIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.autoCreateAlbumIndex, value);
        }
    }

    /**
     * copyOrUpdate and insert call this on other objects to find their realm and row key, so it
     * must return the state the accessors use.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes the same path, table name and object key that equals compares, starting at 17 and
     * multiplying by 31 per step; the key fold turns 5 into 5 and 2^32 into 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are bound to the same row of the same file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a plain PersonalAlbum never equals a proxy, even with
        // identical field values.
        if (o == null || com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy.class != o.getClass()) return false;

        com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy aPersonalAlbum = (com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPersonalAlbum.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Frozen and live objects on the same row are unequal, as are objects whose shared realms
        // report different version IDs.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPersonalAlbum.proxyState.getRow$realm().getTable().getName();
        // A null table name matches only another null; after this the object keys decide.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aPersonalAlbum.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * The 7 matches the seven addPersistedProperty calls. The last flag is true for createTime,
     * isAutoCreate and autoCreateAlbum, the three primitive-backed columns, and false for the four
     * strings, the only columns whose setters write null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PersonalAlbum", false, 7, 0);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("albumName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("albumImg", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("albumDes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("albumInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isAutoCreate", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("autoCreateAlbum", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the given schema on every call.
     */
    public static PersonalAlbumColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonalAlbumColumnInfo(schemaInfo);
    }

    /**
     * Copies into a plain PersonalAlbum. It returns null past maxDepth or for a null input.
     */
    public static PersonalAlbum createDetachedCopy(PersonalAlbum realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 2, a call at currentDepth 3 returns null and adds nothing to the
        // cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PersonalAlbum unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PersonalAlbum();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: cached first at depth 2, a visit at depth 1 refills the same copy and
            // lowers minDepth to 1, while a later visit at depth 2 returns it unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (PersonalAlbum) cachedObject.object;
            }
            unmanagedObject = (PersonalAlbum) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All seven fields are copied, primitives included, and the copy is already in cache while
        // they are filled.
        unmanagedObject.realmSet$createTime(realmObject.realmGet$createTime());
        unmanagedObject.realmSet$albumName(realmObject.realmGet$albumName());
        unmanagedObject.realmSet$albumImg(realmObject.realmGet$albumImg());
        unmanagedObject.realmSet$albumDes(realmObject.realmGet$albumDes());
        unmanagedObject.realmSet$albumInfo(realmObject.realmGet$albumInfo());
        unmanagedObject.realmSet$isAutoCreate(realmObject.realmGet$isAutoCreate());
        unmanagedObject.realmSet$autoCreateAlbum(realmObject.realmGet$autoCreateAlbum());

        return unmanagedObject;
    }

    /**
     * update is not used, so an object already in this realm is returned unchanged.
     */
    public static PersonalAlbum copyOrUpdate(Realm realm, PersonalAlbumColumnInfo columnInfo, PersonalAlbum object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block and go on to the cache and copy, as do unmanaged objects
        // and proxies with no realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from this same file
                // held by a realm on another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this realm file, so it is
                // returned with no new row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // A source already in cache returns the proxy made for it earlier, so an object met twice
        // yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonalAlbum) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Always creates a new row. The cache stops the same source object from being copied twice.
     */
    public static PersonalAlbum copy(Realm realm, PersonalAlbumColumnInfo columnInfo, PersonalAlbum newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PersonalAlbum) cachedRealmObject;
        }

        // OsObjectBuilder collects each value by column key and writes them together when
        // createNewObject makes the row.
        Table table = realm.getTable(PersonalAlbum.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Primitive values are always added, so a createTime of 0 or an isAutoCreate of false is
        // written as such; null strings are handed to the builder as they are.
        builder.addInteger(columnInfo.createTimeIndex, newObject.realmGet$createTime());
        builder.addString(columnInfo.albumNameIndex, newObject.realmGet$albumName());
        builder.addString(columnInfo.albumImgIndex, newObject.realmGet$albumImg());
        builder.addString(columnInfo.albumDesIndex, newObject.realmGet$albumDes());
        builder.addString(columnInfo.albumInfoIndex, newObject.realmGet$albumInfo());
        builder.addBoolean(columnInfo.isAutoCreateIndex, newObject.realmGet$isAutoCreate());
        builder.addInteger(columnInfo.autoCreateAlbumIndex, newObject.realmGet$autoCreateAlbum());

        // Caching the new proxy under its source object lets later copies of that same source
        // return this proxy.
        com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the row key. An object that is already managed by this realm is not inserted again.
     */
    public static long insert(Realm realm, PersonalAlbum object, Map<RealmModel, Long> cache) {
        // Frozen objects, unmanaged objects and proxies from another path fall through and get a
        // new row; only the path decides a match.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PersonalAlbum.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's schema here, not from an argument as in copy.
        PersonalAlbumColumnInfo columnInfo = (PersonalAlbumColumnInfo) realm.getSchema().getColumnInfo(PersonalAlbum.class);
        // The new row's key is cached before any field is written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        // The three primitive columns are always written, even at 0 or false, while each of the
        // four strings is skipped when null and keeps the new row's starting value.
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, object.realmGet$createTime(), false);
        String realmGet$albumName = object.realmGet$albumName();
        if (realmGet$albumName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
        }
        String realmGet$albumImg = object.realmGet$albumImg();
        if (realmGet$albumImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.albumImgIndex, rowIndex, realmGet$albumImg, false);
        }
        String realmGet$albumDes = object.realmGet$albumDes();
        if (realmGet$albumDes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.albumDesIndex, rowIndex, realmGet$albumDes, false);
        }
        String realmGet$albumInfo = object.realmGet$albumInfo();
        if (realmGet$albumInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.albumInfoIndex, rowIndex, realmGet$albumInfo, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoCreateIndex, rowIndex, object.realmGet$isAutoCreate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.autoCreateAlbumIndex, rowIndex, object.realmGet$autoCreateAlbum(), false);

        // Returns the key of the new row, the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Objects already in cache, or already in this realm, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer and column keys are fetched once and reused for every object in
        // the loop.
        Table table = realm.getTable(PersonalAlbum.class);
        long tableNativePtr = table.getNativePtr();
        PersonalAlbumColumnInfo columnInfo = (PersonalAlbumColumnInfo) realm.getSchema().getColumnInfo(PersonalAlbum.class);
        PersonalAlbum object = null;
        while (objects.hasNext()) {
            // Every element is cast to PersonalAlbum, so another model type in the iterator throws
            // ClassCastException.
            object = (PersonalAlbum) objects.next();
            // Skips objects already handled, whether by an earlier insert sharing this map or
            // earlier in this loop, so a duplicate in the iterator makes only one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this path is recorded under its own key instead of
                    // being inserted again.
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Same steps as the single-object insert: make the row, cache its key, write the
            // primitives, then only the non-null strings.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, object.realmGet$createTime(), false);
            String realmGet$albumName = object.realmGet$albumName();
            if (realmGet$albumName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.albumNameIndex, rowIndex, realmGet$albumName, false);
            }
            String realmGet$albumImg = object.realmGet$albumImg();
            if (realmGet$albumImg != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.albumImgIndex, rowIndex, realmGet$albumImg, false);
            }
            String realmGet$albumDes = object.realmGet$albumDes();
            if (realmGet$albumDes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.albumDesIndex, rowIndex, realmGet$albumDes, false);
            }
            String realmGet$albumInfo = object.realmGet$albumInfo();
            if (realmGet$albumInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.albumInfoIndex, rowIndex, realmGet$albumInfo, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoCreateIndex, rowIndex, object.realmGet$isAutoCreate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.autoCreateAlbumIndex, rowIndex, object.realmGet$autoCreateAlbum(), false);
        }
    }

    /**
     * Fills the thread's object context, creates the proxy, then clears the context. The
     * constructor reads the context, so this order must stay.
     */
    public static com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false turns off acceptDefaultValue and the empty list excludes no fields;
        // realm$injectObjectContext copies both into proxyState.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PersonalAlbum.class), false, Collections.<String>emptyList());
        com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy obj = new com_fenmelio_ejax_ngkb_bean_PersonalAlbumRealmProxy();
        // Clearing right after construction means a later read of the context on this thread does
        // not see this realm and row.
        objectContext.clear();
        return obj;
    }
}

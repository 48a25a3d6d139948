/*
 * Binds SquarePhoto objects to rows of the SquarePhoto table and moves their values between memory
 * and the database. The static schema declares eight columns, and SquarePhotoColumnInfo resolves
 * their keys against the open file. Every accessor checks that the realm is valid and then reads
 * or writes the row at those keys. copyOrUpdate and copy turn a plain object into a new managed
 * row, insert writes rows through native table calls and returns their keys, and
 * createDetachedCopy goes the other way. Proxies are wired only through newProxyInstance, which
 * passes the realm, row and column info to the new object through a per-thread context.
 */
package io.realm;

import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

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
 * Proxy for a SquarePhoto row. Each accessor reads or writes the row through proxyState instead of the
 * inherited fields.
 */
public class com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy extends SquarePhoto
        implements RealmObjectProxy, com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxyInterface {

    /**
     * Built once at class load by createExpectedObjectSchema, and returned to every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * Set by realm$injectObjectContext from the thread's object context and used by every
     * accessor, so accessors work only after injection.
     */
    public SquarePhotoColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the accept-default flag and the excluded fields. It stays null
     * until realm$injectObjectContext runs, which is how that method tells a first call from a
     * repeat.
     */
    public ProxyState<SquarePhoto> proxyState;

    /**
     * Holds this table's column keys, one per persisted field.
     */
    public static final class SquarePhotoColumnInfo extends ColumnInfo {
        /**
         * Each key is what addColumnDetails returned for the column of that name in the open
         * file's schema, so the values belong to that file and are not constants.
         */
        public long idIndex;
        public long titleIndex;
        public long typeIndex;
        public long isFollowIndex;
        public long photoCountIndex;
        public long followCountIndex;
        public long followTimeIndex;
        public long followAvatarIndex;

        public SquarePhotoColumnInfo(OsSchemaInfo schemaInfo) {
            // 8 is the number of columns registered below, the same count given to the schema
            // builder in createExpectedObjectSchema. A new field must change both, and copy as
            // well.
            super(8);
            // Looked up by the class name "SquarePhoto". Each addColumnDetails call maps a field
            // name to a column name, here the same string, and returns that column's key.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SquarePhoto");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.isFollowIndex = addColumnDetails("isFollow", "isFollow", objectSchemaInfo);
            this.photoCountIndex = addColumnDetails("photoCount", "photoCount", objectSchemaInfo);
            this.followCountIndex = addColumnDetails("followCount", "followCount", objectSchemaInfo);
            this.followTimeIndex = addColumnDetails("followTime", "followTime", objectSchemaInfo);
            this.followAvatarIndex = addColumnDetails("followAvatar", "followAvatar", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one from src. Both arguments must be
         * SquarePhotoColumnInfo, or the casts throw ClassCastException. A column missing here
         * would leave dst with a stale key.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SquarePhotoColumnInfo src = (SquarePhotoColumnInfo) rawSrc;
            final SquarePhotoColumnInfo dst = (SquarePhotoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.titleIndex = src.titleIndex;
            dst.typeIndex = src.typeIndex;
            dst.isFollowIndex = src.isFollowIndex;
            dst.photoCountIndex = src.photoCountIndex;
            dst.followCountIndex = src.followCountIndex;
            dst.followTimeIndex = src.followTimeIndex;
            dst.followAvatarIndex = src.followAvatarIndex;
        }
    }

    /**
     * proxyState must already be non-null when this body runs, so realm$injectObjectContext has to
     * run first. Once construction is marked finished, the setters stop taking their
     * isUnderConstruction branch.
     */
    public com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default flag and excluded fields from the
     * per-thread context into a new ProxyState. The early return makes repeat calls keep the first
     * binding. The cast assumes the context was filled for SquarePhoto, as newProxyInstance does.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SquarePhotoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SquarePhoto>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is touched. The column holds a 64-bit integer and the int
     * cast keeps only the low 32 bits, so a stored 2^32 + 5 reads back as 5.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * There are two paths. While the proxy is under construction, a value is written only if the
     * context accepted default values, and it goes through the table with the default flag set to
     * true. After construction the realm is checked and the row is written directly. Every setter
     * below follows this pattern.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // With accept-default off, values assigned during construction are dropped and the row
            // keeps its existing values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Works like realmSet$id, but a null becomes a null cell, which the title column allows
     * because it is not declared required. The early returns keep setString from ever receiving
     * null.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titleIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Handles null the same way as realmSet$title, on the type column.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    @Override
    public boolean realmGet$isFollow() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isFollowIndex);
    }

    @Override
    public void realmSet$isFollow(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFollowIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isFollowIndex, value);
        }
    }

    /**
     * Narrowed from long to int in the same way as id.
     */
    @Override
    public int realmGet$photoCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.photoCountIndex);
    }

    @Override
    public void realmSet$photoCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.photoCountIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.photoCountIndex, value);
        }
    }

    @Override
    public int realmGet$followCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.followCountIndex);
    }

    @Override
    public void realmSet$followCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.followCountIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.followCountIndex, value);
        }
    }

    /**
     * Returned as the full long with no cast, unlike the int counters.
     */
    @Override
    public long realmGet$followTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.followTimeIndex);
    }

    @Override
    public void realmSet$followTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.followTimeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.followTimeIndex, value);
        }
    }

    @Override
    public String realmGet$followAvatar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.followAvatarIndex);
    }

    /**
     * Handles null the same way as realmSet$title, on the followAvatar column.
     */
    @Override
    public void realmSet$followAvatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.followAvatarIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.followAvatarIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.followAvatarIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.followAvatarIndex, value);
        }
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and row key with the 17/31 scheme. The 64-bit key is
     * folded into an int by XORing its halves, so key 5 contributes 5. Frozen state and version
     * are ignored, so proxies that equals tells apart can still share a hash, which the hashCode
     * contract allows.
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
        // Requires the exact class, so a plain SquarePhoto holding the same values never equals a
        // proxy.
        if (o == null || com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy.class != o.getClass()) return false;

        com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy aSquarePhoto = (com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSquarePhoto.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen view and a live view of the same row are unequal, and so are two views at
        // different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSquarePhoto.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test is the same object key within that table.
        if (proxyState.getRow$realm().getObjectKey() != aSquarePhoto.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Adds 8 persisted properties and 0 computed ones. The last flag of each addPersistedProperty
     * call marks the column required. It is false only for the three String columns, which are the
     * columns whose setters may store null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SquarePhoto", false, 8, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFollow", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("photoCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("followCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("followTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("followAvatar", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * realm$injectObjectContext casts the context's column info to SquarePhotoColumnInfo, so the
     * column info a file holds for SquarePhoto must be the kind built here.
     */
    public static SquarePhotoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SquarePhotoColumnInfo(schemaInfo);
    }

    /**
     * Copies into a plain SquarePhoto. It returns null past maxDepth or for a null input.
     */
    public static SquarePhoto createDetachedCopy(SquarePhoto realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // The cache records, for each source, the shallowest depth it was copied at. At an equal
        // or greater depth the earlier copy is returned as is. At a shallower depth, for example
        // seen first at 2 and now at 1, the same object is filled again and its minDepth is
        // lowered to 1.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SquarePhoto unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SquarePhoto();
            // Registered before the fields are copied, so a later visit to the same source in this
            // pass finds the object already in the cache.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (SquarePhoto) cachedObject.object;
            }
            unmanagedObject = (SquarePhoto) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$isFollow(realmObject.realmGet$isFollow());
        unmanagedObject.realmSet$photoCount(realmObject.realmGet$photoCount());
        unmanagedObject.realmSet$followCount(realmObject.realmGet$followCount());
        unmanagedObject.realmSet$followTime(realmObject.realmGet$followTime());
        unmanagedObject.realmSet$followAvatar(realmObject.realmGet$followAvatar());

        return unmanagedObject;
    }

    /**
     * update is not used, so an object already in this realm is returned unchanged.
     */
    public static SquarePhoto copyOrUpdate(Realm realm, SquarePhotoColumnInfo columnInfo, SquarePhoto object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and fall through to be copied, so they are never returned
        // as is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().getRealm$realm();
                // A live object from a realm on another thread is rejected before any path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object is already managed here, so no copy
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Reuses a copy made earlier in the same operation, so two references to one source yield
        // a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SquarePhoto) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Always creates a new row. The cache stops the same source object from being copied twice.
     */
    public static SquarePhoto copy(Realm realm, SquarePhotoColumnInfo columnInfo, SquarePhoto newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Values are read through the accessors, so a proxy from another file is read from its own
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SquarePhoto) cachedRealmObject;
        }

        Table table = realm.getTable(SquarePhoto.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());
        builder.addString(columnInfo.typeIndex, newObject.realmGet$type());
        builder.addBoolean(columnInfo.isFollowIndex, newObject.realmGet$isFollow());
        builder.addInteger(columnInfo.photoCountIndex, newObject.realmGet$photoCount());
        builder.addInteger(columnInfo.followCountIndex, newObject.realmGet$followCount());
        builder.addInteger(columnInfo.followTimeIndex, newObject.realmGet$followTime());
        builder.addString(columnInfo.followAvatarIndex, newObject.realmGet$followAvatar());

        // createNewObject inserts the row with all gathered values at once, and newProxyInstance
        // then binds a fresh proxy to it. The proxy is cached under the source object.
        com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the row key. An object that is already managed by this realm is not inserted again.
     */
    public static long insert(Realm realm, SquarePhoto object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SquarePhoto.class);
        long tableNativePtr = table.getNativePtr();
        SquarePhotoColumnInfo columnInfo = (SquarePhotoColumnInfo) realm.getSchema().getColumnInfo(SquarePhoto.class);
        // The new row starts with its initial column values, and the native setters below
        // overwrite them, passing false as their last flag, where setters under construction pass
        // true.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object.realmGet$id(), false);
        String realmGet$title = object.realmGet$title();
        // A null String is skipped rather than written, so the column keeps the new row's initial
        // value. Nothing here calls setNull, unlike the setters.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowIndex, rowIndex, object.realmGet$isFollow(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.photoCountIndex, rowIndex, object.realmGet$photoCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followCountIndex, rowIndex, object.realmGet$followCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followTimeIndex, rowIndex, object.realmGet$followTime(), false);
        String realmGet$followAvatar = object.realmGet$followAvatar();
        if (realmGet$followAvatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.followAvatarIndex, rowIndex, realmGet$followAvatar, false);
        }

        return rowIndex;
    }

    /**
     * Objects already in cache, or already in this realm, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column keys are looked up once for the whole
        // batch. Each element then goes through the same steps as the single-object insert.
        Table table = realm.getTable(SquarePhoto.class);
        long tableNativePtr = table.getNativePtr();
        SquarePhotoColumnInfo columnInfo = (SquarePhotoColumnInfo) realm.getSchema().getColumnInfo(SquarePhoto.class);
        SquarePhoto object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException for an element of another model type.
            object = (SquarePhoto) objects.next();
            // An object already in the cache, whether from earlier in this batch or from a caller
            // sharing the map, keeps its first row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object records its existing key, so the cache still covers every
                    // element of the batch.
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object.realmGet$id(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$type = object.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowIndex, rowIndex, object.realmGet$isFollow(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.photoCountIndex, rowIndex, object.realmGet$photoCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.followCountIndex, rowIndex, object.realmGet$followCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.followTimeIndex, rowIndex, object.realmGet$followTime(), false);
            String realmGet$followAvatar = object.realmGet$followAvatar();
            if (realmGet$followAvatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.followAvatarIndex, rowIndex, realmGet$followAvatar, false);
            }
        }
    }

    /**
     * Fills the thread's object context, creates the proxy, then clears the context. The
     * constructor reads the context, so this order must stay.
     */
    public static com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false is the accept-default flag, so setters called during construction write
        // nothing. The empty list means no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SquarePhoto.class), false, Collections.<String>emptyList());
        com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy obj = new com_fenmelio_ejax_ngkb_bean_SquarePhotoRealmProxy();
        // Clearing the context stops a later proxy on this thread from picking up this realm and
        // row.
        objectContext.clear();
        return obj;
    }
}

/*
 * Binds a LocationInfo to one row of its table and moves LocationInfo values into and out of a
 * realm. newProxyInstance puts the realm, row and column keys into the thread's object context,
 * and realm$injectObjectContext copies them into columnInfo and proxyState, which every getter and
 * setter then uses to reach the row. createExpectedObjectSchema describes the three string
 * columns, and LocationInfoColumnInfo resolves their keys from the live schema. copyOrUpdate and
 * copy turn an object into a new managed row through OsObjectBuilder, insert writes rows straight
 * through the native table, and createDetachedCopy goes back to a plain object; all of them share
 * a caller-supplied cache so one source gives one result.
 */
package io.realm;

import com.fenmelio.ejax.ngkb.bean.LocationInfo;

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
 * Proxy for a LocationInfo row. The accessors read and write the row through proxyState instead of
 * the inherited fields.
 */
public class com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy extends LocationInfo
        implements RealmObjectProxy, com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxyInterface {

    /**
     * Built once when the class loads. It declares three nullable STRING fields, and their order
     * and names must stay in step with LocationInfoColumnInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the thread's object
     * context, and every accessor dereferences them, so on an instance without that context any
     * accessor throws NullPointerException.
     */
    public LocationInfoColumnInfo columnInfo;
    public ProxyState<LocationInfo> proxyState;

    /**
     * Holds the column indices for location, mediaType and imgAlbum. One instance is shared by
     * every proxy of this type.
     */
    @SuppressWarnings("unused")
    public static final class LocationInfoColumnInfo extends ColumnInfo {
        public long locationIndex;
        public long mediaTypeIndex;
        public long imgAlbumIndex;

        /**
         * Each addColumnDetails call looks up one column by name in the LocationInfo object schema
         * and returns its key, so these names must be the ones createExpectedObjectSchema
         * declares.
         */
        public LocationInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 must equal the number of addColumnDetails calls below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocationInfo");
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
            this.mediaTypeIndex = addColumnDetails("mediaType", "mediaType", objectSchemaInfo);
            this.imgAlbumIndex = addColumnDetails("imgAlbum", "imgAlbum", objectSchemaInfo);
        }

        /**
         * Overwrites every column key in dst with the one from src, so a column field added to
         * this class must also be copied here or dst keeps a stale key; both arguments must be
         * LocationInfoColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocationInfoColumnInfo src = (LocationInfoColumnInfo) rawSrc;
            final LocationInfoColumnInfo dst = (LocationInfoColumnInfo) rawDst;
            dst.locationIndex = src.locationIndex;
            dst.mediaTypeIndex = src.mediaTypeIndex;
            dst.imgAlbumIndex = src.imgAlbumIndex;
        }
    }

    /**
     * proxyState is normally still null here. Proxies are meant to be created through
     * newProxyInstance.
     */
    public com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy() {
        // Ends the under-construction phase that the realmSet$ methods test for; after it, their
        // else branch runs, which checks the realm and writes through the row itself.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per instance: a second call finds proxyState already set and keeps the
        // existing row binding.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance filled just before the constructor;
        // its column info is cast to this type, so a context set for another class fails here with
        // ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocationInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LocationInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false for this flag, so for the proxies it builds, any realmSet$
        // call made while under construction returns without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$location() {
        // The validity check comes first, so a realm that fails it throws before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationIndex);
    }

    public void realmSet$location(String value) {
        // During construction a write goes through the table only when getAcceptDefaultValue$realm() allows it. Otherwise
        // the value is dropped without any error.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored as a null cell. All three columns of this type allow null.
            if (value == null) {
                row.getTable().setNull(columnInfo.locationIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationIndex, row.getObjectKey(), value, true);
        } else {
            // Outside construction the write goes through the row after the same validity check
            // the getters make, and a null value clears the cell instead of writing a string.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.locationIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.locationIndex, value);
        }
    }

    @Override
    public String realmGet$mediaType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mediaTypeIndex);
    }

    public void realmSet$mediaType(String value) {
        // Same two paths as realmSet$location, applied to the mediaType column key.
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
    public String realmGet$imgAlbum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imgAlbumIndex);
    }

    /**
     * Same two paths again, applied to the imgAlbum column key; a null here also clears the cell
     * in both branches.
     */
    public void realmSet$imgAlbum(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imgAlbumIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.imgAlbumIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imgAlbumIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.imgAlbumIndex, value);
        }
    }

	/**
	 * Example: with location set to a and the other two fields null, the result is LocationInfo =
	 * proxy[{location:a},{mediaType:null},{imgAlbum:null}].
	 */
	@Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid prints a marker instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LocationInfo = proxy[");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediaType:");
        stringBuilder.append(realmGet$mediaType() != null ? realmGet$mediaType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imgAlbum:");
        stringBuilder.append(realmGet$imgAlbum() != null ? realmGet$imgAlbum() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * copyOrUpdate and insert call this on another object to reach its realm and row key, so it
     * must return the same state the accessors use.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes only the realm path, table name and object key, all of which equals also compares, so
     * equal proxies always give equal hashes; the frozen state and version that equals also checks
     * are left out, which only lets unequal objects share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: a key of 5 gives (int)(5 ^ 0) = 5, and a key of 2^32
        // gives (int)(2^32 ^ 1) = 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a plain LocationInfo is never equal to a proxy, even with
        // the same field values; field values are never compared at all, only the row identity
        // below.
        if (o == null || com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy.class != o.getClass()) return false;

        com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy aLocationInfo = (com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aLocationInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen object and a live one bound to the same row are unequal, and so are objects
        // whose shared realms report different version IDs.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLocationInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the object keys must match; this is the same row identity that hashCode uses.
        if (proxyState.getRow$realm().getObjectKey() != aLocationInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * The 3 passed to the builder equals the three addPersistedProperty calls below, and every
     * column gets the same three false flags.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LocationInfo", false, 3, 0);
        builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mediaType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imgAlbum", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the given schema on every call; nothing is cached here.
     */
    public static LocationInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocationInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns null past maxDepth or for a null input. The cache reuses a copy unless the object is
     * reached again at a shallower depth, in which case its fields are refilled.
     */
    public static LocationInfo createDetachedCopy(LocationInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, a call at currentDepth 2 returns null without touching the
        // cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LocationInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LocationInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: first reached at depth 2, the copy is cached with minDepth 2; reached again
            // at depth 1 it is refilled and minDepth becomes 1; reached later at depth 3 the
            // cached copy comes back unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (LocationInfo)cachedObject.object;
            }
            unmanagedObject = (LocationInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cache entry already exists while these fields are filled, so the copy is findable
        // before its values are in place.
        unmanagedObject.realmSet$location(realmObject.realmGet$location());
        unmanagedObject.realmSet$mediaType(realmObject.realmGet$mediaType());
        unmanagedObject.realmSet$imgAlbum(realmObject.realmGet$imgAlbum());

        return unmanagedObject;
    }

    /**
     * update is ignored. An object that is already managed by a realm with the same path is
     * returned unchanged.
     */
    public static LocationInfo copyOrUpdate(Realm realm, LocationInfoColumnInfo columnInfo, LocationInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block and go on to the cache and copy, as do unmanaged objects
        // and proxies with no realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().getRealm$realm();
                // An object from a realm on another thread is rejected before the paths are
                // compared.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this realm file, so no new row
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already in cache returns the proxy made for it earlier, so an object met twice
        // yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocationInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Always makes a new row. The cache stops the same source object from being copied twice.
     */
    public static LocationInfo copy(Realm realm, LocationInfoColumnInfo columnInfo, LocationInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LocationInfo) cachedRealmObject;
        }


        // OsObjectBuilder collects each value by column key and writes them together when
        // createNewObject makes the row; null strings are handed to it as they are.
        Table table = realm.getTable(LocationInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.locationIndex, newObject.realmGet$location());
        builder.addString(columnInfo.mediaTypeIndex, newObject.realmGet$mediaType());
        builder.addString(columnInfo.imgAlbumIndex, newObject.realmGet$imgAlbum());

        // Caching the new proxy under its source object lets later copies of that same source
        // return this proxy instead of another row.
        com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * An object already managed by this realm gives back its existing row index and no new row is
     * made.
     */
    public static long insert(Realm realm, LocationInfo object, Map<RealmModel, Long> cache) {
        // Frozen objects, unmanaged objects and proxies from another path all fall through and get
        // a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only the path decides a match here; this method makes no thread check before
            // returning the existing key.
            if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(LocationInfo.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's own schema here, not from an argument as in copy.
        LocationInfoColumnInfo columnInfo = (LocationInfoColumnInfo) realm.getSchema().getColumnInfo(LocationInfo.class);
        long rowIndex = OsObject.createRow(table);
        // Cached as soon as the row exists and before any field is written. Null strings are
        // skipped and left at the new row's starting value.
        cache.put(object, rowIndex);

        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        }

        String realmGet$mediaType = object.realmGet$mediaType();
        if (realmGet$mediaType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeIndex, rowIndex, realmGet$mediaType, false);
        }

        String realmGet$imgAlbum = object.realmGet$imgAlbum();
        if (realmGet$imgAlbum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imgAlbumIndex, rowIndex, realmGet$imgAlbum, false);
        }

        // Returns the key of the newly made row, the same value just stored in cache for this
        // object.
        return rowIndex;
    }

    /**
     * Duplicates are skipped through cache, and so are objects that already live in this realm,
     * which are cached with their current index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer and column keys are fetched once and reused for every object in
        // the loop.
        Table table = realm.getTable(LocationInfo.class);
        long tableNativePtr = table.getNativePtr();
        LocationInfoColumnInfo columnInfo = (LocationInfoColumnInfo) realm.getSchema().getColumnInfo(LocationInfo.class);
        LocationInfo object = null;
        while (objects.hasNext()) {
            // Every element is cast to LocationInfo, so an object of another model type in the
            // iterator throws ClassCastException.
            object = (LocationInfo) objects.next();
            // Skips objects already handled, whether by an earlier insert sharing this map or
            // earlier in this loop, so a duplicate in the iterator makes only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Same steps as the single-object insert: make the row, cache its key, then write only
            // the strings that are not null.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
            }
            String realmGet$mediaType = object.realmGet$mediaType();
            if (realmGet$mediaType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeIndex, rowIndex, realmGet$mediaType, false);
            }
            String realmGet$imgAlbum = object.realmGet$imgAlbum();
            if (realmGet$imgAlbum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imgAlbumIndex, rowIndex, realmGet$imgAlbum, false);
            }

        }
    }

    /**
     * Sets the thread context, builds the proxy, then clears the context. The constructor depends
     * on the context, so this order must stay.
     */
    public static com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false turns off acceptDefaultValue and the empty list excludes no fields;
        // realm$injectObjectContext copies both into proxyState.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LocationInfo.class), false, Collections.<String>emptyList());
        com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy obj = new com_fenmelio_ejax_ngkb_bean_LocationInfoRealmProxy();
        // Clearing right after construction means a later read of the context on this thread does
        // not see this realm and row.
        objectContext.clear();
        return obj;
    }
}

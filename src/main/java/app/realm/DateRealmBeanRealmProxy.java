package app.realm;

import com.fenmelio.ejax.ngkb.bean.DateRealmBean;

import app.realm.internal.ColumnInfo;
import app.realm.internal.RealmObjectProxy;
import app.realm.internal.Row;
import io.realm.RealmFieldType;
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
public class DateRealmBeanRealmProxy extends DateRealmBean
        implements RealmObjectProxy, DateRealmBeanRealmProxyInterface {

    /**
     * Built once when the class loads. Its field order and types must stay in step with
     * DateRealmBeanColumnInfo and with the fields the accessors use.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    public DateRealmBeanColumnInfo columnInfo;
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
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DateRealmBean");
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
    public DateRealmBeanRealmProxy() {
        proxyState.n();
    }

    @Override
    public void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DateRealmBeanColumnInfo) context.c();
        this.proxyState = new ProxyState<DateRealmBean>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    public String realmGet$dateTimeStr() {
        proxyState.d().D();
        return proxyState.e().u(columnInfo.dateTimeStrIndex);
    }

    public void realmSet$dateTimeStr(String value) {
        // g() branch: a write made while the row is still being built. It is ignored unless c()
        // allows it, and it goes through the table with the trailing true flag instead of through
        // the row.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.e();
            // A null is stored as a null cell, not as an empty string. The schema marks this
            // column as nullable.
            if (value == null) {
                row.e().B(columnInfo.dateTimeStrIndex, row.y(), true);
                return;
            }
            row.e().C(columnInfo.dateTimeStrIndex, row.y(), value, true);
        } else {
            proxyState.d().D();
            if (value == null) {
                proxyState.e().q(columnInfo.dateTimeStrIndex);
                return;
            }
            proxyState.e().c(columnInfo.dateTimeStrIndex, value);
        }
    }

    public long realmGet$dateTime() {
        // dateTime is a non-null INTEGER column, so this returns a primitive long and never null.
        proxyState.d().D();
        return proxyState.e().j(columnInfo.dateTimeIndex);
    }

    public void realmSet$dateTime(long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.e();
            row.e().A(columnInfo.dateTimeIndex, row.y(), value, true);
        } else {
            proxyState.d().D();
            proxyState.e().l(columnInfo.dateTimeIndex, value);
        }
    }

    @Override
    public String realmGet$mediaType() {
        proxyState.d().D();
        return proxyState.e().u(columnInfo.mediaTypeIndex);
    }

    public void realmSet$mediaType(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.e();
            if (value == null) {
                row.e().B(columnInfo.mediaTypeIndex, row.y(), true);
                return;
            }
            row.e().C(columnInfo.mediaTypeIndex, row.y(), value, true);
        } else {
            proxyState.d().D();
            if (value == null) {
                proxyState.e().q(columnInfo.mediaTypeIndex);
                return;
            }
            proxyState.e().c(columnInfo.mediaTypeIndex, value);
        }
    }

	@Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that an object that is no longer valid prints a marker instead of
        // throwing from the getters below.
        if (!RealmUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DateRealmBean = proxy[");
        stringBuilder.append("{dateTimeStr:");
        stringBuilder.append(realmGet$dateTimeStr() != null ? realmGet$dateTimeStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateTime:");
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
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.d().M();
        String tableName = proxyState.e().e().o();
        long rowIndex = proxyState.e().y();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, so a plain DateRealmBean with equal values is never equal
        // to a proxy.
        if (o == null || DateRealmBeanRealmProxy.class != o.getClass()) return false;

        DateRealmBeanRealmProxy aDateRealmBean = (DateRealmBeanRealmProxy)o;

        BaseRealm realm = proxyState.d();
        BaseRealm otherRealm = aDateRealmBean.proxyState.d();
        String path = realm.M();
        String otherPath = otherRealm.M();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.Q() != otherRealm.Q()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.e().e().o();
        String otherTableName = aDateRealmBean.proxyState.e().e().o();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.e().y() != aDateRealmBean.proxyState.e().y()) return false;

        return true;
    }

    /**
     * The arguments declare the type and its three fields. dateTime is the only one created with
     * the last flag true, unlike the two STRING fields.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("DateRealmBean", false, 3, 0);
        builder.a("dateTimeStr", RealmFieldType.STRING, false, false, false);
        builder.a("dateTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("mediaType", RealmFieldType.STRING, false, false, false);
        return builder.b();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DateRealmBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DateRealmBeanColumnInfo(schemaInfo);
    }

    /**
     * Copies into a plain DateRealmBean. It returns null past maxDepth or for a null input.
     */
    public static DateRealmBean createDetachedCopy(DateRealmBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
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
        if (object instanceof RealmObjectProxy && !RealmUtils.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().d() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().d();
                // Objects from a realm on another thread are rejected, even when the paths are the
                // same.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same file, so no copy is made and the caller gets back the
                // object it passed in.
                if (otherRealm.M().equals(realm.M())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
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


        Table table = realm.k0(DateRealmBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.C(columnInfo.dateTimeStrIndex, newObject.realmGet$dateTimeStr());
        builder.B(columnInfo.dateTimeIndex, newObject.realmGet$dateTime());
        builder.C(columnInfo.mediaTypeIndex, newObject.realmGet$mediaType());

        // builder.D() produces the row that the new proxy is bound to.
        DateRealmBeanRealmProxy realmObjectCopy = newProxyInstance(realm, builder.D());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the row index. An object that is already managed by this realm is not inserted
     * again, and its existing index is returned.
     */
    public static long insert(Realm realm, DateRealmBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmUtils.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().d() != null && proxy.getProxyState().d().M().equals(realm.M())) {
                return ((RealmObjectProxy) object).getProxyState().e().y();
            }
        }
        Table table = realm.k0(DateRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        DateRealmBeanColumnInfo columnInfo = (DateRealmBeanColumnInfo) realm.N().e(DateRealmBean.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its fields are written, so the index is recorded as soon as
        // the row exists.
        cache.put(object, rowIndex);

        String realmGet$dateTimeStr = object.realmGet$dateTimeStr();
        // Null strings are skipped, which leaves the cell at whatever value a new row starts with.
        if (realmGet$dateTimeStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateTimeStrIndex, rowIndex, realmGet$dateTimeStr, false);
        }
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
        Table table = realm.k0(DateRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        DateRealmBeanColumnInfo columnInfo = (DateRealmBeanColumnInfo) realm.N().e(DateRealmBean.class);
        DateRealmBean object = null;
        while (objects.hasNext()) {
            object = (DateRealmBean) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmUtils.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().d() != null && proxy.getProxyState().d().M().equals(realm.M())) {
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().e().y());
                    continue;
                }
            }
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
     * Fills the thread's object context, creates the proxy, then clears the context with a(). The
     * constructor reads the context, so this order must stay.
     */
    public static DateRealmBeanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.N().e(DateRealmBean.class), false, Collections.<String>emptyList());
        DateRealmBeanRealmProxy obj = new DateRealmBeanRealmProxy();
        objectContext.a();
        return obj;
    }
}

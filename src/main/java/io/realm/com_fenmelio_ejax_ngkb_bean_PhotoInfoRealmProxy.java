/*
 * Maps a PhotoInfo onto a 21-column table row. The static schema describes the columns,
 * PhotoInfoColumnInfo resolves each column name to the key the accessors use, and the instance
 * accessors read and write that row. Within this file a proxy comes from newProxyInstance, which
 * fills the thread's object context. realm$injectObjectContext then reads that context to bind
 * proxyState and columnInfo before the constructor marks construction finished. copy, copyOrUpdate
 * and both insert methods move objects into a realm, and createDetachedCopy makes plain copies,
 * each sharing a caller-supplied cache keyed by source object so one source is handled once per
 * call chain.
 */
package io.realm;

import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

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
 * Proxy for a PhotoInfo row. Each accessor reads or writes the row through proxyState instead of the
 * inherited fields.
 */
public class com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxy extends PhotoInfo
        implements RealmObjectProxy, com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxyInterface {

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance,
     * so its column list and flags must stay in step with PhotoInfoColumnInfo and the accessors.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without a check, so an accessor called on a proxy that was never bound throws
     * NullPointerException.
     */
    public PhotoInfoColumnInfo columnInfo;
    public ProxyState<PhotoInfo> proxyState;

    /**
     * Holds this table's column keys, one per persisted field.
     */
    public static final class PhotoInfoColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key addColumnDetails returned for one column, and accessors pass it
         * to Row and Table calls. Every field must therefore be filled in the constructor and
         * carried over in copy.
         */
        public long fileIdIndex;
        public long filePathIndex;
        public long fileNameIndex;
        public long fileDesIndex;
        public long fileTimeIndex;
        public long fileTimeStrIndex;
        public long yearIndex;
        public long monthIndex;
        public long dayIndex;
        public long weekIndex;
        public long locationIndex;
        public long fileTypeIndex;
        public long isSecretIndex;
        public long parentDirectoryIndex;
        public long personalDirectoryIndex;
        public long originalPathIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        public long passwordIndex;
        public long isCollectionIndex;
        public long isHideIndex;

        public PhotoInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 21 sizes the column map for the 21 columns registered below. A new field means
            // raising it here and in createExpectedObjectSchema.
            super(21);
            // Looks up the table by the name "PhotoInfo", which is also the class name
            // createExpectedObjectSchema builds, so the two strings must match.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PhotoInfo");
            // The Java field name and the stored column name are passed identically for every
            // column, so no column is renamed in storage.
            this.fileIdIndex = addColumnDetails("fileId", "fileId", objectSchemaInfo);
            this.filePathIndex = addColumnDetails("filePath", "filePath", objectSchemaInfo);
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.fileDesIndex = addColumnDetails("fileDes", "fileDes", objectSchemaInfo);
            this.fileTimeIndex = addColumnDetails("fileTime", "fileTime", objectSchemaInfo);
            this.fileTimeStrIndex = addColumnDetails("fileTimeStr", "fileTimeStr", objectSchemaInfo);
            this.yearIndex = addColumnDetails("year", "year", objectSchemaInfo);
            this.monthIndex = addColumnDetails("month", "month", objectSchemaInfo);
            this.dayIndex = addColumnDetails("day", "day", objectSchemaInfo);
            this.weekIndex = addColumnDetails("week", "week", objectSchemaInfo);
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
            this.fileTypeIndex = addColumnDetails("fileType", "fileType", objectSchemaInfo);
            this.isSecretIndex = addColumnDetails("isSecret", "isSecret", objectSchemaInfo);
            this.parentDirectoryIndex = addColumnDetails("parentDirectory", "parentDirectory", objectSchemaInfo);
            this.personalDirectoryIndex = addColumnDetails("personalDirectory", "personalDirectory", objectSchemaInfo);
            this.originalPathIndex = addColumnDetails("originalPath", "originalPath", objectSchemaInfo);
            this.latitudeIndex = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.passwordIndex = addColumnDetails("password", "password", objectSchemaInfo);
            this.isCollectionIndex = addColumnDetails("isCollection", "isCollection", objectSchemaInfo);
            this.isHideIndex = addColumnDetails("isHide", "isHide", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PhotoInfoColumnInfo src = (PhotoInfoColumnInfo) rawSrc;
            final PhotoInfoColumnInfo dst = (PhotoInfoColumnInfo) rawDst;
            // A key left out of this list would keep its old value in dst after the copy.
            dst.fileIdIndex = src.fileIdIndex;
            dst.filePathIndex = src.filePathIndex;
            dst.fileNameIndex = src.fileNameIndex;
            dst.fileDesIndex = src.fileDesIndex;
            dst.fileTimeIndex = src.fileTimeIndex;
            dst.fileTimeStrIndex = src.fileTimeStrIndex;
            dst.yearIndex = src.yearIndex;
            dst.monthIndex = src.monthIndex;
            dst.dayIndex = src.dayIndex;
            dst.weekIndex = src.weekIndex;
            dst.locationIndex = src.locationIndex;
            dst.fileTypeIndex = src.fileTypeIndex;
            dst.isSecretIndex = src.isSecretIndex;
            dst.parentDirectoryIndex = src.parentDirectoryIndex;
            dst.personalDirectoryIndex = src.personalDirectoryIndex;
            dst.originalPathIndex = src.originalPathIndex;
            dst.latitudeIndex = src.latitudeIndex;
            dst.longitudeIndex = src.longitudeIndex;
            dst.passwordIndex = src.passwordIndex;
            dst.isCollectionIndex = src.isCollectionIndex;
            dst.isHideIndex = src.isHideIndex;
        }
    }

    public com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxy() {
        // proxyState has no initializer, so nothing resets it after the PhotoInfo constructor
        // finishes. It must already be set by realm$injectObjectContext by this point, or this
        // line throws NullPointerException. Once marked finished, isUnderConstruction is false and
        // every setter takes its ordinary branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once bound, so a second call cannot swap the realm or row under an
        // existing proxy.
        if (this.proxyState != null) {
            return;
        }
        // All values come from the context newProxyInstance fills just before constructing the
        // proxy, so this must run inside that window, before its clear call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds because newProxyInstance fills the context with the column info looked up
        // for PhotoInfo.class.
        this.columnInfo = (PhotoInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PhotoInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides what every setter does while construction is still unfinished.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$fileId() {
        // Every getter checks the realm first, so reading from a realm that can no longer be used
        // fails here with an exception rather than touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // fileId is a STRING column not marked required, so this can return null.
        return proxyState.getRow$realm().getString(columnInfo.fileIdIndex);
    }

    @Override
    public void realmSet$fileId(String value) {
        // While the proxy is still under construction, the write is treated as a default value.
        // After setConstructionFinished, it is an ordinary row write.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, which newProxyInstance always passes, the value is
            // dropped and the row keeps what it already holds. For example, setting fileId to "a"
            // at this stage changes nothing.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the Table using the row's object key and a trailing true, which flags
            // the value as a default rather than a user change.
            final Row row = proxyState.getRow$realm();
            // Null clears the cell through setNull. The schema marks this STRING column as not
            // required, which permits an empty cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.fileIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileIdIndex, row.getObjectKey(), value, true);
        } else {
            // Outside construction the realm is checked first, so writing to a realm that can no
            // longer be used throws before any change.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fileIdIndex, value);
        }
    }

    @Override
    public String realmGet$filePath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.filePathIndex);
    }

    @Override
    public void realmSet$filePath(String value) {
        // Follows the same two-branch pattern as realmSet$fileId, applied to filePathIndex. A null
        // path clears the cell in either branch, unless the default write is skipped first.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filePathIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.filePathIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.filePathIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.filePathIndex, value);
        }
    }

    @Override
    public String realmGet$fileName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fileNameIndex);
    }

    @Override
    public void realmSet$fileName(String value) {
        if (proxyState.isUnderConstruction()) {
            // The skip check comes before the null test, so even null is ignored while default
            // values are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileNameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fileNameIndex, value);
        }
    }

    @Override
    public String realmGet$fileDes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fileDesIndex);
    }

    @Override
    public void realmSet$fileDes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Only a null reference takes the setNull path. An empty string is written as an empty
            // value, which stays distinct from null.
            if (value == null) {
                row.getTable().setNull(columnInfo.fileDesIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileDesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileDesIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fileDesIndex, value);
        }
    }

    @Override
    public long realmGet$fileTime() {
        proxyState.getRealm$realm().checkIfValid();
        // fileTime is a required INTEGER column read as a primitive long, so there is no null to
        // return.
        return proxyState.getRow$realm().getLong(columnInfo.fileTimeIndex);
    }

    @Override
    public void realmSet$fileTime(long value) {
        // Has no null branch, because the parameter is a primitive long and the column is
        // required. Every write stores a number, and 0 stays 0 rather than becoming null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileTimeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.fileTimeIndex, value);
        }
    }

    @Override
    public String realmGet$fileTimeStr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fileTimeStrIndex);
    }

    @Override
    public void realmSet$fileTimeStr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // This text column is separate from fileTime. Nothing here ties the two together, so
            // writing one never updates the other.
            if (value == null) {
                row.getTable().setNull(columnInfo.fileTimeStrIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileTimeStrIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileTimeStrIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fileTimeStrIndex, value);
        }
    }

    @Override
    public String realmGet$year() {
        proxyState.getRealm$realm().checkIfValid();
        // year, month, day and week are all STRING columns, so their values come back as text or
        // null, never as numbers.
        return proxyState.getRow$realm().getString(columnInfo.yearIndex);
    }

    @Override
    public void realmSet$year(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.yearIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // A null year clears only this column, and month, day and week keep their values.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.yearIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.yearIndex, value);
        }
    }

    @Override
    public String realmGet$month() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.monthIndex);
    }

    @Override
    public void realmSet$month(String value) {
        // Construction state is checked on every call, not once, because the same proxy first runs
        // setters under construction and later runs them after it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.monthIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.monthIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.monthIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.monthIndex, value);
        }
    }

    @Override
    public String realmGet$day() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dayIndex);
    }

    @Override
    public void realmSet$day(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dayIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.dayIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.dayIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.dayIndex, value);
        }
    }

    @Override
    public String realmGet$week() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.weekIndex);
    }

    @Override
    public void realmSet$week(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null in the default branch still writes a default-flagged null, clearing any earlier
            // value in the cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.weekIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.weekIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.weekIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.weekIndex, value);
        }
    }

    @Override
    public String realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationIndex);
    }

    @Override
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationIndex, row.getObjectKey(), true);
                return;
            }
            // The string is stored exactly as given, with no trimming or format check on this
            // path.
            row.getTable().setString(columnInfo.locationIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.locationIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.locationIndex, value);
        }
    }

    @Override
    public String realmGet$fileType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fileTypeIndex);
    }

    @Override
    public void realmSet$fileType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileTypeIndex);
                return;
            }
            // After construction the write goes through Row, which needs only the column key
            // because the row is already fixed.
            proxyState.getRow$realm().setString(columnInfo.fileTypeIndex, value);
        }
    }

    @Override
    public boolean realmGet$isSecret() {
        proxyState.getRealm$realm().checkIfValid();
        // isSecret is a required BOOLEAN column, so getBoolean yields true or false, never null.
        return proxyState.getRow$realm().getBoolean(columnInfo.isSecretIndex);
    }

    @Override
    public void realmSet$isSecret(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Booleans take the same default-flagged Table write as the other primitives, with no
            // null branch.
            row.getTable().setBoolean(columnInfo.isSecretIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isSecretIndex, value);
        }
    }

    @Override
    public String realmGet$parentDirectory() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.parentDirectoryIndex);
    }

    @Override
    public void realmSet$parentDirectory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // row is fetched once and supplies both the table and the object key for the default
            // write.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentDirectoryIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.parentDirectoryIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.parentDirectoryIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.parentDirectoryIndex, value);
        }
    }

    @Override
    public String realmGet$personalDirectory() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.personalDirectoryIndex);
    }

    @Override
    public void realmSet$personalDirectory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.personalDirectoryIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.personalDirectoryIndex, row.getObjectKey(), value, true);
        } else {
            // The validity check runs before the null test, so it applies to setting and clearing
            // alike.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.personalDirectoryIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.personalDirectoryIndex, value);
        }
    }

    @Override
    public String realmGet$originalPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.originalPathIndex);
    }

    @Override
    public void realmSet$originalPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.originalPathIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.originalPathIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.originalPathIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.originalPathIndex, value);
        }
    }

    @Override
    public float realmGet$latitude() {
        proxyState.getRealm$realm().checkIfValid();
        // latitude is a required FLOAT column, stored and read as a 32-bit float, so a value keeps
        // roughly seven significant decimal digits.
        return proxyState.getRow$realm().getFloat(columnInfo.latitudeIndex);
    }

    @Override
    public void realmSet$latitude(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.latitudeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setFloat(columnInfo.latitudeIndex, value);
        }
    }

    @Override
    public float realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // longitude is stored independently of latitude, so setting one coordinate leaves the
            // other unchanged.
            row.getTable().setFloat(columnInfo.longitudeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setFloat(columnInfo.longitudeIndex, value);
        }
    }

    @Override
    public String realmGet$password() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads a STRING column not marked required and returns whatever text the row holds, or
        // null.
        return proxyState.getRow$realm().getString(columnInfo.passwordIndex);
    }

    @Override
    public void realmSet$password(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.passwordIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.passwordIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.passwordIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.passwordIndex, value);
        }
    }

    @Override
    public boolean realmGet$isCollection() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isCollectionIndex);
    }

    @Override
    public void realmSet$isCollection(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The default branch writes through the table with the default flag. When the proxy is
            // not under construction, the flag is not involved at all.
            row.getTable().setBoolean(columnInfo.isCollectionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isCollectionIndex, value);
        }
    }

    @Override
    public boolean realmGet$isHide() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isHideIndex);
    }

    @Override
    public void realmSet$isHide(boolean value) {
        // isHide, isCollection and isSecret are three independent required BOOLEAN columns, and
        // each setter touches only its own.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isHideIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isHideIndex, value);
        }
    }

    @Override
    public ProxyState<?> getProxyState() {
        // Returns null until realm$injectObjectContext has bound this proxy.
        return proxyState;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        // Declares the table "PhotoInfo" with room for 21 persisted and 0 computed properties. The
        // name must equal the one PhotoInfoColumnInfo looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PhotoInfo", false, 21, 0);
        // The three flags after the type are primary key, indexed and required. No column is a
        // primary key or indexed. Only the six primitive-typed columns are required (fileTime,
        // isSecret, latitude, longitude, isCollection, isHide), which matches the setters that
        // have no null branch.
        builder.addPersistedProperty("fileId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("filePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fileDes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fileTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("fileTimeStr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("year", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("month", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("day", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("week", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fileType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSecret", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("parentDirectory", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("personalDirectory", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("originalPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("latitude", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("longitude", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("password", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isCollection", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isHide", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PhotoInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds fresh keys from the given schema on each call, and nothing is cached here.
        return new PhotoInfoColumnInfo(schemaInfo);
    }

    /**
     * Copies into a plain PhotoInfo. It returns null past maxDepth or for a null input.
     */
    public static PhotoInfo createDetachedCopy(PhotoInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A currentDepth above maxDepth ends the walk. For example, currentDepth 2 with maxDepth 1
        // returns null, while 1 with 1 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // The cache maps each source object to its plain copy and to the shallowest depth at which
        // that copy was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PhotoInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PhotoInfo();
            // The new copy is registered before its fields are filled, so a later lookup of the
            // same source during this call finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused as it is. For
            // example, a copy cached at depth 0 and reached again at depth 2 is returned
            // unchanged. If it is reached at a shallower depth, such as 0 after 2, the same object
            // is refilled and minDepth drops to 0.
            if (currentDepth >= cachedObject.minDepth) {
                return (PhotoInfo) cachedObject.object;
            }
            unmanagedObject = (PhotoInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Each value is read through the source's getters, so on a managed source every read
        // checks the realm. All 21 columns are copied, null strings included.
        unmanagedObject.realmSet$fileId(realmObject.realmGet$fileId());
        unmanagedObject.realmSet$filePath(realmObject.realmGet$filePath());
        unmanagedObject.realmSet$fileName(realmObject.realmGet$fileName());
        unmanagedObject.realmSet$fileDes(realmObject.realmGet$fileDes());
        unmanagedObject.realmSet$fileTime(realmObject.realmGet$fileTime());
        unmanagedObject.realmSet$fileTimeStr(realmObject.realmGet$fileTimeStr());
        unmanagedObject.realmSet$year(realmObject.realmGet$year());
        unmanagedObject.realmSet$month(realmObject.realmGet$month());
        unmanagedObject.realmSet$day(realmObject.realmGet$day());
        unmanagedObject.realmSet$week(realmObject.realmGet$week());
        unmanagedObject.realmSet$location(realmObject.realmGet$location());
        unmanagedObject.realmSet$fileType(realmObject.realmGet$fileType());
        unmanagedObject.realmSet$isSecret(realmObject.realmGet$isSecret());
        unmanagedObject.realmSet$parentDirectory(realmObject.realmGet$parentDirectory());
        unmanagedObject.realmSet$personalDirectory(realmObject.realmGet$personalDirectory());
        unmanagedObject.realmSet$originalPath(realmObject.realmGet$originalPath());
        unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
        unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());
        unmanagedObject.realmSet$password(realmObject.realmGet$password());
        unmanagedObject.realmSet$isCollection(realmObject.realmGet$isCollection());
        unmanagedObject.realmSet$isHide(realmObject.realmGet$isHide());

        return unmanagedObject;
    }

    /**
     * update is not used, so an object already in this realm is returned unchanged.
     */
    public static PhotoInfo copyOrUpdate(Realm realm, PhotoInfoColumnInfo columnInfo, PhotoInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a live, non-frozen proxy bound to a realm can be returned as it is. Anything else
        // goes on to the cache lookup and then to copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().getRealm$realm();
                // Threads are compared before paths, so a proxy from another thread is rejected
                // with IllegalArgumentException even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives here, so it is returned
                // unchanged. A different path falls through and is copied into this realm as a new
                // row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // A source already copied earlier with this cache returns the earlier proxy, so one object
        // passed twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PhotoInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Always creates a new row. The cache stops the same source object from being copied twice.
     */
    public static PhotoInfo copy(Realm realm, PhotoInfoColumnInfo columnInfo, PhotoInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again here because copy is public and can be called without going
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PhotoInfo) cachedRealmObject;
        }

        Table table = realm.getTable(PhotoInfo.class);
        // The builder gathers all 21 values first, and the row is made only when createNewObject
        // runs. flags go to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Values are added by column key, so the order here need not follow the schema. Null
        // strings are handed to addString as they are.
        builder.addString(columnInfo.fileIdIndex, newObject.realmGet$fileId());
        builder.addString(columnInfo.filePathIndex, newObject.realmGet$filePath());
        builder.addString(columnInfo.fileNameIndex, newObject.realmGet$fileName());
        builder.addString(columnInfo.fileDesIndex, newObject.realmGet$fileDes());
        builder.addInteger(columnInfo.fileTimeIndex, newObject.realmGet$fileTime());
        builder.addString(columnInfo.fileTimeStrIndex, newObject.realmGet$fileTimeStr());
        builder.addString(columnInfo.yearIndex, newObject.realmGet$year());
        builder.addString(columnInfo.monthIndex, newObject.realmGet$month());
        builder.addString(columnInfo.dayIndex, newObject.realmGet$day());
        builder.addString(columnInfo.weekIndex, newObject.realmGet$week());
        builder.addString(columnInfo.locationIndex, newObject.realmGet$location());
        builder.addString(columnInfo.fileTypeIndex, newObject.realmGet$fileType());
        builder.addBoolean(columnInfo.isSecretIndex, newObject.realmGet$isSecret());
        builder.addString(columnInfo.parentDirectoryIndex, newObject.realmGet$parentDirectory());
        builder.addString(columnInfo.personalDirectoryIndex, newObject.realmGet$personalDirectory());
        builder.addString(columnInfo.originalPathIndex, newObject.realmGet$originalPath());
        builder.addFloat(columnInfo.latitudeIndex, newObject.realmGet$latitude());
        builder.addFloat(columnInfo.longitudeIndex, newObject.realmGet$longitude());
        builder.addString(columnInfo.passwordIndex, newObject.realmGet$password());
        builder.addBoolean(columnInfo.isCollectionIndex, newObject.realmGet$isCollection());
        builder.addBoolean(columnInfo.isHideIndex, newObject.realmGet$isHide());

        // createNewObject makes the row from the gathered values, and newProxyInstance wraps that
        // row in a proxy bound to this realm.
        com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The proxy is cached only after it is created, so a second copy call with the same source
        // returns this proxy instead of making another row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the row key. An object that is already managed by this realm is not inserted again.
     */
    public static long insert(Realm realm, PhotoInfo object, Map<RealmModel, Long> cache) {
        // A live proxy already stored in a realm at the same path returns its existing key and
        // writes nothing.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PhotoInfo.class);
        // The raw table pointer and the column keys are fetched once and reused for every field
        // write below.
        long tableNativePtr = table.getNativePtr();
        PhotoInfoColumnInfo columnInfo = (PhotoInfoColumnInfo) realm.getSchema().getColumnInfo(PhotoInfo.class);
        // The row is created before any field is written and registered in the cache under the
        // source object.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        // Null strings are skipped, so those columns are not written at all.
        String realmGet$fileId = object.realmGet$fileId();
        if (realmGet$fileId != null) {
            // The trailing false marks an ordinary write, the opposite of the true that setters
            // pass while a proxy is under construction.
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
        }
        String realmGet$filePath = object.realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
        }
        String realmGet$fileName = object.realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        }
        String realmGet$fileDes = object.realmGet$fileDes();
        if (realmGet$fileDes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileDesIndex, rowIndex, realmGet$fileDes, false);
        }
        // Primitive columns are written unconditionally, so a fileTime of 0 is stored as 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.fileTimeIndex, rowIndex, object.realmGet$fileTime(), false);
        String realmGet$fileTimeStr = object.realmGet$fileTimeStr();
        if (realmGet$fileTimeStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileTimeStrIndex, rowIndex, realmGet$fileTimeStr, false);
        }
        String realmGet$year = object.realmGet$year();
        if (realmGet$year != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearIndex, rowIndex, realmGet$year, false);
        }
        String realmGet$month = object.realmGet$month();
        if (realmGet$month != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.monthIndex, rowIndex, realmGet$month, false);
        }
        String realmGet$day = object.realmGet$day();
        if (realmGet$day != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayIndex, rowIndex, realmGet$day, false);
        }
        String realmGet$week = object.realmGet$week();
        if (realmGet$week != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weekIndex, rowIndex, realmGet$week, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        }
        String realmGet$fileType = object.realmGet$fileType();
        if (realmGet$fileType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, realmGet$fileType, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSecretIndex, rowIndex, object.realmGet$isSecret(), false);
        String realmGet$parentDirectory = object.realmGet$parentDirectory();
        if (realmGet$parentDirectory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentDirectoryIndex, rowIndex, realmGet$parentDirectory, false);
        }
        String realmGet$personalDirectory = object.realmGet$personalDirectory();
        if (realmGet$personalDirectory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personalDirectoryIndex, rowIndex, realmGet$personalDirectory, false);
        }
        String realmGet$originalPath = object.realmGet$originalPath();
        if (realmGet$originalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalPathIndex, rowIndex, realmGet$originalPath, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.latitudeIndex, rowIndex, object.realmGet$latitude(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeIndex, rowIndex, object.realmGet$longitude(), false);
        String realmGet$password = object.realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCollectionIndex, rowIndex, object.realmGet$isCollection(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideIndex, rowIndex, object.realmGet$isHide(), false);

        // This is the same key from createRow that was stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Objects already in cache, or already in this realm, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, pointer and column keys are resolved once before the loop, not once per
        // object.
        Table table = realm.getTable(PhotoInfo.class);
        long tableNativePtr = table.getNativePtr();
        PhotoInfoColumnInfo columnInfo = (PhotoInfoColumnInfo) realm.getSchema().getColumnInfo(PhotoInfo.class);
        PhotoInfo object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields anything other than a
            // PhotoInfo.
            object = (PhotoInfo) objects.next();
            // containsKey is checked before anything else, so an object that appears twice in the
            // iterator still produces one row. For example, the sequence a, b, a creates two rows.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && proxy.getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already stored at this realm path adds no row. Its existing key is
                    // recorded, so a later repeat of it in the loop is skipped.
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object follows the same steps as the single-object insert: create the
            // row, cache its key, then write non-null strings and every primitive.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$fileId = object.realmGet$fileId();
            if (realmGet$fileId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
            }
            String realmGet$filePath = object.realmGet$filePath();
            if (realmGet$filePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
            }
            String realmGet$fileName = object.realmGet$fileName();
            if (realmGet$fileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
            }
            String realmGet$fileDes = object.realmGet$fileDes();
            if (realmGet$fileDes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileDesIndex, rowIndex, realmGet$fileDes, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.fileTimeIndex, rowIndex, object.realmGet$fileTime(), false);
            String realmGet$fileTimeStr = object.realmGet$fileTimeStr();
            if (realmGet$fileTimeStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileTimeStrIndex, rowIndex, realmGet$fileTimeStr, false);
            }
            String realmGet$year = object.realmGet$year();
            if (realmGet$year != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.yearIndex, rowIndex, realmGet$year, false);
            }
            String realmGet$month = object.realmGet$month();
            if (realmGet$month != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.monthIndex, rowIndex, realmGet$month, false);
            }
            String realmGet$day = object.realmGet$day();
            if (realmGet$day != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dayIndex, rowIndex, realmGet$day, false);
            }
            String realmGet$week = object.realmGet$week();
            if (realmGet$week != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.weekIndex, rowIndex, realmGet$week, false);
            }
            String realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
            }
            String realmGet$fileType = object.realmGet$fileType();
            if (realmGet$fileType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, realmGet$fileType, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSecretIndex, rowIndex, object.realmGet$isSecret(), false);
            String realmGet$parentDirectory = object.realmGet$parentDirectory();
            if (realmGet$parentDirectory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentDirectoryIndex, rowIndex, realmGet$parentDirectory, false);
            }
            String realmGet$personalDirectory = object.realmGet$personalDirectory();
            if (realmGet$personalDirectory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.personalDirectoryIndex, rowIndex, realmGet$personalDirectory, false);
            }
            String realmGet$originalPath = object.realmGet$originalPath();
            if (realmGet$originalPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalPathIndex, rowIndex, realmGet$originalPath, false);
            }
            Table.nativeSetFloat(tableNativePtr, columnInfo.latitudeIndex, rowIndex, object.realmGet$latitude(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeIndex, rowIndex, object.realmGet$longitude(), false);
            String realmGet$password = object.realmGet$password();
            if (realmGet$password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCollectionIndex, rowIndex, object.realmGet$isCollection(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideIndex, rowIndex, object.realmGet$isHide(), false);
        }
    }

    /**
     * Fills the thread's object context, creates the proxy, then clears the context. The
     * constructor reads the context, so this order must stay.
     */
    public static com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false makes construction-time setters drop their values, and the empty list excludes no
        // fields. The column info is fetched for PhotoInfo, so the cast in
        // realm$injectObjectContext holds.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PhotoInfo.class), false, Collections.<String>emptyList());
        com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxy obj = new com_fenmelio_ejax_ngkb_bean_PhotoInfoRealmProxy();
        // Clearing right after construction means a later proxy made on this thread cannot pick up
        // this realm and row by mistake.
        objectContext.clear();
        return obj;
    }
}

// Stand-in for Realm Java (io.realm.internal.OsObjectSchemaInfo): the class name and the persisted columns of one model.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {

    final String className;
    final List<String> names = new ArrayList<>();
    final List<RealmFieldType> types = new ArrayList<>();
    final List<Boolean> required = new ArrayList<>();

    OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /**
     * The column key of a property is its position in the table's rows; -1 if there is no such property.
     */
    public long getColumnKey(String name) {
        return names.indexOf(name);
    }

    void add(String name, RealmFieldType type, boolean isRequired) {
        names.add(name);
        types.add(type);
        required.add(isRequired);
    }

    public static class Builder {
        private final OsObjectSchemaInfo info;

        /**
         * The embedded flag and the capacities are ignored.
         */
        public Builder(String className, boolean embedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            info = new OsObjectSchemaInfo(className);
        }

        /**
         * Primary-key and index flags are dropped here; Realm records both in the schema.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.add(name, type, isRequired);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return info;
        }
    }
}

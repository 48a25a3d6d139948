// Stand-in for Realm Java (io.realm.RealmObjectSchema): adds fields to a table during a migration.
package io.realm;

import io.realm.internal.Table;

public class RealmObjectSchema {

    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (table.hasColumn(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + table.getName() + "': " + fieldName);
        }
        RealmFieldType type;
        if (fieldType == String.class) {
            type = RealmFieldType.STRING;
        } else if (fieldType == boolean.class || fieldType == Boolean.class) {
            type = RealmFieldType.BOOLEAN;
        } else if (fieldType == float.class || fieldType == Float.class) {
            type = RealmFieldType.FLOAT;
        } else if (fieldType == int.class || fieldType == long.class || fieldType == short.class || fieldType == byte.class
                || fieldType == Integer.class || fieldType == Long.class || fieldType == Short.class || fieldType == Byte.class) {
            type = RealmFieldType.INTEGER;
        } else {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        table.addColumn(fieldName, type, fieldType.isPrimitive());
        return this;
    }
}

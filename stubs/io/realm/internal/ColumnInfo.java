/*
 * Stand-in for io.realm.internal.ColumnInfo of the Realm database (which has no build that runs on a JVM): the columns of a model class: its Java fields, by name.
 */
package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class ColumnInfo {

    private final Map<String, Field> columns = new HashMap<>();
    private final String className;

    public ColumnInfo(Class<?> clazz) {
        className = clazz.getSimpleName();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                columns.put(field.getName(), field);
            }
        }
    }

    public Field getField(String name) {
        Field field = columns.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + className);
        }
        return field;
    }

    public Object getValue(Object row, String name) {
        try {
            return getField(name).get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Stand-in for io.realm.internal.b_2, ColumnInfo, of the Realm database (which has no build that runs on a JVM): the columns of a model class: its Java fields, by name.
 */
package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class b_2 {

    private final Map<String, Field> columns = new HashMap<>();
    private final String className;

    public b_2(Class<?> clazz) {
        className = clazz.getSimpleName();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                columns.put(field.getName(), field);
            }
        }
    }

    public Field a(String name) {
        Field field = columns.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + className);
        }
        return field;
    }

    public Object a(Object row, String name) {
        try {
            return a(name).get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

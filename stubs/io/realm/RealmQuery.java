/*
 * Stand-in for RealmQuery of the Realm database (which has no build that runs on a JVM): conditions on
 * the Java fields of a model, by name.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.b_2;

import java.util.ArrayList;
import java.util.List;

public final class RealmQuery<E extends ad> {

    private final Realm realm;
    private final Table table;
    private final Class<E> clazz;
    private final b_2 columns;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.table = realm.table(clazz);
        this.clazz = clazz;
        this.columns = realm.configuration.schema.b(clazz, realm.tables);
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, Object value) {
        columns.a(fieldName);
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    /** isNull */
    public RealmQuery<E> a(String fieldName) {
        return a(fieldName, null);
    }

    /** findAll */
    public RealmResults<E> b() {
        return new RealmResults<>(realm, table, clazz, columns, fieldNames, values, null);
    }

    /** count */
    public long a() {
        return b().size();
    }

    /** findFirst, or null */
    public E c() {
        RealmResults<E> results = b();
        return results.isEmpty() ? null : results.get(0);
    }
}

/*
 * Stand-in for RealmQuery of the Realm database (which has no build that runs on a JVM): conditions on
 * the Java fields of a model, by name.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.ColumnInfo;

import java.util.ArrayList;
import java.util.List;

public final class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Table table;
    private final Class<E> clazz;
    private final ColumnInfo columns;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.table = realm.table(clazz);
        this.clazz = clazz;
        this.columns = realm.configuration.schema.validateTable(clazz, realm.tables);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        columns.getField(fieldName);
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        return equalTo(fieldName, null);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, table, clazz, columns, fieldNames, values, null);
    }

    public long count() {
        return findAll().size();
    }

    /** The first object found, or null. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}

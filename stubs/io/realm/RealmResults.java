/*
 * Stand-in for RealmResults of the Realm database (which has no build that runs on a JVM): the live
 * objects of a query, found anew on each read, which can be sorted by a Java field and deleted from the
 * store. Like the instance that found them, they can't be read once it is closed.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.ColumnInfo;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Table table;
    private final Class<E> clazz;
    private final ColumnInfo columns;
    private final List<String> fieldNames;
    private final List<Object> values;
    private final String sortFieldName;

    RealmResults(Realm realm, Table table, Class<E> clazz, ColumnInfo columns, List<String> fieldNames, List<Object> values,
                 String sortFieldName) {
        this.realm = realm;
        this.table = table;
        this.clazz = clazz;
        this.columns = columns;
        this.fieldNames = new ArrayList<>(fieldNames);
        this.values = new ArrayList<>(values);
        this.sortFieldName = sortFieldName;
    }

    private List<E> rows() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (Object row : table.rows) {
            if (matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        if (sortFieldName != null) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E left, E right) {
                    return ((Comparable<Object>) columns.getValue(left, sortFieldName))
                            .compareTo(columns.getValue(right, sortFieldName));
                }
            });
        }
        return found;
    }

    private boolean matches(Object row) {
        for (int i = 0; i < fieldNames.size(); i++) {
            Object stored = columns.getValue(row, fieldNames.get(i));
            Object value = values.get(i);
            if (stored == null ? value != null : !stored.equals(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Sorted by the field, ascending. */
    public RealmResults<E> sort(String fieldName) {
        columns.getField(fieldName);
        return new RealmResults<>(realm, table, clazz, columns, fieldNames, values, fieldName);
    }

    /**
     * Deletes with no check for a write transaction, unlike Realm, which throws an
     * IllegalStateException when objects are deleted outside one.
     */
    public void deleteAllFromRealm() {
        for (E row : rows()) {
            deleteFromStore(row);
        }
    }

    /**
     * Returns nothing here, unlike Realm, whose deleteFirstFromRealm returns whether an object was
     * deleted; it also skips Realm's write-transaction check.
     */
    public void deleteFirstFromRealm() {
        List<E> rows = rows();
        if (!rows.isEmpty()) {
            deleteFromStore(rows.get(0));
        }
    }

    private void deleteFromStore(E row) {
        for (int i = 0; i < table.rows.size(); i++) {
            if (table.rows.get(i) == row) {
                table.rows.remove(i);
                return;
            }
        }
    }
}

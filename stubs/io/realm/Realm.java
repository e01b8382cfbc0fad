/*
 * Stand-in for the Realm database (which has no build that runs on a JVM): an in-memory store, one per
 * equal configuration, whose objects are created, named and read through the configuration's schema.
 * Writes land at once, so beginning and committing a transaction have nothing to do. As in Realm, an
 * instance stays open until each getInstance that gave it is closed; the data outlives it, and a closed
 * instance refuses to be read or written.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.f;
import io.realm.internal.k;

import java.util.HashMap;
import java.util.Map;

public final class Realm {

    private static final Map<RealmConfiguration, Map<String, Table>> stores = new HashMap<>();
    private static final Map<RealmConfiguration, Realm> openInstances = new HashMap<>();

    final RealmConfiguration configuration;
    private final Map<String, Table> tableMap;
    private int openCount;
    final f tables = new f() {
        @Override
        public Table a(String tableName) {
            Table table = tableMap.get(tableName);
            if (table == null) {
                table = new Table();
                tableMap.put(tableName, table);
            }
            return table;
        }
    };

    private Realm(RealmConfiguration configuration, Map<String, Table> tableMap) {
        this.configuration = configuration;
        this.tableMap = tableMap;
    }

    /** getInstance */
    public static synchronized Realm b(RealmConfiguration configuration) {
        Realm realm = openInstances.get(configuration);
        if (realm == null) {
            Map<String, Table> tableMap = stores.get(configuration);
            if (tableMap == null) {
                tableMap = new HashMap<>();
                stores.put(configuration, tableMap);
            }
            realm = new Realm(configuration, tableMap);
            openInstances.put(configuration, realm);
        }
        realm.openCount++;
        return realm;
    }

    /** close: the instance closes once each getInstance that gave it has been closed. */
    public void close() {
        synchronized (Realm.class) {
            if (openCount > 0 && --openCount == 0) {
                openInstances.remove(configuration);
            }
        }
    }

    void checkOpen() {
        if (openCount == 0) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /** where */
    public <E extends ad> RealmQuery<E> b(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** createObject */
    public <E extends ad> E a(Class<E> clazz) {
        checkOpen();
        E object = configuration.schema.a(clazz, configuration.schema.b(clazz, tables));
        return configuration.schema.a(this, object, false, new HashMap<ad, k>());
    }

    /** beginTransaction */
    public void c() {
    }

    /** commitTransaction */
    public void d() {
    }

    /** executeTransaction */
    public void a(o transaction) {
        checkOpen();
        c();
        transaction.a(this);
        d();
    }

    /** executeTransactionAsync, run at once */
    public void b(o transaction) {
        a(transaction);
    }

    /** executeTransactionAsync with a success callback, run at once */
    public void a(o transaction, q onSuccess) {
        a(transaction);
        onSuccess.a();
    }

    /** The table of a model class, through the schema. */
    Table table(Class<? extends ad> clazz) {
        return configuration.schema.a(clazz, tables);
    }
}

/*
 * Stand-in for the Realm database (which has no build that runs on a JVM): an in-memory store, one per
 * equal configuration, whose objects are created, named and read through the configuration's schema.
 * Writes land at once, so beginning and committing a transaction have nothing to do.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.f;
import io.realm.internal.k;

import java.util.HashMap;
import java.util.Map;

public final class Realm {

    private static final Map<RealmConfiguration, Realm> stores = new HashMap<>();

    final RealmConfiguration configuration;
    private final Map<String, Table> tableMap = new HashMap<>();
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

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** getInstance */
    public static synchronized Realm b(RealmConfiguration configuration) {
        Realm realm = stores.get(configuration);
        if (realm == null) {
            realm = new Realm(configuration);
            stores.put(configuration, realm);
        }
        return realm;
    }

    /** where */
    public <E extends ad> RealmQuery<E> b(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** createObject */
    public <E extends ad> E a(Class<E> clazz) {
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

/*
 * Stand-in for the Realm database (which has no build that runs on a JVM): an in-memory store, one per
 * equal configuration, whose objects are created, named and read through the configuration's schema.
 * Writes land at once, so beginning and committing a transaction have nothing to do. As in Realm, an
 * instance stays open until each getInstance that gave it is closed; the data outlives it, and a closed
 * instance refuses to be read or written.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public final class Realm {

    private static final Map<RealmConfiguration, Map<String, Table>> stores = new HashMap<>();
    private static final Map<RealmConfiguration, Realm> openInstances = new HashMap<>();

    final RealmConfiguration configuration;
    private final Map<String, Table> tableMap;
    private int openCount;
    final ImplicitTransaction tables = new ImplicitTransaction() {
        @Override
        public Table getTable(String tableName) {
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

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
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

    /** The instance closes once each getInstance that gave it has been closed. */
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

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        E object = configuration.schema.newInstance(clazz, configuration.schema.validateTable(clazz, tables));
        return configuration.schema.copyOrUpdate(this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** Runs the transaction at once, on this thread. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    /** Runs the transaction at once, on this thread, then the success callback. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransaction(transaction);
        onSuccess.onSuccess();
    }

    /** The table of a model class, through the schema. */
    Table table(Class<? extends RealmModel> clazz) {
        return configuration.schema.createTable(clazz, tables);
    }

    /** The work run inside a transaction. */
    public interface Transaction {

        void execute(Realm realm);

        /** Called once a transaction is done. */
        interface OnSuccess {

            void onSuccess();
        }
    }
}

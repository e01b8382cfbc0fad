/*
 * Stand-in for io.realm.o, Realm.Transaction, of the Realm database (which has no build that runs on a JVM): the work run inside a transaction.
 */
package io.realm;

public interface o {

    void a(Realm realm);
}

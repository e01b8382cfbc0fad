/*
 * Stand-in for io.realm.q, Realm.Transaction.OnSuccess, of the Realm database (which has no build that runs on a JVM): called once a transaction is done.
 */
package io.realm;

public interface q {

    void a();
}

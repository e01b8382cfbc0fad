/*
 * Stand-in for io.realm.internal.ImplicitTransaction, the table provider of the Realm database (which has no build that runs on a JVM): gives the table of a name, creating it when absent.
 */
package io.realm.internal;

public interface ImplicitTransaction {

    Table getTable(String tableName);
}

/*
 * Stand-in for io.realm.internal.f, the table provider of the Realm database (which has no build that runs on a JVM): gives the table of a name, creating it when absent.
 */
package io.realm.internal;

public interface f {

    Table a(String tableName);
}

/*
 * Stand-in for io.realm.RealmModel of the Realm database (which has no build that runs on a JVM): the marker of every model class.
 */
package io.realm;

public interface RealmModel {
}

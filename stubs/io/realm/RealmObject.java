/*
 * Stand-in for io.realm.RealmObject of the Realm database (which has no build that runs on a JVM): the base class of the app's models.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}

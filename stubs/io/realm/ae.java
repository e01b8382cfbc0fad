/*
 * Stand-in for io.realm.ae, RealmObject, of the Realm database (which has no build that runs on a JVM): the base class of the app's models.
 */
package io.realm;

public abstract class ae implements ad {
}

/*
 * Stand-in for io.realm.internal.RealmObjectProxy of the Realm database (which has no build that runs on a JVM): the marker of a managed (proxy) object; no class here is one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
}

/*
 * Stand-in for io.realm.rx.StrongReferenceCounter, the per-thread reference counter of the Realm database (which has no build that runs on a JVM): io.realm.rx.RealmObservableFactory keeps one per thread; nothing of it is called.
 */
package io.realm.rx;

public class StrongReferenceCounter<K> {
}

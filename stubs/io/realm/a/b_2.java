/*
 * Stand-in for io.realm.a.b_2, the per-thread reference counter of the Realm database (which has no build that runs on a JVM): io.realm.a.a_2 keeps one per thread; nothing of it is called.
 */
package io.realm.a;

public class b_2<K> {
}

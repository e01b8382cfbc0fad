/*
 * Stand-in for io.realm.a.c_2, RxObservableFactory, of the Realm database (which has no build that runs on a JVM): the factory type a configuration holds; nothing of it is called.
 */
package io.realm.a;

public interface c_2 {
}

/*
 * Stand-in for io.realm.rx.RxObservableFactory of the Realm database (which has no build that runs on a JVM): the factory type a configuration holds; nothing of it is called.
 */
package io.realm.rx;

public interface RxObservableFactory {
}

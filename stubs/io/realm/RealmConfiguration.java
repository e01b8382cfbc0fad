/*
 * Stand-in for RealmConfiguration of the Realm database (which has no build that runs on a JVM): the
 * store's folder and its schema. Equal configurations share one store.
 */
package io.realm;

import io.realm.internal.RealmProxyMediator;
import io.realm.internal.modules.CompositeMediator;
import io.realm.rx.RealmObservableFactory;

import java.io.File;

public final class RealmConfiguration {

    final File directory;
    final RealmProxyMediator schema;
    final RealmObservableFactory rxFactory = new RealmObservableFactory();

    public RealmConfiguration(File directory, RealmProxyMediator... mediators) {
        this.directory = directory;
        this.schema = new CompositeMediator(mediators);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RealmConfiguration)) {
            return false;
        }
        RealmConfiguration other = (RealmConfiguration) obj;
        return directory.equals(other.directory) && rxFactory.equals(other.rxFactory);
    }

    @Override
    public int hashCode() {
        return 31 * directory.hashCode() + rxFactory.hashCode();
    }
}

/*
 * Stand-in for RealmConfiguration of the Realm database (which has no build that runs on a JVM): the
 * store's folder and its schema. Equal configurations share one store.
 */
package io.realm;

import io.realm.internal.l;
import io.realm.internal.schema.a_2;

import java.io.File;

public final class RealmConfiguration {

    final File directory;
    final l schema;
    final io.realm.a.a_2 rxFactory = new io.realm.a.a_2();

    public RealmConfiguration(File directory, l... mediators) {
        this.directory = directory;
        this.schema = new a_2(mediators);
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

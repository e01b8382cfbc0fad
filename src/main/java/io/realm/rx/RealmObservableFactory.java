package io.realm.rx;

import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * All RealmObservableFactory instances compare equal, and the constant hashCode below keeps that consistent.
 */
public class RealmObservableFactory implements RxObservableFactory {

    /**
     * Each thread gets its own StrongReferenceCounter, created on that thread's first get().
     */
    ThreadLocal<StrongReferenceCounter<RealmResults>> resultsRefs = new ThreadLocal<StrongReferenceCounter<RealmResults>>() {
        @Override
        protected StrongReferenceCounter<RealmResults> initialValue() {
            return new StrongReferenceCounter<>();
        }
    };
    ThreadLocal<StrongReferenceCounter<RealmModel>> objectRefs = new ThreadLocal<StrongReferenceCounter<RealmModel>>() {
        @Override
        protected StrongReferenceCounter<RealmModel> initialValue() {
            return new StrongReferenceCounter<>();
        }
    };

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RealmObservableFactory;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}

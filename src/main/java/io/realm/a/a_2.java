package io.realm.a;

import io.realm.RealmResults;
import io.realm.ad;

/**
 * All a_2 instances compare equal, and the constant hashCode below keeps that consistent.
 */
public class a_2 implements c_2 {

    /**
     * Each thread gets its own b_2, created on that thread's first get().
     */
    ThreadLocal<b_2<RealmResults>> a = new ThreadLocal() {
        protected b_2<RealmResults> a() {
            return new b_2<>();
        }

        @Override
        protected Object initialValue() {
            return this.a();
        }
    };
    ThreadLocal<b_2<ad>> b = new ThreadLocal() {
        protected b_2<ad> a() {
            return new b_2<>();
        }

        @Override
        protected Object initialValue() {
            return this.a();
        }
    };

    @Override
    public boolean equals(Object obj) {
        return obj instanceof a_2;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}

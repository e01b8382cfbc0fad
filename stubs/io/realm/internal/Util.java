/*
 * Stand-in for io.realm.internal.Util of the Realm database (which has no build that runs on a JVM): getOriginalModelClass(Class) gives the model class of an object's class (a proxy's superclass).
 */
package io.realm.internal;

import io.realm.RealmModel;

public final class Util {

    private Util() {
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            return (Class<? extends RealmModel>) clazz.getSuperclass();
        }
        return clazz;
    }
}

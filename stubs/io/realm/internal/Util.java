/*
 * Stand-in for io.realm.internal.Util of the Realm database (which has no build that runs on a JVM): a(Class) gives the model class of an object's class (a proxy's superclass).
 */
package io.realm.internal;

import io.realm.ad;

public final class Util {

    private Util() {
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends ad> a(Class<? extends ad> clazz) {
        if (k.class.isAssignableFrom(clazz)) {
            return (Class<? extends ad>) clazz.getSuperclass();
        }
        return clazz;
    }
}

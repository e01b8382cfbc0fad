/*
 * Stand-in for io.realm.internal.l, RealmProxyMediator, of the Realm database (which has no build that runs on a JVM): routes each model class to the code that creates, names and reads it.
 */
package io.realm.internal;

import io.realm.Realm;
import io.realm.ad;

import java.util.Map;
import java.util.Set;

public abstract class l {

    /** Puts an object in the realm's store and gives it back. */
    public abstract <E extends ad> E a(Realm realm, E obj, boolean update, Map<ad, k> cache);

    /** A new object of the class. */
    public abstract <E extends ad> E a(Class<E> clazz, b_2 columnInfo);

    /** The class's table. */
    public abstract Table a(Class<? extends ad> clazz, f tableProvider);

    /** The class's table name. */
    public abstract String a(Class<? extends ad> clazz);

    /** The model classes. */
    public abstract Set<Class<? extends ad>> a();

    /** The class's columns. */
    public abstract b_2 b(Class<? extends ad> clazz, f tableProvider);

    /** Whether the models' field access is handled (always so here). */
    public abstract boolean b();
}

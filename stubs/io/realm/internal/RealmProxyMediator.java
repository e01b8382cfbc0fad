/*
 * Stand-in for io.realm.internal.RealmProxyMediator of the Realm database (which has no build that runs on a JVM): routes each model class to the code that creates, names and reads it.
 */
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {

    /** Puts an object in the realm's store and gives it back. */
    public abstract <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache);

    /** A new object of the class. */
    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo);

    /** The class's table. */
    public abstract Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction);

    /** The class's table name. */
    public abstract String getTableName(Class<? extends RealmModel> clazz);

    /** The model classes. */
    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    /** The class's columns. */
    public abstract ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction);

    /** Whether the models' field access is handled (always so here). */
    public abstract boolean transformerApplied();
}

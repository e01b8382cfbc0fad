/*
 * Wraps one mediator and exposes only those model classes that were both asked for and known to
 * that mediator. The constructor builds this allowed set once. Each per-class method checks the
 * class against the set and throws IllegalArgumentException if it is absent, and only then
 * delegates to the wrapped mediator. getModelClasses reports the filtered set rather than the
 * source's full set.
 */
package io.realm.internal.modules;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FilterableMediator extends RealmProxyMediator {

    /**
     * May be null, in which case the allowed set is empty and every per-class call throws before
     * this field is used.
     */
    private final RealmProxyMediator originalMediator;
    /**
     * Always a subset of the source's model classes; duplicates in the requested collection
     * collapse here.
     */
    private final Set<Class<? extends RealmModel>> allowedClasses;

    /**
     * Creates a mediator that limits access to an underlying mediator to a subset
     * of classes.
     *
     * @param source mediator for all Realm model classes that are part of a Realm.
     * @param allowedClasses Subset of models that have to be part of the realm.
     */
    public FilterableMediator(RealmProxyMediator source, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.originalMediator = source;
        Set<Class<? extends RealmModel>> includedClasses = new HashSet<>();
        if (originalMediator != null) {
            Set<Class<? extends RealmModel>> availableClasses = source.getModelClasses();
            // Requested classes that the source does not know are dropped without error: asking
            // for {X, Z} from a source with {X, Y} leaves {X}.
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (availableClasses.contains(clazz)) {
                    includedClasses.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(includedClasses);
    }

    /**
     * Uses the same message as CompositeMediator, so callers see one error text whichever mediator
     * rejects the class.
     */
    private void checkSchemaHasClass(Class<? extends RealmModel> clazz) {
        if (allowedClasses.contains(clazz) == false) {
            throw new IllegalArgumentException(clazz.getSimpleName()
                    + " is not part of the schema for this Realm");
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The class is taken from the object itself, normalised by Util.getOriginalModelClass, so
        // that a proxy instance is checked as its model class.
        checkSchemaHasClass(Util.getOriginalModelClass(obj.getClass()));
        return originalMediator.copyOrUpdate(realm, obj, update, cache);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        checkSchemaHasClass(clazz);
        return originalMediator.newInstance(clazz, columnInfo);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        checkSchemaHasClass(clazz);
        return originalMediator.createTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkSchemaHasClass(clazz);
        return originalMediator.getTableName(clazz);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call.
        return allowedClasses;
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        checkSchemaHasClass(clazz);
        return originalMediator.validateTable(clazz, transaction);
    }

    @Override
    public boolean transformerApplied() {
        // With no source there is nothing to check, so this reports true.
        return originalMediator == null || originalMediator.transformerApplied();
    }
}

/*
 * Routes each Realm model class to the one mediator that declared it, so several mediators can act
 * as a single one. The constructor asks every given mediator for its model classes and records,
 * per class, which mediator owns it. Each per-class method then looks up that owner with
 * getMediator and passes the call on unchanged. A class that no mediator declared makes
 * getMediator throw IllegalArgumentException before anything is delegated.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompositeMediator extends RealmProxyMediator {

    /**
     * Maps each model class to the mediator that handles it; it is built once in the constructor
     * and never changes.
     */
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators;

    public CompositeMediator(RealmProxyMediator... realmProxyMediators) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> mediatorMap = new HashMap<>();
        // A null argument array gives an empty map, so every per-class call then throws.
        if (realmProxyMediators != null) {
            for (RealmProxyMediator realmProxyMediator : realmProxyMediators) {
                for (Class<? extends RealmModel> clazz : realmProxyMediator.getModelClasses()) {
                    // If two mediators list the same class, the later one in argument order wins:
                    // given A with {X, Y} and B with {Y}, Y is routed to B.
                    mediatorMap.put(clazz, realmProxyMediator);
                }
            }
        }
        // The map is unmodifiable, so the key set returned by getModelClasses() cannot change the
        // routing.
        this.mediators = Collections.unmodifiableMap(mediatorMap);
    }

    /**
     * Returns the mediator responsible for a given Realm class.
     */
    private RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        // A null lookup means the class is absent from every source mediator's model classes.
        RealmProxyMediator result = mediators.get(clazz);
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException(clazz.getSimpleName()
                    + " is not part of the schema for this Realm");
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The lookup key comes from the object's runtime class passed through
        // Util.getOriginalModelClass, not from a class the caller supplies.
        RealmProxyMediator mediator = getMediator(Util.getOriginalModelClass(obj.getClass()));
        return mediator.copyOrUpdate(realm, obj, update, cache);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        return getMediator(clazz).newInstance(clazz, columnInfo);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        return getMediator(clazz).createTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        return getMediator(clazz).getTableName(clazz);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Holds the union of all source mediators' classes, with duplicates counted once.
        return mediators.keySet();
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        return getMediator(clazz).validateTable(clazz, transaction);
    }

    @Override
    public boolean transformerApplied() {
        // Returns true only when every source mediator returns true; with no mediators the loop
        // never runs and the result is true.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediators.entrySet()) {
            if (entry.getValue().transformerApplied() == false) {
                return false;
            }
        }
        return true;
    }
}

package io.realm.internal.schema;

import io.realm.Realm;
import io.realm.ad;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.f;
import io.realm.internal.k;
import io.realm.internal.l;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class a_2 extends l {

    private final Map<Class<? extends ad>, l> a;

    /**
     * A null argument gives an empty schema. If two mediators list the same class, the later one
     * wins because put overwrites.
     */
    public a_2(l... realmProxyMediators) {
        Map<Class<? extends ad>, l> mediatorMap = new HashMap<>();
        if (realmProxyMediators != null) {
            for (l realmProxyMediator : realmProxyMediators) {
                for (Class<? extends ad> clazz : realmProxyMediator.a()) {
                    mediatorMap.put(clazz, realmProxyMediator);
                }
            }
        }
        // The map is unmodifiable, so the key set returned by a() cannot change the routing.
        this.a = Collections.unmodifiableMap(mediatorMap);
    }

    /**
     * Returns the mediator responsible for a given Realm class.
     */
    private l d(Class<? extends ad> clazz) {
        // A class that is not registered fails with IllegalArgumentException instead of returning
        // null.
        l result = a.get(clazz);
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException(clazz.getSimpleName()
                    + " is not part of the schema for this Realm");
        }
    }

    @Override
    public <E extends ad> E a(Realm realm, E obj, boolean update, Map<ad, k> cache) {
        // The lookup key comes from the object's runtime class passed through Util.a, not from a
        // class the caller supplies.
        l mediator = d(Util.a(obj.getClass()));
        return mediator.a(realm, obj, update, cache);
    }

    @Override
    public <E extends ad> E a(Class<E> clazz, io.realm.internal.b_2 columnInfo) {
        return d(clazz).a(clazz, columnInfo);
    }

    @Override
    public Table a(Class<? extends ad> clazz, f tableProvider) {
        return d(clazz).a(clazz, tableProvider);
    }

    @Override
    public String a(Class<? extends ad> clazz) {
        return d(clazz).a(clazz);
    }

    @Override
    public Set<Class<? extends ad>> a() {
        return a.keySet();
    }

    @Override
    public io.realm.internal.b_2 b(Class<? extends ad> clazz, f tableProvider) {
        return d(clazz).b(clazz, tableProvider);
    }

    @Override
    public boolean b() {
        // This is true only when every mediator reports true, and an empty schema reports true.
        for (Map.Entry<Class<? extends ad>, l> entry : a.entrySet()) {
            if (entry.getValue().b() == false) {
                return false;
            }
        }
        return true;
    }
}

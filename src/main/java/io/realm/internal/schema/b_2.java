package io.realm.internal.schema;

import io.realm.Realm;
import io.realm.ad;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.f;
import io.realm.internal.k;
import io.realm.internal.l;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class b_2 extends l {

    private final l a;
    private final Set<Class<? extends ad>> b;

    /**
     * Creates a mediator that limits access to an underlying mediator to a subset
     * of classes.
     *
     * @param source mediator for all Realm model classes that are part of a Realm.
     * @param allowedClasses Subset of models that have to be part of the realm.
     */
    public b_2(l source, Collection<Class<? extends ad>> allowedClasses) {
        // With a null source no class is included, so every checked call throws, and
        // allowedClasses is never read and may be null.
        this.a = source;
        Set<Class<? extends ad>> includedClasses = new HashSet<>();
        if (a != null) {
            Set<Class<? extends ad>> availableClasses = source.a();
            // Classes the source does not list are dropped silently rather than rejected.
            for (Class<? extends ad> clazz : allowedClasses) {
                if (availableClasses.contains(clazz)) {
                    includedClasses.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(includedClasses);
    }

    private void d(Class<? extends ad> clazz) {
        if (b.contains(clazz) == false) {
            throw new IllegalArgumentException(clazz.getSimpleName()
                    + " is not part of the schema for this Realm");
        }
    }

    @Override
    public <E extends ad> E a(Realm realm, E obj, boolean update, Map<ad, k> cache) {
        // The check runs before delegating, so a class outside the subset never reaches the source
        // mediator.
        d(Util.a(obj.getClass()));
        return a.a(realm, obj, update, cache);
    }

    @Override
    public <E extends ad> E a(Class<E> clazz, io.realm.internal.b_2 columnInfo) {
        d(clazz);
        return a.a(clazz, columnInfo);
    }

    @Override
    public Table a(Class<? extends ad> clazz, f tableProvider) {
        d(clazz);
        return a.a(clazz, tableProvider);
    }

    @Override
    public String a(Class<? extends ad> clazz) {
        d(clazz);
        return a.a(clazz);
    }

    @Override
    public Set<Class<? extends ad>> a() {
        return b;
    }

    @Override
    public io.realm.internal.b_2 b(Class<? extends ad> clazz, f tableProvider) {
        d(clazz);
        return a.b(clazz, tableProvider);
    }

    @Override
    public boolean b() {
        // A null source counts as true here, even though every other checked method rejects all
        // classes.
        return a == null || a.b();
    }
}

/*
 * Serves the four app models to the store. Objects are built through their no-argument
 * constructors. Each table is found by a name made from the class's simple name, and saving an
 * object adds that same instance to its table's row list. copyOrUpdate reaches its table through
 * createTable and getTableName, so the naming rule in getTableName decides where every saved
 * object lands.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.MarkRecord;
import net.solronia.ywayphyay.model.ScoreRecord;

/**
 * The mediator of the app's four models: creates their objects, names their tables and reads their
 * columns.
 */
public class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * A fixed, unmodifiable set. CompositeMediator routes by membership here and
     * FilterableMediator filters by it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES = Collections.unmodifiableSet(
            new HashSet<Class<? extends RealmModel>>(Arrays.asList(
                    AnswerRecord.class, MarkRecord.class, ChapterRecord.class, ScoreRecord.class)));

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Table table = createTable(Util.getOriginalModelClass(obj.getClass()), realm.tables);
        // The contains check stops a second save of the same object from adding a duplicate row.
        // The object itself is stored and returned.
        if (!table.rows.contains(obj)) {
            table.rows.add(obj);
        }
        return obj;
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        try {
            // Needs a reachable no-argument constructor, and any reflective failure is rethrown as
            // IllegalStateException.
            return clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        return transaction.getTable(getTableName(clazz));
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // For example, ChapterRecord maps to class_ChapterRecord.
        return "class_" + clazz.getSimpleName();
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        // Built from the class alone; the transaction is not read.
        return new ColumnInfo(clazz);
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}

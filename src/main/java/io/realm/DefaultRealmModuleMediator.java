package io.realm;

import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.b_2;
import io.realm.internal.f;
import io.realm.internal.k;
import io.realm.internal.l;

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
public class DefaultRealmModuleMediator extends l {

    private static final Set<Class<? extends ad>> MODEL_CLASSES = Collections.unmodifiableSet(
            new HashSet<Class<? extends ad>>(Arrays.asList(
                    AnswerRecord.class, MarkRecord.class, ChapterRecord.class, ScoreRecord.class)));

    @Override
    public <E extends ad> E a(Realm realm, E obj, boolean update, Map<ad, k> cache) {
        Table table = a(Util.a(obj.getClass()), realm.tables);
        if (!table.rows.contains(obj)) {
            table.rows.add(obj);
        }
        return obj;
    }

    @Override
    public <E extends ad> E a(Class<E> clazz, b_2 columnInfo) {
        try {
            return clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Table a(Class<? extends ad> clazz, f tableProvider) {
        return tableProvider.a(a(clazz));
    }

    @Override
    public String a(Class<? extends ad> clazz) {
        return "class_" + clazz.getSimpleName();
    }

    @Override
    public Set<Class<? extends ad>> a() {
        return MODEL_CLASSES;
    }

    @Override
    public b_2 b(Class<? extends ad> clazz, f tableProvider) {
        return new b_2(clazz);
    }

    @Override
    public boolean b() {
        return true;
    }
}

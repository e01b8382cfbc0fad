/*
 * Stand-in for io.realm.internal.Table of the Realm database (which has no build that runs on a JVM): the objects of one model class, kept in memory.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public final class Table {

    public final List<Object> rows = new ArrayList<>();
}

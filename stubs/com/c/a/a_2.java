/*
 * Stand-in for the short name com.c.a.a_2: a RecyclerView adapter whose header items open and close
 * to show or hide the child items that follow them; the library is served by no registry.
 */
package com.c.a;

import android.content.Context;
import android.support.v7.widget.cx;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class a_2 extends cx {

    private static final int HEADER = 1000;

    /** The items shown now, in order. */
    public final List<c_2> c = new ArrayList<>();
    private final List<c_2> all = new ArrayList<>();
    private final Set<c_2> open = new HashSet<>();
    private final Context context;
    private int mode;

    public a_2(Context context) {
        this.context = context;
    }

    /** setItems: all headers closed. */
    public void a(List<? extends c_2> items) {
        all.clear();
        if (items != null) {
            all.addAll(items);
        }
        open.clear();
        refresh();
    }

    /** Mode 1 keeps at most one header open. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** inflateItemView */
    public View a(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public int a() {
        return c.size();
    }

    @Override
    public int b(int position) {
        return c.get(position).type;
    }

    boolean isOpen(int position) {
        return position >= 0 && position < c.size() && open.contains(c.get(position));
    }

    /** Opens or closes the header shown at this position. */
    void toggle(int position) {
        if (position < 0 || position >= c.size() || c.get(position).type != HEADER) {
            return;
        }
        c_2 header = c.get(position);
        if (!open.remove(header)) {
            if (mode == 1) {
                open.clear();
            }
            open.add(header);
        }
        refresh();
    }

    /** Rebuilds the shown list: every header, and the children of open headers. */
    private void refresh() {
        c.clear();
        boolean show = true; // items before the first header have nothing to hide under
        for (c_2 item : all) {
            if (item.type == HEADER) {
                show = open.contains(item);
                c.add(item);
            } else if (show) {
                c.add(item);
            }
        }
        e();
    }
}

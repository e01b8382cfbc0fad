/*
 * Stand-in for the short name com.c.a.d: the view holder of the expandable adapter, which remembers
 * its adapter; the library is served by no registry.
 */
package com.c.a;

import android.support.v7.widget.dx;
import android.view.View;

public class d extends dx {

    final a_2 adapter;

    public d(a_2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

/*
 * Stand-in for the short name com.github.mikephil.charting.d.b_2: a bar data set (entries, label
 * and bar colour); the library is served by no registry.
 */
package com.github.mikephil.charting.d;

import android.graphics.Color;

import java.util.List;

public class b_2 {

    public final List<c_2> entries;
    public final String label;
    /** Read by BarChart; set with b(int). */
    public int color = Color.rgb(140, 234, 255);

    public b_2(List<c_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** setColor */
    public void b(int color) {
        this.color = color;
    }
}

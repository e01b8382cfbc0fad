/*
 * Stand-in for com.github.mikephil.charting.data.BarDataSet of MPAndroidChart (served by no registry):
 * a bar data set (entries, label and bar colour).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {

    public final List<BarEntry> entries;
    public final String label;
    /** Read by BarChart; set with setColor(int). */
    public int color = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

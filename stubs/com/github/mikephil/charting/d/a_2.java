/*
 * Stand-in for the short name com.github.mikephil.charting.d.a_2: a bar chart's data (x labels and
 * one data set); the library is served by no registry.
 */
package com.github.mikephil.charting.d;

import java.util.List;

public class a_2 {

    public final List<String> xLabels;
    public final b_2 dataSet;

    public a_2(List<String> xLabels, b_2 dataSet) {
        this.xLabels = xLabels;
        this.dataSet = dataSet;
    }
}

/*
 * Stand-in for com.github.mikephil.charting.data.BarData of MPAndroidChart (served by no registry):
 * a bar chart's data (x labels and one data set).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

    public final List<String> xLabels;
    public final BarDataSet dataSet;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        this.xLabels = xVals;
        this.dataSet = dataSet;
    }
}

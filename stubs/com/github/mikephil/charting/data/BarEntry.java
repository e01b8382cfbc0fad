/*
 * Stand-in for com.github.mikephil.charting.data.BarEntry of MPAndroidChart (served by no registry):
 * one bar's entry (its value and x index).
 */
package com.github.mikephil.charting.data;

public class BarEntry {

    public final float value;
    public final int xIndex;

    public BarEntry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}

/*
 * Stand-in for the short name com.github.mikephil.charting.d.c_2: one bar's entry (its value and
 * x index); the library is served by no registry.
 */
package com.github.mikephil.charting.d;

public class c_2 {

    public final float value;
    public final int xIndex;

    public c_2(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}

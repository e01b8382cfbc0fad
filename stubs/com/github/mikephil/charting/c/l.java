/*
 * Stand-in for the short name com.github.mikephil.charting.c.l: a bar chart's y axis settings
 * (label count, label position, space above the highest bar, on/off); the library is served by no registry.
 */
package com.github.mikephil.charting.c;

public class l {

    /** The fields below are read by BarChart. */
    public int labelCount = 6;
    public n position = n.OUTSIDE_CHART;
    public float spaceTopPercent = 10f;
    public boolean enabled = true;

    /** setLabelCount; the labels are always evenly spaced here, forced or not. */
    public void a(int labelCount, boolean force) {
        this.labelCount = Math.max(2, labelCount);
    }

    /** setPosition */
    public void a(n position) {
        this.position = position;
    }

    /** setSpaceTop, in percent of the largest value */
    public void a(float spaceTopPercent) {
        this.spaceTopPercent = spaceTopPercent;
    }

    /** setEnabled */
    public void b(boolean enabled) {
        this.enabled = enabled;
    }
}

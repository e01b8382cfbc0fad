/*
 * Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart (served by no registry):
 * a bar chart's y axis settings (label count, label position, space above the highest bar, on/off).
 */
package com.github.mikephil.charting.components;

public class YAxis {

    /** Where a y axis' labels go (only the constant the app uses). */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    /** The fields below are read by BarChart. */
    public int labelCount = 6;
    public YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    public float spaceTopPercent = 10f;
    public boolean enabled = true;

    /** The labels are always evenly spaced here, forced or not. */
    public void setLabelCount(int labelCount, boolean force) {
        this.labelCount = Math.max(2, labelCount);
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** In percent of the largest value. */
    public void setSpaceTop(float spaceTopPercent) {
        this.spaceTopPercent = spaceTopPercent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

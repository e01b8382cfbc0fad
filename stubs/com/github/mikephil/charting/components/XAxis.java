/*
 * Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart (served by no registry):
 * a bar chart's x axis settings (label position, grid lines, label spacing).
 */
package com.github.mikephil.charting.components;

public class XAxis {

    /** Where the x axis labels go (only the constant the app uses). */
    public enum XAxisPosition {
        BOTTOM
    }

    /** Read by BarChart: labels are drawn under the bars only when this is BOTTOM. */
    public XAxisPosition position;
    /** Read by BarChart: vertical grid lines through the bars. */
    public boolean drawGridLines = true;
    /** Read by BarChart: the space, in characters, kept free between two x labels. */
    public int spaceBetweenLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }
}

/*
 * Stand-in for the short name com.github.mikephil.charting.c.j: a bar chart's x axis settings
 * (label position, grid lines, label spacing); the library is served by no registry.
 */
package com.github.mikephil.charting.c;

public class j {

    /** Read by BarChart: labels are drawn under the bars only when this is BOTTOM. */
    public k position;
    /** Read by BarChart: vertical grid lines through the bars. */
    public boolean drawGridLines = true;
    /** Read by BarChart: the space, in characters, kept free between two x labels. */
    public int spaceBetweenLabels;

    /** setPosition */
    public void a(k position) {
        this.position = position;
    }

    /** setDrawGridLines */
    public void a(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** setSpaceBetweenLabels */
    public void a(int characters) {
        this.spaceBetweenLabels = characters;
    }
}

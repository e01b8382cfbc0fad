/*
 * Stand-in for the short name com.github.mikephil.charting.c.k: where the x axis labels go
 * (only the constant the app uses); the library is served by no registry.
 */
package com.github.mikephil.charting.c;

public enum k {
    BOTTOM
}

/*
 * Stand-in for the short name com.a.a.a.a_2: a colour generator that picks random colours from a
 * fixed palette of dark colours that white text reads well on; the library is served by no registry.
 */
package com.a.a.a;

import java.util.Random;

public class a_2 {

    /** The material-like palette. */
    public static final a_2 b = new a_2(new int[] {
            0xFF2B354B, 0xFF37474F, 0xFF1565C0, 0xFF00695C, 0xFF2E7D32,
            0xFFC62828, 0xFFAD1457, 0xFF6A1B9A, 0xFF4527A0, 0xFF4E342E});

    private final int[] colors;
    private final Random random = new Random();

    private a_2(int[] colors) {
        this.colors = colors;
    }

    /** getRandomColor */
    public int a() {
        return colors[random.nextInt(colors.length)];
    }
}

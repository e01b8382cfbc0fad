/*
 * Stand-in for com.amulyakhare.textdrawable.util.ColorGenerator of TextDrawable (served by no
 * registry): a colour generator that picks random colours from a fixed palette of dark colours that
 * white text reads well on.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {

    /** The material-like palette. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[] {
            0xFF2B354B, 0xFF37474F, 0xFF1565C0, 0xFF00695C, 0xFF2E7D32,
            0xFFC62828, 0xFFAD1457, 0xFF6A1B9A, 0xFF4527A0, 0xFF4E342E});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}

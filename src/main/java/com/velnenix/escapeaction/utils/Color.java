package com.velnenix.escapeaction.utils;

/**
 * An RGB colour, each component from 0 to 1.
 */
public class Color {
    public float r, g, b;

    public Color(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }
}

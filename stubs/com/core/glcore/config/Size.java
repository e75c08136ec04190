// Stand-in for the GL core library's size value (width and height in pixels) used by the render code.
package com.core.glcore.config;

/**
 * A width and height in pixels, fixed at construction.
 */
public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

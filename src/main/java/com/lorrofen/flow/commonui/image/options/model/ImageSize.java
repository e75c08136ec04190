package com.lorrofen.flow.commonui.image.options.model;

/**
 * Target size in pixels, used only for loads that have no view.
 */
public class ImageSize {

    // Image width
    public int width;

    // Image height
    public int height;

}

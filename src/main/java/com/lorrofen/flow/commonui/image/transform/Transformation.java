package com.lorrofen.flow.commonui.image.transform;

import android.graphics.Bitmap;

/**
 * A shape an ImageOptions can ask for; build gives the Glide transformation that makes it.
 */
public interface Transformation {
    com.bumptech.glide.load.Transformation<Bitmap> build();
}

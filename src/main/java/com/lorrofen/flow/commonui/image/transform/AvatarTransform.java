package com.lorrofen.flow.commonui.image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * The avatar shape: the picture cropped to a circle.
 */
public class AvatarTransform implements Transformation {

    @Override
    public com.bumptech.glide.load.Transformation<Bitmap> build() {
        return new CircleCrop();
    }
}

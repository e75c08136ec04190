package com.lorrofen.flow.commonui.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner item (whatever the banner's images list holds) into a page's image view.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The image view of one page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

/*
 * Receives a resolved URL string and loads it into the ImageView it was created with, using the
 * default loader. It does no tag check, so the result always goes to that view.
 */
package com.lorrofen.flow.userprofile.helper;

import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class ImageViewCallback implements ResultListener {
    private final ImageView imageView;

    private ImageViewCallback( final ImageView imageView ) {
        this.imageView = imageView;
    }

    public static ResultListener create( final ImageView imageView ) {
        return new ImageViewCallback(imageView);
    }

    @Override
    public void onResult( final String result ) {
        ImageLoader2.loadDefault(imageView, (Object) result);
    }

}

/*
 * Loads images whose stored name must first be turned into a URL. load3 asks
 * OssManager.getPrivateUrl for the URL, and an ImageLoadCallback2 feeds the result back into the
 * inherited loadInternal; getInstance2 returns the one shared instance.
 */
package com.lorrofen.flow.oss;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.listener.ImageListener;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.data.model.type.OssFileServerType;

public class ImageLoader2 extends com.lorrofen.flow.commonui.image.loader.ImageLoader2 {
    /**
     * Holder idiom: INSTANCE is created once, when getInstance2 first touches this class, by JVM
     * class initialization.
     */
    private static class SingletonHolder {
        private static final ImageLoader2 INSTANCE = new ImageLoader2();
    }

    public static ImageLoader2 getInstance2() {
        return SingletonHolder.INSTANCE;
    }

    private ImageLoader2() {
    }

    public void load4(String imageUrl, OssFileServerType ossFileServerType,
                      @NonNull ImageView imageView, ImageOptions options) {
        load3(imageUrl, ossFileServerType, imageView, options, null);
    }

    public void load3(String imageUrl, OssFileServerType ossFileServerType,
                      @NonNull ImageView imageView, ImageOptions options, ImageListener<Drawable> imageListener) {
        // An empty imageUrl makes getPrivateUrl return at once, so the callback never runs and
        // nothing is loaded.
        OssManager.getPrivateUrl(ossFileServerType, imageUrl, ImageLoadCallback2.create(this,
                imageView, options, imageListener));
    }
}

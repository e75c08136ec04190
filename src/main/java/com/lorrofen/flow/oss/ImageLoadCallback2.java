/*
 * Holds one pending image request (loader, target view, options, listener) until its URL is known,
 * then hands all of them to the loader's loadInternal. OssManager's URL lookups call onResult once
 * they have resolved a URL.
 */
package com.lorrofen.flow.oss;

import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.listener.ImageListener;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.listener.ResultListener;

final class ImageLoadCallback2 implements ResultListener {
    private final ImageLoader2 loader;
    private final ImageView imageView;
    private final ImageOptions options;
    private final ImageListener listener;

    private ImageLoadCallback2(ImageLoader2 loader, ImageView imageView,
                               ImageOptions options, ImageListener listener) {
        this.loader = loader;
        this.imageView = imageView;
        this.options = options;
        this.listener = listener;
    }

    /**
     * The only way to build one, since the constructor is private; it is returned as a plain
     * ResultListener for OssManager to call.
     */
    public static ResultListener create(ImageLoader2 loader,
                                        ImageView imageView, ImageOptions options, ImageListener listener) {

        return new ImageLoadCallback2(loader, imageView, options,
                listener);
    }

    @Override
    public void onResult(String url) {
        // Null options load with OfflineType.NONE; otherwise the offline type of the options is
        // passed through.
        loader.loadInternal(url, imageView, options, listener,
                options == null ? OfflineType.NONE : options.getOfflineType());
    }
}

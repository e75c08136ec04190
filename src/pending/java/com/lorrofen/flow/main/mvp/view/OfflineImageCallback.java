/*
 * Result callback that holds a photo view, an image listener and an offline type until a local
 * path arrives. It then passes all four to ItemFeedPhotoView.loadOfflineImage. The three held
 * values are fixed when create builds the callback, and create is the only way to build one.
 */
package com.lorrofen.flow.main.mvp.view;

import com.lorrofen.flow.commonui.image.listener.ImageListener;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.listener.ResultListener;

final class OfflineImageCallback implements ResultListener {

    public static ResultListener create(ItemFeedPhotoView photoView, ImageListener imageSource, OfflineType offlineType) {
        return new OfflineImageCallback(photoView, imageSource, offlineType);
    }

    private final ItemFeedPhotoView photoView;
    private final ImageListener imageSource;
    private final OfflineType offlineType;

    private OfflineImageCallback(ItemFeedPhotoView photoView, ImageListener imageSource,
                                 OfflineType offlineType) {
        this.photoView = photoView;
        this.imageSource = imageSource;
        this.offlineType = offlineType;
    }

    @Override
    public void onResult(String localPath) {
        ItemFeedPhotoView.loadOfflineImage(this.photoView, this.imageSource, this.offlineType, localPath);
    }
}

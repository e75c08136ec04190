/*
 * Receives the resolved cover URL from OssManager and loads it into the feed image, using the
 * feed's photo hue as the placeholder colour.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

final class PhotoHueCallback implements ResultListener {
    private final FeedWithPlaceholderImage image;
    private final ItemFeedDataEntity entity;

    private PhotoHueCallback(FeedWithPlaceholderImage image, ItemFeedDataEntity entity) {
        this.image = image;
        this.entity = entity;
    }

    public static ResultListener create(FeedWithPlaceholderImage image, ItemFeedDataEntity entity) {
        return new PhotoHueCallback(image, entity);
    }

    @Override
    public void onResult(String url) {
        // A null entity passes an empty string, which leaves the result to
        // ColorUtils.parseColorSafe.
        image.loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }
}

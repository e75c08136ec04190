/*
 * Turns a resolved image URL into a load on one feed image, using the entity's photo hue as the
 * placeholder colour. The presenter passes it to OssManager.getPrivateUrl as that request's result
 * listener.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

final class ImageHueCallback implements ResultListener {

    private final FeedWithPlaceholderImage image;
    private final ItemFeedDataEntity entity;

    private ImageHueCallback(FeedWithPlaceholderImage image, ItemFeedDataEntity entity) {
        this.image = image;
        this.entity = entity;
    }

    public static ResultListener create(FeedWithPlaceholderImage image, ItemFeedDataEntity entity) {
        return new ImageHueCallback(image, entity);
    }

    @Override
    public void onResult(String url) {
        // A null entity is mapped to an empty hue string instead of being dereferenced, so the URL
        // still loads.
        image.loadImage(url, ColorUtils.parseColorSafe(entity == null ? "" : entity.getPhotoHue()));
    }
}

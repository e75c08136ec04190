/*
 * Rx flat-map step that sets a feed item's full image URL to the 1080 feed-image server URL of its
 * first photo, then re-emits the same item. It keeps no state, so one shared instance serves every
 * call.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse.ItemCardFeedData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class PhotoUrlResolver implements Func1 {

    private static final PhotoUrlResolver INSTANCE = new PhotoUrlResolver();

    private PhotoUrlResolver() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        ItemCardFeedData cardFeedData = (ItemCardFeedData) data;
        List<String> photos = cardFeedData.getPhotos();
        // Feeds with no photos pass through unchanged and keep their existing full image URL.
        // cacheFullImage skips that URL if it is empty.
        if (ObjectUtils.isNotEmpty(photos)) {
            String firstPhotoUrl = CollectionUtils.getFirst(photos);
            cardFeedData.setFullImageUrl(OssManager.getUrl(false, OssFileServerType.FEED_IMG_1080, firstPhotoUrl));
        }
        return Observable.just(cardFeedData);
    }
}

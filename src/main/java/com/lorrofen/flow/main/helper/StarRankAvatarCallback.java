/*
 * Receives the avatar URL that OssManager.getPrivateUrl resolves for the help panel and loads it
 * into that panel's avatar image, reaching the view through the helper's package-visible
 * rankToMeView field.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class StarRankAvatarCallback implements ResultListener {

    private final StarRankDetailHelper helper;

    private StarRankAvatarCallback(StarRankDetailHelper helper) {
        this.helper = helper;
    }

    public static ResultListener create(StarRankDetailHelper helper) {
        return new StarRankAvatarCallback(helper);
    }

    @Override
    public void onResult(String imageViewPath) {
        ImageLoader2.loadDefault(helper.rankToMeView.getImageUserAvatar(), imageViewPath);
    }

}

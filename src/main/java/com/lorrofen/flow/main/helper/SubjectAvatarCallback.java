/*
 * Receives the avatar URL that OssManager.getPrivateUrl resolves for the subject share panel and
 * loads it into that panel's avatar image through the helper's package-visible shareView.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class SubjectAvatarCallback implements ResultListener {

    private final StarRankDetailHelper helper;

    private SubjectAvatarCallback(StarRankDetailHelper helper) {
        this.helper = helper;
    }

    public static ResultListener create(StarRankDetailHelper helper) {
        return new SubjectAvatarCallback(helper);
    }

    @Override
    public void onResult(String imageViewPath) {
        ImageLoader2.loadDefault(helper.shareView.getImgAvatar(), imageViewPath);
    }

}

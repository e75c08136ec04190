/*
 * Loads the avatar address delivered after a lookup into the star-rank presenter's user-avatar
 * image through ImageLoadUtils.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.listener.ResultListener;

final class StarRankAvatarCallback
        implements ResultListener {

    private final StarRankDetailPresenter owner;

    public static ResultListener create(StarRankDetailPresenter owner) {
        return new StarRankAvatarCallback(owner);
    }

    private StarRankAvatarCallback(StarRankDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        // getImageUserAvatar must return an ImageView at runtime, or the cast throws
        // ClassCastException.
        ImageLoadUtils.load((ImageView) owner.view.getImageUserAvatar(), (Object) result);
    }
}

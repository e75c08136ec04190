/*
 * Receives the resolved avatar URL for a locked-user cell and loads it as a bitmap for the
 * presenter's avatar view. When the bitmap is ready, a blurred copy overlaid with the main_bg_20
 * colour is drawn into that same view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.listener.ResultListener;

import jp.wasabeef.blurry.Blurry;

final class LockedUserAvatarCallback implements ResultListener {
    private final LockedUserPresenter presenter;

    private LockedUserAvatarCallback(LockedUserPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(LockedUserPresenter presenter) {
        return new LockedUserAvatarCallback(presenter);
    }

    @Override
    public void onResult(String url) {

        // The bitmap comes back through onResourceReady so that it can be blurred before it is put
        // into the avatar view.
        ImageLoader2.loadBitmapInto(presenter.view.getImgAvatar(), url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Blurry uses the avatar view's own context, blurs the loaded bitmap, applies the
                // colour overlay and writes the result into the same view.
                Blurry.with(presenter.view.getImgAvatar().getContext())
                        .color(ResourceUtils.getColor(R.color.main_bg_20))
                        .from(resource)
                        .into(presenter.view.getImgAvatar());
            }
        });
    }
}

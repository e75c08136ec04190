/*
 * Glide target for a QQ share cover. When the bitmap loads, it is written to a cover file through
 * ShareImageUtils, and that path goes to QQShareUtils with the bean's title, description and URL.
 * The callback built by QqCoverShareDoneAction.create(this) is set on the QQ helper, and
 * handleResult dismisses the owner's dialog at once. If the load fails, the owner's link-only QQ
 * share is used instead.
 */
package com.lorrofen.flow.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

class QqShareTarget extends SimpleTarget<Bitmap> {
    final FeedVideoShare owner;
    final QQShareUtils.Share share;
    final FeedShareResponse.ShareUserBean shareUser;

    QqShareTarget(FeedVideoShare owner, QQShareUtils.Share share, FeedShareResponse.ShareUserBean shareUser) {
        this.owner = owner;
        this.share = share;
        this.shareUser = shareUser;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.shareBitmap(bitmap, transition);
    }

    public void shareBitmap(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        String path = ShareImageUtils.renderVideoCoverFile(resource);
        QQShareUtils.create(this.owner.activity, this.owner).setCallback(QqCoverShareDoneAction.create(this)).share2(this.share, this.shareUser.getShareTitle(), this.shareUser.getDescription(), path, this.shareUser.getShareUrl());
    }

    static void handleResult(QqShareTarget target, Void value) {
        target.owner.dismissDialogNow();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        // Without a cover bitmap the share does not stop; it goes on with the link alone, using
        // the same share target and bean.
        this.owner.shareLinkToQQ(this.share, this.shareUser);
    }
}

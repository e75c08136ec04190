/*
 * Glide target that turns a loaded cover into a Weibo share preview. The cover is scaled to 300 by
 * 300 dp, and the preview icon resource is decoded, scaled to 47 by 47 dp and overlaid at the
 * centre. The result is saved to a file, and the path is shared with the bean's title and
 * description through WeiboShareHelper. handleResult dismisses the owner's dialog, and a failed
 * load falls back to a link-only Weibo share.
 */
package com.lorrofen.flow.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

class ShareVideoTarget extends SimpleTarget<Bitmap> {
    final FeedVideoShare owner;
    final FeedShareResponse.ShareUserBean shareUser;

    ShareVideoTarget(FeedVideoShare owner, FeedShareResponse.ShareUserBean shareUser) {
        this.owner = owner;
        this.shareUser = shareUser;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.shareVideoPreview(bitmap, transition);
    }

    public void shareVideoPreview(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        int do_size = ViewUtils.dpToPxFromApp(300.0f);
        resource = BitmapSaveUtils.scaleBitmap(resource, do_size, do_size);
        Bitmap bitmap = BitmapSaveUtils.scaleBitmap(BitmapFactory.decodeResource(ContextHolder.getContext().getResources(), R.drawable.icon_preview_share_video), ViewUtils.dpToPxFromApp(47.0f), ViewUtils.dpToPxFromApp(47.0f));
        resource = BitmapSaveUtils.overlayCentered(resource, bitmap);
        // The composed bitmap is written to a file because shareWeiboWeb takes a path, not a
        // bitmap.
        String path = ShareImageUtils.saveBitmapToFile(resource);
        WeiboShareHelper.getInstance().setCallback(WeiboPreviewShareDoneAction.create(this))
                .shareWeiboWeb(this.owner.activity, path, this.shareUser.getShareTitle(), this.shareUser.getDescription());
    }

    static void handleResult(ShareVideoTarget target, Void value) {
        target.owner.dismissDialogNow();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        this.owner.shareLinkToWeibo(this.shareUser);
    }
}

/*
 * Glide target that receives a downloaded image file and shares it to WeChat. With the cover flag
 * set and share type 10, it renders a topic template around the image, compresses it toward 128 KB
 * and shares a mini program card. Otherwise it renders a video cover, compresses it toward 32 KB
 * and shares a web page. handleResult and finishShare both dismiss the owner's dialog immediately,
 * and a failed load falls back to a link-only WeChat share.
 */
package com.lorrofen.flow.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import java.io.File;

class ShareFileTarget extends SimpleTarget<File> {

    final FeedVideoShare owner;
    final boolean withCover;
    final FeedShareResponse.ShareUserBean shareUser;

    ShareFileTarget(FeedVideoShare owner, boolean withCover, FeedShareResponse.ShareUserBean shareUser) {
        this.owner = owner;
        this.withCover = withCover;
        this.shareUser = shareUser;
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {
        this.shareFile(file, transition);
    }

    public void shareFile(File resource, Transition<? super File> glideAnimation) {
        WxShareHelper wxHelper = WxShareHelper.create();
        if (withCover && shareUser.getShareType() == 10) {
            // The like line appears only from 5 likes upward. For example, 4 likes gives an empty
            // string and 5 gives the formatted count text.
            Bitmap bitmap = ShareImageUtils.renderTemplateWithPath(R.drawable.icon_share_from_subject, shareUser.getTopic(), shareUser.getLikeNum() >= 5 ? ResourceUtils.getFormattedString(R.string.text_praised_count, shareUser.getLikeNum()) : "", resource.getAbsolutePath(), true);
            // The mini program image gets 128 * 1024 = 131072 bytes, four times the 32 * 1024 =
            // 32768 bytes used for the web thumbnail below.
            byte[] bytes = WxShareHelper.create().compressBitmapToSize(bitmap, 128 * 1024);
            wxHelper.setCallback(WxMiniProgramShareDoneAction.create(this)).shareWxMiniProgramBytes(shareUser.getShareUrl(), shareUser.getShareMiniPath(), bytes, shareUser.getShareTitle(), shareUser.getDescription());
        } else {
            byte[] bytes = wxHelper.compressBitmapToSize(ShareImageUtils.renderVideoCoverBitmap(resource), 32 * 1024);
            wxHelper.setCallback(WxWebShareDoneAction.create(this)).shareWxWebBytes(withCover, shareUser.getShareUrl(), bytes, shareUser.getShareTitle(), shareUser.getDescription());
        }
    }

    static void handleResult(ShareFileTarget target, Void value) {
        target.owner.dismissDialogNow();
    }

    static void finishShare(ShareFileTarget target, Void value) {
        target.owner.dismissDialogNow();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        this.owner.shareLinkToWechat(this.withCover, this.shareUser);
    }
}

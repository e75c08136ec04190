/*
 * Turns a feed-share lookup result into a mini-program share. It picks one share config from the
 * list and builds a CDN image URL from that config's feed photo. It then loads the image as a
 * bitmap and, once the bitmap arrives, compresses it and shares it through WxShareHelper.
 * SubjectShareClickListener hands an instance to UserUtils.requestFeedShare, so the object passed
 * to call is expected to be a FeedShareResponse.ResponseResult.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.share.WxShareHelper;

final class FeedShareAction implements rx.functions.Action1 {

    private final StarRankDetailHelper helper;

    private FeedShareAction(StarRankDetailHelper helper) {
        this.helper = helper;
    }

    public static rx.functions.Action1 create(StarRankDetailHelper helper) {
        return new FeedShareAction(helper);
    }

    @Override
    public void call(Object o) {
        // Any other object type fails this cast with ClassCastException; a null passes the cast
        // and is stopped by the check below.
        FeedShareResponse.ResponseResult result = (FeedShareResponse.ResponseResult) o;

        if (result == null || result.getFeedShareConfigList() == null) {
            return;
        }

        FeedShareResponse.ShareUserBean tmpShareBean = null;

        // The loop does not stop at the first match, so when several entries have share channel 1
        // the last one is used. With no match the method returns below without loading anything.
        for (FeedShareResponse.ShareUserBean shareUserBean : result.getFeedShareConfigList()) {
            if (TextUtils.equals(String.valueOf(shareUserBean.getShareChannel()), "1")) {
                tmpShareBean = shareUserBean;
            }
        }

        final FeedShareResponse.ShareUserBean shareBean = tmpShareBean;
        if (shareBean == null) {
            return;
        }

        if (TextUtils.isEmpty(shareBean.getFeedPhoto())) {
        }

        String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.FEED_IMG_512),
                shareBean.getFeedPhoto(), FlowCDNFileStyle.CDN_STYLE_512, false);

        ImageLoader2.loadBitmapTo(ContextHolder.getContext(), url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Only share type 10 is acted on; for any other type the bitmap is loaded and then
                // dropped. compressBitmapToSize receives 128 * 1024 = 131072 as its size limit.
                if (shareBean.getShareType() == 10) {
                    byte[] bytes = WxShareHelper.create().compressBitmapToSize(bitmap, 128 * 1024);
                    WxShareHelper.create().shareWxMiniProgramBytes(shareBean.getShareUrl(), shareBean.getShareMiniPath(), bytes, shareBean.getShareTitle(), shareBean.getDescription());
                }
            }
        });

    }

}

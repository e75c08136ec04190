/*
 * Sends images, web links and mini-program cards to chat or timeline through ShareApi, always
 * using the current activity from ContextHolder. Each create call yields a new helper holding the
 * IWXAPI from ShareConfig, and setCallback attaches an Action1 that the share methods call after
 * ShareApi returns. Thumbnails are read from a file when it exists, otherwise from the
 * R.drawable.ic_launcher bitmap, then JPEG-encoded and shrunk by BitmapSaveUtils when over a size
 * limit. Intro text passes through truncateText before web shares.
 */
package com.lorrofen.flow.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.flow.share.ShareApi;
import com.baidu.flow.share.utils.ShareConfig;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.FileUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

import rx.functions.Action1;

/**
 * 微信分享
 */

public final class WxShareHelper {
    private final IWXAPI wxApi;
    private Action1<Void> callback;

    private WxShareHelper() {
        wxApi = ShareConfig.getWxApi();
    }

    public static WxShareHelper create() {
        return new WxShareHelper();
    }

    /**
     * 设置回调
     */
    public WxShareHelper setCallback(Action1<Void> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 微信是否已安装
     */
    public boolean isWxInstalled() {
        // Returns false when ShareConfig supplied no IWXAPI, so the check does not throw on a
        // missing API object.
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    /**
     * Encodes the bitmap as JPEG, substituting the launcher bitmap when null, and returns those
     * bytes unless their length exceeds kb; then it asks BitmapSaveUtils for a size of (kb - 2048)
     * / 1024 using integer division, e.g. kb 34816 gives 32.
     */
    public byte[] compressBitmapToSize(Bitmap bitmap, int kb) {
        final byte[] jpegBytes = toJpegBytes(bitmap);
        if (jpegBytes != null && jpegBytes.length > kb) {
            return BitmapSaveUtils.compressToSizeBytes(bitmap, (kb - 2 * 1024) / 1024);
        } else {
            return jpegBytes;
        }
    }

    /**
     * @param isWxChat true为发送给朋友，false为发到朋友圈
     */
    public void shareWxImage(boolean isWxChat, String imagePath) {
        if (isWxChat) {
            ShareApi.wxChatImageShare(ContextHolder.getActivity(), null, imagePath);
        } else {
            ShareApi.wxCircleImageShare(ContextHolder.getActivity(), null, imagePath);
        }
        if (callback != null) {
            callback.call(null);
        }
    }

    /**
     * @param isShareWechat   true为发送给朋友，false为发到朋友圈
     */
    public void shareWxWeb(boolean isShareWechat, String shareTitle, String thumbPath, String shareIntro, String targetUrl) {
        // Delegates to shareWxWebWithThumb with a null tag.
        shareWxWebWithThumb(isShareWechat, shareTitle, thumbPath, null, shareIntro, targetUrl);
        if (callback != null) {
            callback.call(null);
        }
    }

    /**
     * Picks chat or timeline like shareWxWeb; the intro is truncated first and the thumbnail goes
     * by path together with the optional tag.
     */
    public void shareWxWebWithThumb(boolean isShareWechat, String shareTitle, String thumbPath,
                                    String tag, String shareIntro, String targetUrl) {

        if (isShareWechat) {
            ShareApi.wxChatWebShare(ContextHolder.getActivity(), null, shareTitle, truncateText(shareIntro), targetUrl, thumbPath, tag);
        } else {
            ShareApi.wxCircleWebShare(ContextHolder.getActivity(), null, shareTitle, truncateText(shareIntro), targetUrl, thumbPath, tag);
        }
        if (callback != null) {
            callback.call(null);
        }

    }

    /**
     * @param isShareWechat   true为发送给朋友，false为发到朋友圈
     */
    public void shareWxWebBytes(boolean isShareWechat, String shareTitle, byte[] thumb, String shareIntro, String targetUrl) {
        // Variant that takes thumbnail bytes prepared by the caller instead of a path.
        if (isShareWechat) {
            ShareApi.wxChatWebShare(ContextHolder.getActivity(), null, shareTitle, truncateText(shareIntro), targetUrl, thumb);
        } else {
            ShareApi.wxCircleWebShare(ContextHolder.getActivity(), null, shareTitle, truncateText(shareIntro), targetUrl, thumb);
        }
        if (callback != null) {
            callback.call(null);
        }
    }

    /**
     * 分享小程序
     * @param imageUrl 分享图片
     */
    public void shareWxMiniProgram(String shareTitle, String shareMiniProjectLocalPath, String imageUrl,
                                   String shareMiniProjectWebPath, String shareIntro) {
        // Thumbnail bytes come from loadThumbBytes, so a missing local file still yields
        // launcher-icon bytes; both paths are passed alongside the fixed user name string.
        ShareApi.wxChatMiniProjectShare(ContextHolder.getActivity(), null, shareTitle, shareMiniProjectWebPath,
                shareIntro, "", loadThumbBytes(imageUrl), "YOUR_MINI_PROGRAM_USER_NAME", shareMiniProjectLocalPath);
        if (callback != null) {
            callback.call(null);
        }
    }

    public void shareWxMiniProgramBytes(String shareTitle, String shareMiniProjectLocalPath, byte[] thumb,
                                        String shareMiniProjectWebPath, String shareIntro) {
        // Same as shareWxMiniProgram, but the caller's thumbnail bytes are passed on unchanged.
        ShareApi.wxChatMiniProjectShare(ContextHolder.getActivity(), null, shareTitle, shareMiniProjectWebPath,
                shareIntro, "", thumb, "YOUR_MINI_PROGRAM_USER_NAME", shareMiniProjectLocalPath);
        if (callback != null) {
            callback.call(null);
        }
    }

    /**
     * CompressHelper decodes the file scaled down to at most maxPixels wide and high;
     * package-private so other classes in this package can reuse it.
     */
    Bitmap compressFileToBitmap(String photoPath, int maxPixels) {
        File file = new File(photoPath);
        Bitmap bitmap = new CompressHelper.Builder(ContextHolder.getContext()).setMaxWidth(maxPixels).setMaxHeight(maxPixels)
                .build().compressToBitmap(file);
        return bitmap;
    }

    /**
     * 处理文本长度
     */
    private String truncateText(String shareIntro) {
        // Null or empty text is returned as is.
        if (!TextUtils.isEmpty(shareIntro)) {
            // Text of 512 or more chars keeps its first 511; length 600 becomes 511, while length
            // 511 is unchanged.
            if (shareIntro.length() >= 512) {
                shareIntro = shareIntro.substring(0, 511);
            }
        }
        return shareIntro;
    }

    private byte[] loadThumbBytes(String imgUrl) {
        Bitmap bitmap = loadThumbBitmap(imgUrl);
        byte[] jpegBytes = toJpegBytes(bitmap);
        // When encoding yields null, null is returned and the share goes out with null thumbnail
        // bytes.
        if (jpegBytes == null) {
            return null;
        }
        // Above 32768 bytes the bitmap is re-encoded through BitmapSaveUtils with size argument
        // 30; 40000 bytes triggers this, 30000 bytes are returned as encoded.
        if (jpegBytes.length > 32 * 1024) {
            return BitmapSaveUtils.compressToSizeBytes(bitmap, 30);
        } else {
            return jpegBytes;
        }
    }

    private Bitmap loadThumbBitmap(String imgUrl) {
        // An existing file is decoded at up to 150 px per side; any other value, such as a URL or
        // missing path, falls back to the launcher bitmap scaled by ShareImageUtils.
        if (FileUtils.isFileExists(imgUrl)) {
            return compressFileToBitmap(imgUrl, 150);
        }
        Bitmap bitmap = ResourceUtils.getBitmap(R.drawable.ic_launcher);
        return ShareImageUtils.scaleThumbnail(bitmap);
    }

    private byte[] toJpegBytes(Bitmap bitmap) {
        // A null bitmap is replaced by the R.drawable.ic_launcher bitmap before JPEG encoding, so
        // callers get bytes even without an image.
        return BitmapSaveUtils.bitmapToBytes(bitmap == null ? ResourceUtils.getBitmap(R.drawable.ic_launcher) : bitmap, Bitmap.CompressFormat.JPEG);
    }
}

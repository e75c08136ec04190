/*
 * Static entry points that each build a ShareInfo with its builder. Each one sets a string channel
 * code, a string share type code and the content fields for that kind of share, and wraps the
 * Activity in a WeakReference so the share does not hold it strongly. The result goes to a newly
 * created ShareDispatch, and its ShareBackInfo is returned. immediateShare instead takes a
 * ShareInfo the caller has already built and patches it before dispatching.
 */
package com.baidu.flow.share;

import android.app.Activity;

import com.baidu.flow.share.intercept.ShareDispatch;
import com.baidu.flow.share.model.ShareBackInfo;
import com.baidu.flow.share.model.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

public class ShareApi {

    /**
     * 微信普通分享
     *
     * @param link          链接数据
     * @param title         标题
     * @param des           描述信息
     * @param imageUrl      分享内容的缩略图URL地址
     * @param maskImageUrl  分享内容由多个图片组成时的图片蒙层
     */
    public static ShareBackInfo wxChatWebShare(Activity activity, final ShareDialog.ShareCallback shareCallback, String link, String title, String des,
                                               String imageUrl, String maskImageUrl) {
        // Channel "1", type "2": the thumbnail travels as a path through imageLocalUrl together
        // with a mask image, and no image bytes are set.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("1")
                .shareType("2").link(link).title(title).content(des)
                .maskImage(maskImageUrl).imageLocalUrl(imageUrl).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 网络分享
     *
     * @param link             链接数据
     * @param title            标题
     * @param content          描述信息
     * @param imgageByteBuffer 缩略图的二进制流
     */
    public static ShareBackInfo wxChatWebShare(Activity activity,final ShareDialog.ShareCallback shareCallback, String link, String title, String content,
                                               byte[] imgageByteBuffer) {
        // Same codes as the path overload above, but the thumbnail goes in as raw bytes through
        // imgageByte; neither imageLocalUrl nor maskImage is set.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("1")
                .shareType("2").link(link).title(title).content(content)
                .imgageByte(imgageByteBuffer).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 微信分享小程序
     *
     * @param link             当小程序不支持的时候，降级成链接
     * @param title            标题
     * @param content          描述信息
     * @param userName         小程序原始id
     * @param path             小程序页面路径
     */
    public static ShareBackInfo wxChatMiniProjectShare(Activity activity,final ShareDialog.ShareCallback shareCallback, String link, String title, String content,
                                                       String imagePath, byte[] imageByte, String userName, String path) {
        // Type "1" is the code that immediateShare only lets through with channel "1". Both image
        // bytes and an image path are set here, alongside userName and path for the page.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("1")
                .shareType("1").link(link).title(title)
                .content(content).imgageByte(imageByte).imageLocalUrl(imagePath).userName(userName).path(path)
                .activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 微信圈分享
     *
     * @param link          链接数据
     * @param title         标题
     * @param content       描述信息
     * @param imageUrl      分享内容的缩略图URL地址
     * @param maskImage     分享内容由多个图片组成时的图片蒙层
     */
    public static ShareBackInfo wxCircleWebShare(Activity activity, final ShareDialog.ShareCallback shareCallback, String link, String title, String content,
                                                 String imageUrl, String maskImage) {
        // Same fields as the path variant of wxChatWebShare, with channel "2" instead of "1".
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("2")
                .shareType("2").link(link).title(title).content(content)
                .maskImage(maskImage).imageLocalUrl(imageUrl).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 网络分享
     *
     * @param link             链接
     * @param title            标题
     * @param des              描述信息
     * @param imgageByteBuffer 缩略图的二进制流
     */
    public static ShareBackInfo wxCircleWebShare(Activity activity,final ShareDialog.ShareCallback shareCallback, String link, String title, String des,
                                                 byte[] imgageByteBuffer) {
        // Byte-thumbnail twin of the method above: channel "2", type "2", with no path or mask
        // set.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("2")
                .shareType("2").link(link).title(title).content(des)
                .imgageByte(imgageByteBuffer).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 微博类型分享
     *
     * @param link          分享
     * @param title         标题
     * @param des           描述信息
     * @param imgageByte    分享内容的缩略图
     * @param imageUrl      分享内容的缩略图URL地址
     * @param maskImageUrl  分享内容由多个图片组成时的图片蒙层
     */
    public static ShareBackInfo weiBoWebShare(Activity activity,final ShareDialog.ShareCallback shareCallback, String link, String title, String des,
                                              byte[] imgageByte, String imageUrl, String maskImageUrl) {
        // Channel "3" is the only type "2" chain here that sets both image bytes and a local image
        // path, plus the mask image.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("3")
                .shareType("2").link(link).title(title).imgageByte(imgageByte)
                .content(des).maskImage(maskImageUrl).imageLocalUrl(imageUrl)
                .activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 微信分享pic
     *
     * @param imageUrl      分享内容的缩略图URL地址
     */
    public static ShareBackInfo wxChatImageShare(Activity activity,ShareDialog.ShareCallback shareCallback, String imageUrl) {
        // Type "3" carries only an image path; no link, title or content is set.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("1")
                .shareType("3").imageLocalUrl(imageUrl).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 微信圈形式图片分享
     *
     * @param pathUrl       分享文件的本地地址url
     */
    public static ShareBackInfo wxCircleImageShare(final Activity activity,final ShareDialog.ShareCallback shareCallback, final String pathUrl) {
        // Differs from wxChatImageShare only in using channel "2".
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("2")
                .shareType("3").imageLocalUrl(pathUrl).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * QQ好友图片分享
     *
     * @param shareCallback 分享结果回调器
     * @param pathUrl       分享图片本地地址
     */
    public static ShareBackInfo qqFriendImageShare(Activity activity, final IUiListener shareCallback, final String pathUrl) {
        // Unlike the image shares above, the IUiListener is stored on ShareInfo. A null listener
        // is passed through as is, whereas immediateShare replaces null with a no-op one.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("4")
                .imageLocalUrl(pathUrl).shareType("3").iUiListener(shareCallback)
                .activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }
    
    /**
     * 空间类形式图片分享
     *
     * @param shareCallback 分享结果回调器
     * @param pathUrl       分享文件的本地地址url
     */
    public static ShareBackInfo qqZoneImageShare(Activity activity,final IUiListener shareCallback, final String pathUrl) {
        // Same fields as qqFriendImageShare, with channel "5".
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("5")
                .shareType("3").imageLocalUrl(pathUrl).iUiListener(shareCallback)
                .activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * QQ好友音频分享
     *
     * @param shareCallback 分享结果回调器
     * @param title         音乐文件标题
     * @param shareContent  音乐文件的描述信息
     * @param pathUrl       返回的跳转URL地址
     * @param imageUrl      音乐文件预览图URL地址/缩略图URL
     */
    public static ShareBackInfo qqFriendMusicShare(Activity activity, final IUiListener shareCallback, final String title,
                                                   final String shareContent, final String pathUrl, final String imageUrl) {
        // Type "4" shares use targetUrl for the jump address and imageLocalUrl for the preview
        // image; link is not set.
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("4")
                .title(title).content(shareContent).targetUrl(pathUrl).imageLocalUrl(imageUrl).shareType("4")
                .iUiListener(shareCallback).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * 空间的音乐形式分享
     *
     * @param shareCallback 分享结果回调器
     * @param title         音乐文件标题
     * @param shareContent  音乐文件的描述信息
     * @param pathUrl       返回的跳转URL地址
     * @param imageUrl      音乐文件预览图URL地址/缩略图URL
     */
    public static ShareBackInfo qqZoneMusicShare(Activity activity,final IUiListener shareCallback, final String title, final String shareContent,
                                                 final String pathUrl, final String imageUrl) {
        // Same fields as qqFriendMusicShare, with channel "5".
        ShareInfo shareInfo = ShareInfo.builder().shareChannel("5")
                .shareType("4").title(title).content(shareContent)
                .targetUrl(pathUrl).imageLocalUrl(imageUrl).iUiListener(shareCallback).activity(new WeakReference<>(activity)).build();
        return new ShareDispatch().dispatch(shareInfo);
    }

    /**
     * Dispatches a caller-built ShareInfo. Type "1" with channel "2" returns an empty
     * ShareBackInfo without dispatching, while type "2" with channel "2" is dispatched. A null
     * shareInfo fails at the first getter.
     */
    public static ShareBackInfo immediateShare(Activity activity, final IUiListener shareCallback, ShareInfo shareInfo) {
        // mini program shares are only dispatched on the WeChat chat channel
        if ("1".equalsIgnoreCase(shareInfo.getShareType())) {
            // Calling equalsIgnoreCase on the literal makes a null code compare unequal. So a null
            // type skips this check, and type "1" with a null channel returns an empty result.
            if (!"1".equalsIgnoreCase(shareInfo.getShareChannel())) {
                return new ShareBackInfo();
            }
        }
        // The given object is modified in place, replacing any activity it held, so a caller that
        // reuses it keeps this activity and listener.
        shareInfo.setActivity(new WeakReference<Activity>(activity));
        if (shareCallback != null) {
            shareInfo.setIUiListener(shareCallback);
        } else {
            // A null callback is replaced by a listener whose three methods do nothing, so the
            // ShareInfo always leaves here with a listener set.
            shareInfo.setIUiListener(new IUiListener() {
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // Like every method in this class, creates its own ShareDispatch for the call.
        return new ShareDispatch().dispatch(shareInfo);
    }
}

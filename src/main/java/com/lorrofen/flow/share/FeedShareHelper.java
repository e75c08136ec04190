/*
 * Builds share actions for a feed item and sends them to WeChat, Moments, QQ, Qzone and Weibo. A
 * Builder collects the feed's fields and callbacks, and build() turns them into a helper that also
 * wraps them in a VideoBean for the video loader. Every share goes through shareToChannel. It uses
 * the cached per-channel share configs or fetches them once by feed id, then picks the config
 * whose channel matches. After that, a cover image, a CDN video cover or the whole video is
 * loaded, optionally combined with the config's mask icon, and handed to the QQ, WeChat or Weibo
 * share helpers. A non-cancelable loading dialog may be shown and is dismissed when the share
 * callback fires.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.valrorel.effect.gpufilter.BeatAction;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.BitmapUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.download2.VideoBean;
import com.lorrofen.flow.download2.LoadCallback.DefaultLoadCallback;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action1;

/**
 * The overridden share methods come from ReportClickCallbackFactory. The getters expose the values
 * copied from the Builder so other code can read them.
 */
public final class FeedShareHelper implements ReportClickCallbackFactory{
    public String getFeedId() {
        return feedId;
    }

    public long getNickId() {
        return nickId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getShareCount2() {
        return shareCount2;
    }

    public String getUserId() {
        return userId;
    }

    public VideoBean getShareModel() {
        return shareModel;
    }

    public String getFeedExtra() {
        return feedExtra;
    }

    public Action1<Void> getOnShareCallback() {
        return onShareCallback;
    }

    public List<ItemFeedDataEntity.BrandTag> getBrandTags() {
        return brandTags;
    }

    public List<FeedShareResponse.ShareUserBean> getShareUsers() {
        return shareUsers;
    }

    public boolean isShowPrivate() {
        return showPrivate;
    }

    public boolean isShowGender() {
        return showGender;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareMiniPath() {
        return shareMiniPath;
    }

    public Action1<String> getOnTextCallback() {
        return onTextCallback;
    }

    public FeedShareHelper.Builder.FeedShareType getShareType() {
        return shareType;
    }

    public Action1<View> getOnViewCallback() {
        return onViewCallback;
    }

    public Action1<View> getOnViewCallback2() {
        return onViewCallback2;
    }

    public Action1<View> getOnViewCallback3() {
        return onViewCallback3;
    }

    public float getShareRatio() {
        return shareRatio;
    }

    public String getShareLabel() {
        return shareLabel;
    }

    public int getShareCount() {
        return shareCount;
    }

    /**
     * Changes only this field. The shareModel built in the constructor keeps the count it was
     * created with.
     */
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getShareFlags() {
        return shareFlags;
    }

    /**
     * Collects values through chained setters, each returning this. build() passes the held
     * Activity and this builder to the package-private constructor. Fields left unset keep Java
     * defaults (null, 0, false).
     */
    public static class Builder {

        private final Activity activity;

        private String feedId;
        private long nickId;
        private String shareTitle;
        private String coverPath;
        private int shareCount2;
        private String nickName;
        private String feedLabel;
        private OfflineType offlineType;
        private boolean showPrivate;
        private boolean showGender;
        private boolean showFlag;
        private String shareDescription;
        private String feedFlag;
        private List<BeatAction> beatActions;


        private String userId;
        private String avatarPath;

        private String shareUrl;

        private String shareMiniPath;

        private Action1<String> onTextCallback;

        private Action1<Boolean> onBoolCallback;

        private FeedShareType shareType;

        private Action1<View> onViewCallback;

        private Action1<View> onViewCallback2;

        private Action1<View> onViewCallback3;

        private Action1<Void> onShareCallback;

        private String feedExtra;

        private List<FeedShareResponse.ShareUserBean> shareUsers;

        private List<ItemFeedDataEntity.BrandTag> brandTags;

        private int shareCount;

        private float shareRatio;

        private String shareLabel;

        private int shareFlags;

        private String shareTag;

        public Builder setOnShareCallback(Action1<Void> t) {
            this.onShareCallback = t;
            return this;
        }

        public Builder setOnViewCallback(Action1<View> b) {
            this.onViewCallback = b;
            return this;
        }

        public Builder setOnViewCallback2(Action1<View> b) {
            this.onViewCallback2 = b;
            return this;
        }

        public Builder setOnViewCallback3(Action1<View> b) {
            this.onViewCallback3 = b;
            return this;
        }

        Builder setShowFlag(boolean showFlag) {
            this.showPrivate = showFlag;
            return this;
        }

        /**
         * The Activity is held strongly only by the builder; the built helper keeps it through a
         * WeakReference.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShareType(FeedShareType shareType) {
            this.shareType = shareType;
            return this;
        }

        Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        Builder setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
            return this;
        }

        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder setFeedId(String feedId) {
            this.feedId = feedId;
            return this;
        }

        public Builder setNickId(long nickId) {
            this.nickId = nickId;
            return this;
        }

        public Builder setCoverPath(String coverPath) {
            this.coverPath = coverPath;
            return this;
        }

        public Builder setOfflineType(OfflineType offlineType) {
            this.offlineType = offlineType;
            return this;
        }

        public Builder setShowPrivate(boolean showPrivate) {
            this.showGender = showPrivate;
            return this;
        }

        public Builder setBrandTags(List<ItemFeedDataEntity.BrandTag> brandTags) {
            this.brandTags = brandTags;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setGender(String gender) {
            this.shareMiniPath = gender;
            return this;
        }

        public Builder setOnTextCallback(Action1<String> stringCallback) {
            this.onTextCallback = stringCallback;
            return this;
        }

        public Builder setShareCount(int shareCount) {
            this.shareCount = shareCount;
            return this;
        }

        public Builder setShareRatio(float shareRatio) {
            this.shareRatio = shareRatio;
            return this;
        }

        public Builder setShareLabel(String shareLabel) {
            this.shareLabel = shareLabel;
            return this;
        }

        public Builder setShareFlags(int shareFlags) {
            this.shareFlags = shareFlags;
            return this;
        }

        public Builder setFeedExtra(String feedExtra) {
            this.feedExtra = feedExtra;
            return this;
        }

        public Builder setOnBoolCallback(Action1<Boolean> boolCallback) {
            this.onBoolCallback = boolCallback;
            return this;
        }

        public Builder setShareTag(String shareTag) {
            this.shareTag = shareTag;
            return this;
        }
        /**
         * Can be called more than once; each call makes a new helper with its own VideoBean built
         * from the current builder values.
         */
        public FeedShareHelper build() {
            return new FeedShareHelper(activity, this);
        }

        /**
         * HOT_VIDEO and HOT_VIDEO_PLAY make the share paths build a CDN video-cover URL. NORMAL,
         * or no type at all (null), loads the feed photo path directly.
         */
        public enum FeedShareType {
            NORMAL,
            HOT_VIDEO,
            HOT_VIDEO_PLAY
        }
    }

    /**
     * Weak so a pending share callback does not keep a finished Activity alive. getActivity() can
     * return null once it has been collected.
     */
    private final WeakReference<Activity> activityRef;

    final String feedId;
    final long nickId;
    private final String shareTitle;
    private final String coverPath;
    private final int shareCount2;
    final OfflineType offlineType;
    private final String nickName;
    private final String feedLabel;
    private boolean showPrivate;
    private boolean showGender;
    private boolean showFlag;
    private final String shareDescription;
    private final String feedFlag;
    private final List<BeatAction> beatActions;

    private String userId;
    private String avatarPath;

    private String shareUrl;

    private String shareMiniPath;
    private Action1<String> onTextCallback;
    private Action1<Boolean> onBoolCallback;
    private Builder.FeedShareType shareType;
    private Action1<View> onViewCallback;
    private Action1<View> onViewCallback2;
    private Action1<View> onViewCallback3;
    private int shareCount;
    private float shareRatio;
    private String shareLabel;
    private int shareFlags;
    /**
     * Built once in the constructor and passed to the video loaders for video shares.
     */
    final VideoBean shareModel;
    /**
     * Package-private so the share callback classes, which receive this helper, are within reach
     * of it. shareWithMask writes the final image path here.
     */
    String shareImagePath;
    String shareVideoPath;
    private final Action1<Void> onShareCallback;
    private final String feedExtra;
    private final List<ItemFeedDataEntity.BrandTag> brandTags;

    /**
     * The constructor overwrites this default with the builder's shareTag. Unless setShareTag was
     * called, getShareTag returns null.
     */
    private String shareTag = "share";

    /**
     * Copies every builder field, then creates shareModel from the copied values. Changing the
     * builder afterwards does not affect this helper.
     */
    FeedShareHelper(Activity activity, Builder builder) {
        this.activityRef = new WeakReference<>(activity);
        this.feedId = builder.feedId;
        this.nickId = builder.nickId;
        this.shareTitle = builder.shareTitle;
        this.shareDescription = builder.shareDescription;
        this.feedFlag = builder.feedFlag;
        this.beatActions = builder.beatActions;
        this.coverPath = builder.coverPath;
        this.shareCount2 = builder.shareCount2;
        this.offlineType = builder.offlineType;
        this.nickName = builder.nickName;
        this.feedLabel = builder.feedLabel;
        this.feedExtra = builder.feedExtra;
        this.shareUsers = builder.shareUsers;
        this.showPrivate = builder.showPrivate;
        this.showGender = builder.showGender;
        this.onShareCallback = builder.onShareCallback;
        this.brandTags = builder.brandTags;


        this.userId = builder.userId;
        this.avatarPath = builder.avatarPath;

        this.shareUrl = builder.shareUrl;
        this.shareMiniPath = builder.shareMiniPath;
        this.onTextCallback = builder.onTextCallback;
        this.onBoolCallback = builder.onBoolCallback;
        this.shareType = builder.shareType;
        this.onViewCallback = builder.onViewCallback;
        this.onViewCallback2 = builder.onViewCallback2;
        this.onViewCallback3 = builder.onViewCallback3;
        this.shareCount = builder.shareCount;
        this.shareRatio = builder.shareRatio;
        this.shareLabel = builder.shareLabel;
        this.showFlag = builder.showFlag;
        this.shareFlags = builder.shareFlags;
        this.shareTag = builder.shareTag;
        this.shareModel = new VideoBean(feedId, nickId, userId, avatarPath, nickName, shareTitle, shareDescription, feedFlag,
                beatActions, coverPath, shareCount2, offlineType, brandTags);

    }

    public String getShareTag() {
        return shareTag;
    }

    /**
     * Cache of per-channel share configs. It stays null until setShareUsers is called or the first
     * shareToChannel fetch returns a non-empty list, and later shares reuse it without a network
     * call.
     */
    List<FeedShareResponse.ShareUserBean> shareUsers;

    /**
     * Pre-filling the list lets shareToChannel skip its loading dialog and request. An empty list
     * still triggers a fetch.
     */
    public void setShareUsers(List<FeedShareResponse.ShareUserBean> shareUsers) {
        this.shareUsers = shareUsers;
    }

    /**
     * With cached configs, dispatchToUser runs at once. Otherwise a loading dialog is shown while
     * UserUtils.requestFeedShare fetches the configs for feedId. The dialog is dismissed before
     * the result is checked, so it never outlives the request.
     */
    public void shareToChannel(final String channel, final Action1<FeedShareResponse.ShareUserBean> onResult) {
        if (ObjectUtils.isNotEmpty(shareUsers)) {
            dispatchToUser(channel, onResult);
            return;
        }

        final LoadingDialog dialog = showLoadingDialog();
        UserUtils.requestFeedShare(feedId, result -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // A null result or an empty config list ends the share here: dismissIfEmpty is given
            // an empty path, so its failure branch always runs and shows a toast. onResult is not
            // called.
            if (result != null && ObjectUtils.isNotEmpty(result.getFeedShareConfigList())) {
                // Stores the fetched list so the next share on any channel uses it directly.
                shareUsers = result.getFeedShareConfigList();
                dispatchToUser(channel, onResult);
            } else {
                dismissIfEmpty("", null);
            }
        });
    }



    /**
     * Compares the channel string with the config's channel turned to text, for example "1"
     * matches a getShareChannel() of 1. Only the first match is passed to onResult. If none
     * matches, nothing is called and no toast is shown.
     */
    void dispatchToUser(String channel, Action1<FeedShareResponse.ShareUserBean> onResult) {
        for (FeedShareResponse.ShareUserBean user : shareUsers) {
            if (channel.equals(String.valueOf(user.getShareChannel()))) {
                onResult.call(user);
                break;
            }
        }
    }

    @Override
    public void shareToQQ() {
        // QQ uses channel "3" and Qzone uses "4"; both go through the same image path and differ
        // only in the QQShareUtils target.
        dispatchMusic("3", QQShareUtils.Share.QQMusic);
    }

    @Override
    public void shareToQzone() {
        dispatchMusic("4", QQShareUtils.Share.ZONEMusic);
    }

    /**
     * Picks the image source by share type. Normal feeds load the photo path through the offline
     * URL loader. Hot videos build a CDN video-cover URL in the 256 style and load it through the
     * offline loader. The local file path then goes to shareWithMask without a dialog.
     */
    private void dispatchMusic(String id, QQShareUtils.Share shareMusic) {
        shareToChannel(id, user -> {
            if (getShareType() != Builder.FeedShareType.HOT_VIDEO && getShareType() != Builder.FeedShareType.HOT_VIDEO_PLAY) {
                LoaderFactory.newOfflineUrlLoader(getActivity(), getFeedPhotoPath(user), offlineType, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        shareWithMask(shareMusic, s, user, null);
                    }
                });
            } else {
                String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                        StringUtils2.nullToEmpty(getFeedPhotoPath(user)), FlowCDNFileStyle.CDN_STYLE_256, false);
                LoaderFactory.newOfflineLoader(getActivity(), coverUrl, offlineType, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        shareWithMask(shareMusic, s, user, null);
                    }
                });
            }
        });
    }

    @Override
    public void shareVideoToQQ() {
        dispatchMusicResult("3", QQShareUtils.Share.QQMusic);
    }

    @Override
    public void shareVideoToQzone() {
        dispatchMusicResult("4", QQShareUtils.Share.ZONEMusic);
    }

    /**
     * Shows the dialog first so it covers both branches. When feedExtra is empty, loadCoverAndCall
     * loads the cover and shares it as an image with this dialog. Otherwise the whole video is
     * loaded through shareModel, and FeedShareQqVideoCallback receives the dialog, the target and
     * the config.
     */
    private void dispatchMusicResult(String id, QQShareUtils.Share shareMusic) {
        shareToChannel(id, user -> {
            final LoadingDialog dialog = showLoadingDialog();
            if (!loadCoverAndCall(user, path -> shareWithMask(shareMusic, path, user, dialog))) {
                LoaderFactory.newVideoLoader(getActivity(), shareModel, "")
                        .start(new FeedShareQqVideoCallback(this, dialog, shareMusic, user));
            }
        });
    }

    @Override
    public void shareToWechat() {
        // WeChat uses channel "1" and Moments uses "2"; the boolean is true for WeChat and decides
        // both the channel and the WeChat scene in shareWithFlag.
        dispatchFlag(true);
    }

    @Override
    public void shareToMoments() {
        dispatchFlag(false);
    }

    /**
     * Same routing as dispatchMusic, but the hot-video cover URL uses CDN_STYLE_NONE instead of
     * the 256 style.
     */
    private void dispatchFlag(boolean isWeixin) {
        shareToChannel(isWeixin ? "1" : "2", user -> {
            if (getShareType() != Builder.FeedShareType.HOT_VIDEO && getShareType() != Builder.FeedShareType.HOT_VIDEO_PLAY) {
                LoaderFactory.newOfflineUrlLoader(getActivity(), getFeedPhotoPath(user), offlineType, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        shareWithFlag(isWeixin, s, user, null);
                    }
                });
            } else {
                String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                        StringUtils2.nullToEmpty(getFeedPhotoPath(user)), FlowCDNFileStyle.CDN_STYLE_NONE, false);
                LoaderFactory.newOfflineLoader(getActivity(), coverUrl, offlineType, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        shareWithFlag(isWeixin, s, user, null);
                    }
                });
            }
        });
    }

    @Override
    public void shareVideoToWechat() {
        dispatchFlagResult(true);
    }

    @Override
    public void shareVideoToMoments() {
        dispatchFlagResult(false);
    }

    /**
     * The dialog is shown before either branch. With an empty feedExtra the cover is shared as an
     * image. Otherwise the video loader runs, and FeedShareWechatVideoCallback takes over the
     * dialog and the WeChat/Moments choice.
     */
    private void dispatchFlagResult(boolean isWeixin) {
        shareToChannel(isWeixin ? "1" : "2", user -> {
            final LoadingDialog dialog = showLoadingDialog();
            if (!loadCoverAndCall(user, path -> shareWithFlag(isWeixin, path, user, dialog))) {
                LoaderFactory.newVideoLoader(getActivity(), shareModel, "")
                        .start(new FeedShareWechatVideoCallback(this, dialog, isWeixin, user));
            }
        });
    }

    @Override
    public void shareToWeibo() {
        shareImageToWeibo(null);
    }

    @Override
    public void shareVideoToWeibo() {
        // Without feedExtra, the Weibo video share falls back to an image share with no dialog.
        // With feedExtra, the whole video is loaded and FeedShareWeiboVideoCallback owns the shown
        // dialog.
        if (ResourceUtils.isEmpty(feedExtra)) {
            shareImageToWeibo(null);
        } else {
            final LoadingDialog dialog = showLoadingDialog();
            LoaderFactory.newVideoLoader(getActivity(), shareModel, "").start(new FeedShareWeiboVideoCallback(this, dialog));
        }
    }

    /**
     * Returns true and ends the share only for a null or empty path. In that case it dismisses the
     * dialog (if any) and shows a failure toast. A non-empty path returns false and leaves the
     * dialog showing.
     */
    boolean dismissIfEmpty(String path, final LoadingDialog dialog) {
        if (TextUtils.isEmpty(path)) {
            dismissDialog(dialog);
            ToastUtils.show("分享失败");
            return true;
        }
        return false;
    }

    // Loads the cover image when there is no feed extra; returns false when the caller has to load the video instead.
    boolean loadCoverAndCall(FeedShareResponse.ShareUserBean user, final Action1<String> callback) {
        // Returns true only after starting a load, so the caller must not start the video loader
        // too. The callback fires only from the loader's success, asynchronously, with the local
        // file path.
        if (ResourceUtils.isEmpty(feedExtra)) {
            // Hot-video types turn the photo path into a CDN video-cover URL in the 256 style;
            // other types pass the photo path straight to the offline URL loader.
            if (getShareType() == Builder.FeedShareType.HOT_VIDEO || getShareType() == Builder.FeedShareType.HOT_VIDEO_PLAY) {
                String photo = getFeedPhotoPath(user);
                String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                        StringUtils2.nullToEmpty(photo), FlowCDNFileStyle.CDN_STYLE_256, false);
                LoaderFactory.newOfflineLoader(getActivity(), coverUrl, offlineType, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        callback.call(s);
                    }
                });
            } else {
                LoaderFactory.newOfflineUrlLoader(getActivity(), getFeedPhotoPath(user), offlineType, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        callback.call(s);
                    }
                });
            }
            return true;
        }
        return false;
    }


    /**
     * Null-tolerant because showLoadingDialog returns null when no usable Activity exists.
     */
    void dismissDialog(LoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null instead of showing anything when the Activity is gone or finishing, since a
     * dialog cannot be attached to it. The dialog is not cancelable, so only an explicit dismiss
     * removes it.
     */
    final LoadingDialog showLoadingDialog() {
        LoadingDialog dialog;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            dialog = null;
        } else {
            dialog = new LoadingDialog.LoadingDialogBuilder(activity)
                    .setMessage(ResourceUtils.getString(R.string.text_share_loading))
                    .setCancelable(false)
                    .build();
            dialog.show();
        }
        return dialog;
    }

    public Activity getActivity() {
        return activityRef.get();
    }


    /**
     * Builds the helper at once and is the only factory that sets offlineType. The cover is the
     * first feed photo's path, or null when the feed has no photos; getFirstOrNull is called twice
     * so the null check guards the second call.
     */
    public static FeedShareHelper create(Activity activity, ItemFeedDataEntity itemFeedDataEntity, OfflineType offlineType) {
        return new FeedShareHelper
                .Builder(activity)
                .setUserId(itemFeedDataEntity.getNickId())
                .setFeedId(itemFeedDataEntity.getFeedId())
                .setShowFlag(itemFeedDataEntity.isForbidDownload())
                .setCoverPath(CollectionUtils.getFirstOrNull(itemFeedDataEntity.getFeedPhotos()) != null
                        ? CollectionUtils.getFirstOrNull(itemFeedDataEntity.getFeedPhotos()).getPhoto() : null)
                .setOfflineType(offlineType)
                .setNickName(itemFeedDataEntity.getNickName())
                .setNickId(itemFeedDataEntity.getUserId())
                .setAvatarPath(itemFeedDataEntity.getAvatarPath())
                .setShowPrivate(itemFeedDataEntity.isPrivateShow())
                .setGender(itemFeedDataEntity.getGender()).build();
    }


    /**
     * Returns the builder instead of a helper so callers can add callbacks or a share type before
     * build(). The cover and brand tags come from the currently shown photo, and offlineType stays
     * null.
     */
    public static Builder createBuilder(Activity activity, ItemFeedDataEntity itemFeedDataEntity) {
        return new FeedShareHelper
                .Builder(activity)
                .setUserId(itemFeedDataEntity.getNickId())
                .setFeedId(itemFeedDataEntity.getFeedId())
                .setShowFlag(itemFeedDataEntity.isForbidDownload())
                .setCoverPath(FeedViewUtils.getCurrentPhoto(itemFeedDataEntity))
                .setNickName(itemFeedDataEntity.getNickName())
                .setNickId(itemFeedDataEntity.getUserId())
                .setAvatarPath(itemFeedDataEntity.getAvatarPath())
                .setShowPrivate(itemFeedDataEntity.isPrivateShow())
                .setBrandTags(FeedViewUtils.getCurrentPhotoBrands(itemFeedDataEntity))
                .setGender(itemFeedDataEntity.getGender());
    }

    /**
     * Same as the two-argument builder, but the cover comes from the feed's video and the share
     * type is set. getFeedVod() is dereferenced directly, so the feed must carry video data.
     */
    public static Builder createBuilder(Activity activity, ItemFeedDataEntity itemFeedDataEntity, Builder.FeedShareType shareType) {
        return new FeedShareHelper
                .Builder(activity)
                .setUserId(itemFeedDataEntity.getNickId())
                .setFeedId(itemFeedDataEntity.getFeedId())
                .setShowFlag(itemFeedDataEntity.isForbidDownload())
                .setCoverPath(itemFeedDataEntity.getFeedVod().getCover())
                .setNickName(itemFeedDataEntity.getNickName())
                .setNickId(itemFeedDataEntity.getUserId())
                .setAvatarPath(itemFeedDataEntity.getAvatarPath())
                .setShowPrivate(itemFeedDataEntity.isPrivateShow())
                .setBrandTags(FeedViewUtils.getCurrentPhotoBrands(itemFeedDataEntity))
                .setGender(itemFeedDataEntity.getGender())
                .setShareType(shareType);
    }


    /**
     * Weibo uses channel "5". The dialog passed in, null from the shown callers, is handed to the
     * photo or cover callback, which then owns it. Hot-video types share a 256-style CDN cover,
     * and other types share the photo path.
     */
    void shareImageToWeibo(LoadingDialog dialog) {
        shareToChannel("5", user -> {
            if (getShareType() != Builder.FeedShareType.HOT_VIDEO && getShareType() != Builder.FeedShareType.HOT_VIDEO_PLAY) {
                LoaderFactory.newOfflineUrlLoader(getActivity(), getFeedPhotoPath(user), offlineType, "")
                        .start(new FeedShareWeiboPhotoCallback(this, user, dialog));
            } else {
                String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                        StringUtils2.nullToEmpty(getFeedPhotoPath(user)), FlowCDNFileStyle.CDN_STYLE_256, false);
                LoaderFactory.newOfflineLoader(getActivity(), coverUrl, offlineType, "")
                        .start(new FeedShareWeiboCoverCallback(this, user, dialog));
            }
        });
    }

    /**
     * The config's own feed photo overrides the helper's cover, for example a config photo "a.jpg"
     * wins over coverPath. An empty or null config photo falls back to coverPath.
     */
    String getFeedPhotoPath(FeedShareResponse.ShareUserBean user) {
        return ObjectUtils.isNotEmpty(user.getFeedPhoto()) ? user.getFeedPhoto() : coverPath;
    }

    /**
     * Each failure step (no mask icon, no private URL, failed mask download) still calls onSuccess
     * with the original path, so the share always continues. On success the photo is scaled to a
     * thumbnail, combined with the mask, and saved as a new JPEG. The downloaded mask file is
     * deleted.
     */
    private void loadMaskedImage(final String path, FeedShareResponse.ShareUserBean user, @NonNull final Action1<String> onSuccess) {
        if (ObjectUtils.isEmpty(user.getMaskIcon())) {
            onSuccess.call(path);
            return;
        }

        // The mask is downloaded to the share folder under its own icon name, which is why the
        // file can be deleted right after use.
        final String maskUrl = getMaskIconUrl(user);

        OssManager.fetchPrivateUrlWithRetry(getMaskIconType(user), user.getMaskIcon(), url -> {
            if (ResourceUtils.isEmpty(url)) {
                onSuccess.call(path);
            } else {
                LoaderFactory.newUrlLoader(getActivity(), url, maskUrl, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        Bitmap bitmap = BitmapUtils.combineWithMask(ShareImageUtils.scaleThumbnail(BitmapFactory.decodeFile(path)),
                                BitmapFactory.decodeFile(s));
                        FileUtils2.deleteFile(s);
                        // The output name is the current time in milliseconds, so two saves within
                        // the same millisecond would write the same file.
                        String output = PathConfig.sharePath + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveBitmap(bitmap, output);
                        onSuccess.call(output);
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        onSuccess.call(path);
                    }
                });
            }
        });
    }

    /**
     * Yields the local path of the downloaded mask icon, or "" when there is none, its URL cannot
     * be fetched, or the download fails. The mask is kept on disk here, since the WeChat share
     * reads it afterwards.
     */
    private void loadMaskIconOnly(FeedShareResponse.ShareUserBean user, @NonNull final Action1<String> onSuccess) {
        if (ObjectUtils.isEmpty(user.getMaskIcon())) {
            onSuccess.call("");
            return;
        }

        final String maskUrl = getMaskIconUrl(user);

        OssManager.fetchPrivateUrlWithRetry(getMaskIconType(user), user.getMaskIcon(), url -> {
            if (ResourceUtils.isEmpty(url)) {
                onSuccess.call("");
            } else {
                LoaderFactory.newUrlLoader(getActivity(), url, maskUrl, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        onSuccess.call(s);
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        onSuccess.call("");
                    }
                });
            }
        });
    }

    /**
     * Same fallback rules as loadMaskedImage, but overlayWithMask is applied to the full decoded
     * image with no thumbnail scaling. The result is saved to a new timestamped JPEG in the share
     * folder.
     */
    final void loadMaskedImageWithPath(final String path, FeedShareResponse.ShareUserBean user, @NonNull final Action1<String> onSuccess) {
        if (ObjectUtils.isEmpty(user.getMaskIcon())) {
            onSuccess.call(path);
            return;
        }

        final String maskUrl = getMaskIconUrl(user);

        OssManager.fetchPrivateUrlWithRetry(getMaskIconType(user), user.getMaskIcon(), url -> {
            if (ResourceUtils.isEmpty(url)) {
                onSuccess.call(path);
            } else {
                LoaderFactory.newUrlLoader(getActivity(), url, maskUrl, "").start(new DefaultLoadCallback() {
                    @Override
                    public void success(String s) {
                        Bitmap bitmap = BitmapUtils.overlayWithMask(BitmapFactory.decodeFile(path),
                                BitmapFactory.decodeFile(s));
                        FileUtils2.deleteFile(s);
                        String output = PathConfig.sharePath + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveBitmap(bitmap, output);
                        onSuccess.call(output);
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        onSuccess.call(path);
                    }
                });
            }
        });
    }

    /**
     * Finds the OSS server type whose bucket name equals the config's mask location. With no match
     * it falls back to YUNYING_IMG_256, so a type is always returned.
     */
    @NonNull
    private OssFileServerType getMaskIconType(FeedShareResponse.ShareUserBean user) {
        for (OssFileServerType type : OssFileServerType.values()) {
            if (type.getBucketName().equals(user.getMaskIconLocation())) {
                return type;
            }
        }
        return OssFileServerType.YUNYING_IMG_256;
    }

    @NonNull
    private String getMaskIconUrl(FeedShareResponse.ShareUserBean user) {
        return PathConfig.sharePath + user.getMaskIcon();
    }

    /**
     * After masking, the final image path is stored in shareImagePath before QQ is called, so
     * getImagePath reflects the last QQ image share. The dialog is dismissed only from the QQ
     * result callback.
     */
    void shareWithMask(final QQShareUtils.Share share, String path, final FeedShareResponse.ShareUserBean user, final LoadingDialog dialog) {
        loadMaskedImage(path, user, imagePath -> {
            shareImagePath = imagePath;
            QQShareUtils.create(getActivity()).setCallback(result -> dismissDialog(dialog))
                    .share2(share, user.getShareTitle(), user.getDescription(), shareImagePath, user.getShareUrl());
        });
    }

    void shareWithFlag(boolean isWeixin, String path, final FeedShareResponse.ShareUserBean user, final LoadingDialog dialog) {
        // Share type 10 goes to WeChat as a mini program card.
        if (isWeixin && user.getShareType() == 10) {

            // A mask caption is added only from 5 likes up: 4 likes gives an empty caption, and 7
            // gives the formatted praised-count string.
            String mask = user.getLikeNum() >= 5L ? ResourceUtils.getFormattedString(R.string.text_praised_count, Long.valueOf(user.getLikeNum())) : "";
            Bitmap bitmap = ShareImageUtils.renderTemplateWithPath(R.drawable.icon_share_from_subject, user.getTopic(), mask, path, false);
            // The rendered card is compressed to aim at 128 * 1024 = 131072 bytes before it is
            // sent to WeChat.
            byte[] bytes = WxShareHelper.create().compressBitmapToSize(bitmap, 128 * 1024);
            // The dialog is dismissed before the mini-program share, because this branch sets no
            // WeChat result callback.
            dismissDialog(dialog);
            WxShareHelper.create().shareWxMiniProgramBytes(user.getShareUrl(), user.getShareMiniPath(), bytes, user.getShareTitle(), user.getDescription());
        } else {
            // Web shares send the image as a thumbnail path plus the optional mask path (empty
            // when none). The boolean picks WeChat or Moments, and the dialog closes in the WeChat
            // result callback.
            loadMaskIconOnly(user, maskPath -> WxShareHelper.create().setCallback(result -> dismissDialog(dialog))
                    .shareWxWebWithThumb(isWeixin, user.getShareUrl(), path, StringUtils2.nullToEmpty(maskPath),
                            user.getShareTitle(), user.getDescription()));
        }
    }

    /**
     * Returns "" instead of null until shareWithMask has stored a path.
     */
    public String getImagePath() {
        return shareImagePath == null ? "" : shareImagePath;
    }

    /**
     * Returns "" instead of null while shareVideoPath is unset.
     */
    public String getVideoPath() {
        return shareVideoPath == null ? "" : shareVideoPath;
    }

    /**
     * The file name of the video path without its folder and extension, or "" while none is set.
     */
    public String getVideoName() {
        // Cuts after the last '/', for example "/a/b/clip.mp4" gives "clip.mp4". A path with no
        // '/' is kept whole, because lastIndexOf returns -1 and the substring starts at 0.
        String name = getVideoPath().substring(getVideoPath().lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // The extension is removed only when the dot is past the first character: "clip.mp4" gives
        // "clip", while ".nomedia" keeps its name because its dot is at index 0.
        return dot > 0 ? name.substring(0, dot) : name;
    }

}

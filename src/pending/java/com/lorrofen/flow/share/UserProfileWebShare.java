package com.lorrofen.flow.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ActivityUtils;
import com.lorrofen.flow.common.BackgroundUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.HandlerUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.image.ImageLoader;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.ProfileShareResponse;
import com.lorrofen.flow.data.persistence.provider.ProfileShareProvider;
import com.lorrofen.flow.filterutils.util.BitmapUtils;
import com.lorrofen.flow.listener.ApiResponseListener;
import com.lorrofen.flow.preview.PhotoPreviewOptions;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.utils.LoadingUtils;
import com.lorrofen.flow.webview.JsNativeCallBack;
import com.lorrofen.flow.webview.RankStarWebView;

import java.io.File;
import java.util.Collections;

/**
 * Share sheet for a user's profile. It offers either a captured photo of the profile page or a web
 * link, then sends the chosen form to the QQ, Qzone, WeChat, Moments or Weibo handlers.
 */
public class UserProfileWebShare extends ShareBase {

    final ProfileShareProvider profileShareProvider;
    public final DataCallback<ProfileShareResponse.ProfileShareData> profileDataCallback;
    private final ShareActionsApi shareActions;
    public final DataLoader<ProfileShareResponse.ProfileShareData> shareDataLoader;
    public final long userId;
    String musicUrl;
    String photoPath;
    public ProfileShareResponse.ProfileShareData shareData;
    @Bind(R.id.layout_profile_share_root)
    LinearLayout layoutProfileShareRoot;
    @Bind(R.id.web_view_preview)
    RankStarWebView sharePreviewWebView;
    @Bind(R.id.image_photo_content)
    ImageView imagePhotoContent;
    @Bind(R.id.image_selected_photo)
    ImageView imageSelectedPhoto;
    @Bind(R.id.image_selected_web_link)
    ImageView imageSelectedWebLink;
    @Bind(R.id.text_profile_share_desc)
    TextView textProfileShareDesc;
    @Bind(R.id.image_profile_share_avatar)
    ImageView imageProfileShareAvatar;
    @Bind(R.id.layout_photo_root)
    LinearLayout layoutPhotoRoot;
    @Bind(R.id.layout_web_link)
    LinearLayout layoutWebLink;
    @Bind(R.id.layout_web_link_root)
    LinearLayout layoutWebLinkRoot;
    private boolean isPhotoShare;

    /**
     * Only create() calls this. The activity is stored here and cleared again in resetState().
     */
    private UserProfileWebShare(Activity activity, long userId) {
        this.userId = userId;
        this.activity = activity;
        shareActions = new ShareActions();
        shareDataLoader = new ShareDataLoader(this.userId);
        profileDataCallback = new ProfileDataCallback();
        profileShareProvider = FlowApplication.getDataProvider().getProfileShareProvider();
    }

    public static UserProfileWebShare create(Activity activity, long userId) {
        return new UserProfileWebShare(activity, userId);
    }

    @Override
    protected final void onZoneShare() {
        shareActions.shareZone();
    }

    @Override
    protected final void onQqShare() {
        shareActions.shareQq();
    }

    @Override
    protected final void onWeChatShare() {
        shareActions.shareWeChat();
    }

    @Override
    protected final void onMomentsShare() {
        shareActions.shareWeChatMoments();
    }

    @Override
    protected final void onWeiboShare() {
        shareActions.shareWeibo();
    }

    final void dismissSheet() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * After this, activity and shareData are null. A share action that runs later fails until
     * onShareDataLoaded sets shareData again.
     */
    @Override
    protected final void resetState() {
        activity = null;
        musicUrl = "";
        photoPath = "";
        shareData = null;
    }

    @Override
    public final void startShare(String shareId, String shareSource) {
        this.shareId = shareId;
        ShareStatistics.reportShareStart(shareId, this.shareSource, getShareType());
    }

    @Override
    public void onComplete(Object platform_action) {
        onShareSuccess();
    }

    @Override
    protected final void onShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        reportShare(shareId);
    }

    @Override
    public void onWbShareSuccess() {
        onShareSuccess();
    }

    // Keeps the loaded data and builds the share sheet from it.
    public static void onShareDataLoaded(UserProfileWebShare share, ProfileShareResponse.ProfileShareData shareData) {
        share.shareData = shareData;
        share.profileDataCallback.onDataLoaded(shareData);
    }

    private void reportShare(String shareId) {
        ShareStatistics.reportShareSuccess(shareId, shareSource, getShareType());
    }

    /**
     * Photo shares report as type 6 and link shares as type 7, for both the start and the success
     * statistics.
     */
    private int getShareType() {
        return isPhotoShare ? 6 : 7;
    }

    /**
     * This assumes dialog is non-null. Both callers run after showActionSheet.
     */
    final void setFullscreen() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * This marks the photo option as selected and the link option as not selected. It does not
     * change isPhotoShare.
     */
    private void updateSelectionIcons() {
        imageSelectedPhoto.setImageResource(R.drawable.icon_profile_share_select_press);
        imageSelectedWebLink.setImageResource(R.drawable.icon_profile_share_select_normal);
    }

    // Drops an expired cached photo and tells whether a cached one is still there.
    public final boolean checkCachedPhoto(long userId) {
        photoPath = PathUtils.getCacheImagePath(HashUtils.hash("profile_share_" + userId));
        // The file is deleted only when the provider says it has expired. The exists check that
        // follows reports whether a usable file is still there.
        if (profileShareProvider.checkOverTime(photoPath) && FileUtils.exists(photoPath)) {
            new File(photoPath).delete();
        }
        return FileUtils.exists(photoPath);
    }

    /**
     * A cached file takes priority over the bitmap and is the only case that opens the full
     * preview on tap. A null bitmap with no file leaves the image empty.
     */
    private void showPreview(Bitmap bitmap) {

        if (FileUtils.exists(photoPath)) {
            ImageLoader.LocalLoader.load(imagePhotoContent, photoPath);
            imagePhotoContent.setOnClickListener(v -> openPhotoPreview());
        } else {
            if (bitmap != null) {
                imagePhotoContent.setImageBitmap(bitmap);
            }
        }
    }

    // Captures the rendered page, caches it as the share photo and shows the sheet.
    private void capturePreview() {
        Bitmap bitmap = com.lorrofen.flow.utils.ViewUtils.captureBitmap(sharePreviewWebView);
        // If saving fails, the error is only logged. The sheet still opens with the in-memory
        // bitmap, but photo shares then point at a path with no file.
        try {
            BitmapUtils.saveBitmap(bitmap, photoPath);
            profileShareProvider.addPhotoData(photoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPreview(bitmap);
        layoutProfileShareRoot.setVisibility(View.VISIBLE);
        sharePreviewWebView.setVisibility(View.GONE);
        showSheet();
        setFullscreen();
        LoadingUtils.hide();
    }

    private void openPhotoPreview() {
        Activity activity = ActivityUtils.getActivity(actionSheetView);
        PhotoPreviewOptions.Builder builder = PhotoPreviewOptions.builder();
        builder.withTransition = true;
        builder.previewType = 2;
        builder.photoPaths = Collections.singletonList(photoPath);
        builder.viewRects = PhotoPreviewOptions.getViewRects(imagePhotoContent);
        PreviewPhotoActivity.start(activity, builder.build());
    }

    @OnClick({R.id.view_profile_share_out_side, R.id.layout_photo_root, R.id.layout_web_link_root})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_profile_share_out_side) {
            dismissSheet();
            return;
        }
        BackgroundUtils.setBackgroundColorRes(layoutPhotoRoot, R.color.transparent);
        BackgroundUtils.setBackgroundColorRes(layoutWebLinkRoot, R.color.transparent);
        switch (view.getId()) {
            case R.id.layout_photo_root:
                BackgroundUtils.setBackgroundColorRes(layoutPhotoRoot, R.color.profile_share_bg);
                updateSelectionIcons();
                isPhotoShare = true;
                break;
            case R.id.layout_web_link_root:
                layoutWebLink.setBackgroundColor(ResourceUtils.getColor(R.color.white));
                BackgroundUtils.setBackgroundColorRes(layoutWebLinkRoot, R.color.profile_share_bg);
                imageSelectedWebLink.setImageResource(R.drawable.icon_profile_share_select_press);
                imageSelectedPhoto.setImageResource(R.drawable.icon_profile_share_select_normal);
                isPhotoShare = false;
                break;
        }
    }

    final class ShareActions implements ShareActionsApi {

        @Override
        public final void shareZone() {
            // The photo form sends only photoPath. The link form sends shareData fields together
            // with musicUrl.
            if (isPhotoShare) {
                ShareHelper shareHelper = ShareHelper.create(activity, UserProfileWebShare.this);
                shareHelper.listener = new ZoneImageListener(this);
                shareHelper.share(ShareHelper.ShareType.ZONEImage, "", "", photoPath, "");
            } else {
                ShareHelper shareHelper = ShareHelper.create(activity, UserProfileWebShare.this);
                shareHelper.listener = new ZoneMusicListener(this);
                shareHelper.share(ShareHelper.ShareType.ZONEMusic, shareData.getShareTitle(), shareData.getDescription(), musicUrl, shareData.getShareUrl());
            }
        }

        @Override
        public final void shareQq() {
            if (isPhotoShare) {
                ShareHelper shareHelper = ShareHelper.create(activity, UserProfileWebShare.this);
                shareHelper.listener = new QqImageListener(this);
                shareHelper.share(ShareHelper.ShareType.QQImage, "", "", photoPath, "");
            } else {
                ShareHelper shareHelper = ShareHelper.create(activity, UserProfileWebShare.this);
                shareHelper.listener = new QqMusicListener(this);
                shareHelper.share(ShareHelper.ShareType.QQMusic, shareData.getShareTitle(), shareData.getDescription(), musicUrl, shareData.getShareUrl());
            }
        }

        @Override
        public final void shareWeChat() {
            if (isPhotoShare) {
                WeChatShare weChatShare = new WeChatShare();
                weChatShare.listener = new WeChatImageListener(this);
                weChatShare.shareImage(false, photoPath);
            } else {
                WeChatShare weChatShare = new WeChatShare();
                weChatShare.listener = new WeChatLinkListener(this);
                weChatShare.shareLink(false, shareData.getShareUrl(), musicUrl, "", shareData.getShareTitle(), shareData.getDescription());
            }
        }

        @Override
        public final void shareWeChatMoments() {
            if (isPhotoShare) {
                WeChatShare weChatShare = new WeChatShare();
                weChatShare.listener = new MomentsImageListener(this);
                weChatShare.shareImage(true, photoPath);
            } else {
                WeChatShare weChatShare = new WeChatShare();
                weChatShare.listener = new MomentsLinkListener(this);
                weChatShare.shareLink(true, shareData.getShareUrl(), musicUrl, "", shareData.getShareTitle(), shareData.getDescription());
            }
        }

        @Override
        public final void shareWeibo() {
            // Weibo always sends the photo plus title and description, whatever isPhotoShare is.
            WeiboShare weiboShare = WeiboShare.create();
            weiboShare.listener = new WeiboListener(this);
            weiboShare.share(activity, photoPath, shareData.getWeiboShareTitle(), shareData.getDescription());
        }
    }

    final class ProfileDataCallback implements DataCallback {

        @Override
        public final void onDataLoaded(Object resultData) {
            ProfileShareResponse.ProfileShareData profileShareData = (ProfileShareResponse.ProfileShareData) resultData;
            if (profileShareData == null) {
                dismissSheet();
                return;
            }

            Activity activity = UserProfileWebShare.this.activity;

            String photoUrl = profileShareData.getPhotoH5Url();
            long userId = UserProfileWebShare.this.userId;

            // This must run before the views are set up. It fixes photoPath and chooses both the
            // sheet style and whether the page has to be rendered.
            boolean isCached = checkCachedPhoto(userId);

            actionSheetView = LayoutInflater.from(activity).inflate(R.layout.layout_profile_share_action_sheet, null);

            // The bound fields are valid only from here on. Everything after this point uses them.
            ButterKnife.bind(UserProfileWebShare.this, actionSheetView);

            showActionSheet(activity, String.valueOf(userId), actionSheetView, getSheetStyle(isCached));

            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
                    window.setLayout(-1, -1);
                }
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }

            int windowWidth = ViewUtils.getScreenWidth();
            int padding = ViewUtils.dpToPx(32.0F);
            int lineWidth = ViewUtils.dpToPx(1.0F);
            // Each option is half the width left after 32dp of padding on each side, plus half a
            // 1dp divider. For example, 1080px at density 3 gives (1080-192)/2 + 1 = 445px.
            int singleWidth = ((windowWidth - padding * 2) / 2) + lineWidth / 2;

            com.lorrofen.flow.utils.ViewUtils.setViewWidth(layoutPhotoRoot, singleWidth);
            com.lorrofen.flow.utils.ViewUtils.setViewWidth(layoutWebLinkRoot, singleWidth);

            updateSelectionIcons();
            // shareData is the field, not the argument. onShareDataLoaded must set it before
            // calling this, or this line fails on null.
            com.lorrofen.flow.utils.ViewUtils.loadImage(shareData.getAvatarPath(), OssFileServerType.AVATAR, new AvatarLoadListener(this));
            textProfileShareDesc.setText(shareData.getShareTitle());

            // The click goes through the debounced listener, which applies the photo selection and
            // its highlight.
            isPhotoShare = true;
            layoutPhotoRoot.performClick();

            // A cached photo skips rendering the page entirely.
            if (isCached) {
                sharePreviewWebView.setVisibility(View.GONE);
                setFullscreen();
                showPreview(null);
                LoadingUtils.hide();
                return;
            }

            // INVISIBLE keeps the layout in place while the web view renders the page that will be
            // captured.
            layoutProfileShareRoot.setVisibility(View.INVISIBLE);

            sharePreviewWebView.setOnClickListener(v -> dialog.dismiss());
            sharePreviewWebView.setJsNativeCallBack(new WebViewCallback());
            sharePreviewWebView.onResume();
            sharePreviewWebView.smartLoadUrl(photoUrl);
        }
    }

    private final class WebViewCallback extends JsNativeCallBack {

        @Override
        public final void onPageFinished(String url) {
            // Waits 1 s after the page finishes before capturing, so that late drawing is
            // included. Each finished page schedules another capture.
            HandlerUtils.postDelayed(() -> capturePreview(), 1000L);
        }
    }

    private static final class ShareDataLoader implements DataLoader<ProfileShareResponse.ProfileShareData> {

        private final long userId;

        ShareDataLoader(long userId) {
            this.userId = userId;
        }

        @Override
        public final void loadShareData(@NonNull final rx.functions.Action1<ProfileShareResponse.ProfileShareData> callback) {
            FlowApplication.getRequestManager().userService.shareUserHome(userId).enqueue(new ApiResponseListener<ProfileShareResponse>() {
                @Override
                public final void onResponse(ProfileShareResponse response) {
                    // A null response calls nothing back, so the loading indicator stays up.
                    if (response != null) {
                        callback.call(response.getData());
                    }
                }

                @Override
                public final void onFailure(int code) {
                    super.onFailure(code);
                    LoadingUtils.hide();
                    // Delivering null makes the data callback close the sheet.
                    callback.call(null);
                }
            });
        }
    }
}

/*
 * Shows one photo full-screen for preview and offers download, double-tap like and long-press
 * save. initView binds the views, builds the like animator and reads the arguments bundle, which
 * sets colours, loads the image and configures SmoothImageView. The host then calls animateIn, and
 * the action buttons appear only when the enter transform ends. Double-tap plays the like
 * animation and, if the server allows, sends a like; single tap hides the buttons and tells a
 * PreviewPhotoActivity host the photo is finished. Both save entry points meet in saveImage, which
 * asks for storage permission and then downloads or copies the image into the gallery.
 */
package com.lorrofen.flow.preview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.BooleanResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.userprofile.request.AvatarLikeRequest;
import com.lorrofen.flow.listener.GestureAdapter;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.helper.LikeAnimator;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

/**
 * 预览图片
 */
public class PhotoFragment extends BaseFragment {

    /**
     * Parsed from the arguments in loadArguments; its flags decide background colour, zoom-out
     * handling, praise, download and long-press saving.
     */
    PreviewPhotoBean previewData;
    @Bind(R.id.iv_photo)
    SmoothImageView mImagePhoto;
    @Bind(R.id.layout_preview_download)
    LinearLayout layoutPreviewDownload;
    @Bind(R.id.layout_preview_praise)
    LinearLayout layoutPreviewPraise;
    @Bind(R.id.text_preview_double_praise)
    TextView textPreviewDoublePraise;
    @Bind(R.id.likeAnimationLayout)
    LikeAnimationLayout likeAnimationLayout;
    @Bind(R.id.layout_progress_loading)
    RelativeLayout layoutProgressLoading;

    private String fromPage;
    private String imageUrl;
    /**
     * Read from the arguments and passed to both transformIn and transformOut; an empty rectangle
     * turns the transform off in loadArguments.
     */
    private Rect startBounds;
    private LikeAnimator likeAnimationHelper;
    /**
     * Starts true; once a check response in checkLikeAvatar sets it false, the server is not asked
     * again for the rest of this fragment's life.
     */
    private boolean canLike = true;


    /**
     * The bundle must carry key_preview_photo (a PreviewPhotoBean as JSON), img (an image URL or
     * local path), startBounds (a Rect) and key_from_page; loadArguments reads them all.
     */
    public static PhotoFragment newInstance(Bundle bundle) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview_photo;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);

        // Created here, after binding, because it needs the bound likeAnimationLayout.
        likeAnimationHelper = new LikeAnimator(likeAnimationLayout);
        loadArguments();
        bindListeners();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();

        // The string must be valid JSON: Gson returns null for a null string, and previewData is
        // dereferenced a few lines below without a check.
        previewData = JsonUtils.getPlainGson().fromJson(bundle.getString("key_preview_photo"), PreviewPhotoBean.class);

        imageUrl = bundle.getString("img");

        // Must be present: a missing Rect makes startBounds.isEmpty() below throw
        // NullPointerException.
        startBounds = bundle.getParcelable("startBounds");

        fromPage = bundle.getString("key_from_page");

        // The loading overlay stays visible until the enter transform ends, animateOut runs or a
        // single tap calls finishLoading.
        layoutProgressLoading.setVisibility(View.VISIBLE);
        layoutProgressLoading.setBackgroundResource(previewData.isWhiteBg() ? R.color.white_95 : R.color.black_95);
        mImagePhoto.setBgColor(ResourceUtils.getColor(previewData.isWhiteBg() ? R.color.white_95 : R.color.black_95));

        ImageLoader2.loadWithPlaceholder(mImagePhoto, imageUrl);
        // Only previews opened from the photo_album page keep the view's status-bar offset; every
        // other source sets it to 0.
        if (!TextUtils.equals(fromPage, "photo_album")) {
            mImagePhoto.setStatusBarHeight(0);
        }
        // Lets the user pinch the photo down to half size; when isForbidZoomOut is set, onTouchUp
        // pulls it back on release.
        mImagePhoto.setMinimumScale(0.5f);
        mImagePhoto.setAlpha(242);
        mImagePhoto.setTransformEnabled(!startBounds.isEmpty());
        mImagePhoto.setImageShapeStyle(previewData.getStyle());
        if (previewData.isForbidZoomOut()) {
            mImagePhoto.setOnTouchUpListener(PhotoTouchUpListener.create(this));
        }
        String tipDoublePraise = ResourceUtils.getString(previewData.isMale() ? R.string.text_preview_double_praise_by_him : R.string.text_preview_double_praise_by_her);
        textPreviewDoublePraise.setText(tipDoublePraise);
    }

    // Touch-up callback: brings a zoomed-out photo back to its normal scale.
    static void onTouchUp(PhotoFragment fragment) {
        // Example: released at scale 0.6, the check passes and zoomTo(1.0f, true) restores full
        // size; at 1.5 the zoomed-in scale is kept. A scale of exactly 1.0 also calls zoomTo.
        if (fragment.mImagePhoto.getScale() <= 1.0f) {
            fragment.mImagePhoto.zoomTo(1.0f, true);
        }
    }

    /**
     * Takes the fragment as a parameter instead of using this, and runs the same save path as the
     * dialog's save button.
     */
    static void onDownloadClick(PhotoFragment fragment, View view) {
        fragment.saveImage();
    }

    private void bindListeners() {
        layoutPreviewDownload.setOnClickListener(PhotoDownloadClickListener.create(this));
        mImagePhoto.setOnDoubleTapListener(new GestureAdapter() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The like animation plays whenever praise is allowed, even after canLike has
                // turned false and no request is sent.
                if (previewData != null && previewData.isCanPraise()) {
                    likeAnimationHelper.playAnimation();
                    checkLikeAvatar();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap hides the buttons and also ends the preview through finishLoading.
                hideControls();
                return true;
            }
        });
        mImagePhoto.setOnLongClickListener(PhotoLongClickListener.create(this));
    }

    // Long-press callback: offers the save dialog only when saving is allowed.
    static boolean onLongClick(PhotoFragment fragment, View view) {
        // Returning false when saving is not allowed leaves the long press unconsumed.
        if (fragment.previewData.isCanLongClickSave()) {
            fragment.showSaveDialog();
            return true;
        }
        return false;
    }

    private void checkLikeAvatar() {
        if (previewData != null && canLike) {
            // Asks the server first whether the avatar may be liked; likeAvatar is sent only from
            // this response.
            FlowApplication.getHttpManager().getUserService().canLikeAvatar(new CommonPostBody(new AvatarLikeRequest(previewData.getAvatarKey(), previewData.getTargetUserId())))
                    .enqueue(new RepeatLoginResponseListener() {
                @Override
                public void success(Object result) {
                    handleLikeResponse((BooleanResponse) result);
                }

                public void handleLikeResponse(BooleanResponse result) {
                    // Example: isOk true and isData false keeps canLike true and sends the like;
                    // isOk false, or isData true, sets canLike false, so later double taps skip
                    // both requests.
                    canLike = result.isOk() && !result.isData();
                    if (canLike) {
                        likeAvatar();
                    }
                }

            });
        }
    }

    /**
     * The response only decides whether the like is reported to FeedStatsHelper; canLike is left
     * true, so another double tap checks with the server again.
     */
    private void likeAvatar() {
        FlowApplication.getHttpManager().getUserService().onLikeAvatar(new CommonPostBody(new AvatarLikeRequest(previewData.getAvatarKey(), previewData.getTargetUserId())))
                .enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object result) {
                handleLikeResponse((BooleanResponse) result);
            }

            public void handleLikeResponse(BooleanResponse result) {
                if (result.isOk()) {
                    FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.LIKE_USER_AVATAR, PageUserActionStatisticsData.PageType.PAGE_OTHER);
                }
            }

        });
    }

    private void hideControls() {
        layoutPreviewDownload.setVisibility(View.GONE);
        layoutPreviewPraise.setVisibility(View.GONE);
        finishLoading();
    }

    final void saveImage() {
        final FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The loading indicator covers the permission request, and each outcome dismisses it.
            showLoading("");
            PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    dismissLoading();
                    // Network URLs are downloaded first; anything else is treated as a path to a
                    // file already on the device and inserted straight into the gallery.
                    if (URLUtil.isNetworkUrl(imageUrl)) {
                        downloadPhoto(imageUrl);
                    } else {
                        FileUtils2.insertImageToGallery(new File(imageUrl));
                        ToastUtils.show(ResourceUtils.getString(R.string.text_profile_share_save_photo));
                    }
                }

                @Override
                public void onRequestPermissionFailure() {
                    dismissLoading();
                    PermissionHelper.showPermissionDialog(activity, "", ResourceUtils.getString(R.string.text_profile_share_content_dialog));
                }
            }, new RxPermissions(activity));
        }
    }

    private void downloadPhoto(String imageUrl) {
        // The file name is a hash of the URL with its query removed, so two URLs that differ only
        // in the query map to the same file. If that file exists, only the toast is shown and the
        // gallery is not written again.
        final String path = PathUtils.getProfilePath(HashUtils.getHash(FileUtils2.stripUrlQuery(imageUrl)));
        if (FileUtils2.fileExists(path)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_profile_share_save_photo));
        } else {
            final DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(imageUrl, path);
            downloadTask.setListener2(new CacheDownloadListener() {

                @Override
                public void completed(BaseDownloadTask task) {
                    // The task is released first, then the saved path is checked before the toast
                    // and the gallery insert.
                    downloadTask.release();
                    String savedFilePath = task.getPath();
                    if (FileUtils2.fileExists(savedFilePath)) {
                        ToastUtils.show(ResourceUtils.getString(R.string.text_profile_share_save_photo));
                        FileUtils2.insertImageToGallery(new File(savedFilePath));
                    }
                }
            });
            downloadTask.start();
        }
    }

    private void finishLoading() {
        layoutProgressLoading.setVisibility(View.GONE);
        layoutPreviewDownload.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // If onPhotoFinished throws, the catch finishes the activity instead, checking again
            // that it is still present and not finishing.
            try {
                if (!activity.isFinishing() && activity instanceof PreviewPhotoActivity) {
                    ((PreviewPhotoActivity) activity).onPhotoFinished();
                }
            } catch (Exception e) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Does nothing while mImagePhoto is null, that is before initView has bound the views.
     */
    public void animateIn(SmoothImageView.SmoothImageViewListener listener) {
        if (mImagePhoto != null) {
            mImagePhoto.transformIn(startBounds, PhotoAnimateListener.create(this, listener));
        }
    }

    // Called when the enter transform ends: forwards the status and shows the action buttons.
    static void onTransformInEnd(PhotoFragment fragment, SmoothImageView.SmoothImageViewListener listener, SmoothImageView.Status status) {
        // The listener is optional; the fragment's own view updates below run either way.
        if (listener != null) {
            listener.onStatusChanged(status);
        }
        if (fragment.previewData != null) {
            fragment.layoutProgressLoading.setVisibility(View.GONE);
            // Download and praise buttons become visible only here, after the enter transform,
            // each according to its previewData flag.
            fragment.layoutPreviewDownload.setVisibility(fragment.previewData.isCanDownLoad() ? View.VISIBLE : View.GONE);
            fragment.layoutPreviewPraise.setVisibility(fragment.previewData.isCanPraise() ? View.VISIBLE : View.GONE);
        }
    }

    public void animateOut(SmoothImageView.SmoothImageViewListener listener) {
        if (mImagePhoto != null) {
            // The exit transform goes back to the same startBounds used on entry, and the loading
            // overlay is hidden at once.
            mImagePhoto.transformOut(startBounds, listener);
            layoutProgressLoading.setVisibility(View.GONE);
        }
    }

    final void showSaveDialog() {
        final Activity activity = getActivity();
        // Returns without a dialog when the fragment has no activity or the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = ViewUtils.inflateLayout(activity, R.layout.layout_save_pic_action_sheet);
        TextView textSaveButton = (TextView) view.findViewById(R.id.text_save_button);
        TextView textCancelButton = (TextView) view.findViewById(R.id.text_cancel_button);
        final PopupDialog popupDialog = PopupDialog.show(activity, view);
        textSaveButton.setOnClickListener(PhotoFragmentClickListener.create(this, popupDialog));
        textCancelButton.setOnClickListener(PhotoWidgetClickListener.create(popupDialog));
    }

    static void onSaveClick(PhotoFragment fragment, PopupDialog popupDialog, View view) {
        // Dismisses the action sheet first, then runs saveImage, the same path as the download
        // button.
        popupDialog.dismiss();
        fragment.saveImage();
    }

    static void onCancelClick(PopupDialog popupDialog, View view) {
        popupDialog.dismiss();
    }
}

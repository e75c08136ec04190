/*
 * Drives a video editing screen that plays one local video in a GL preview view through a playback
 * manager, lets the user pick and tune a colour filter, and trims the clip with a crop cursor. It
 * then passes the result of cloning the send-feed record on to a preview activity. initViews reads
 * the JSON send-feed record and page extras from the host activity's intent, then builds the
 * player, presenters and tabs in a fixed order: the presenters take the manager created by
 * initVideoEditor, and initTabs binds the filter presenter created by initPresenters. State is
 * shared through fields: editMode switches between edit and clip, pendingTabRestore tells the
 * shared slide-out animation which panel closed, and fromPreview marks entry from the send-feed
 * preview page. Filter lists come from saved JSON or a network POST, and filter assets are found
 * or downloaded under a cache directory named filter.
 */
package com.lorrofen.flow.tool.fragment;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.bdtask.framework.utils.UiThreadUtil;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.baidu.ugc.editvideo.record.processor.IEffectProcessor;
import com.baidu.ugc.editvideo.record.processor.adapter.MultiMediaDataSourceViewAdapter;
import com.baidu.ugc.editvideo.record.renderer.IMediaRenderer;
import com.baidu.ugc.editvideo.record.source.multimedia.MultiMediaStateEventListener;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogEditManager;
import com.baidu.ugc.editvideo.record.source.multimedia.utils.MultiDataSourceUtil;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.CropVideoCursorLayout;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.download.FileDownloader2;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.PhotoTouchLayout;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.EditFeedFilterAlphaModel;
import com.lorrofen.flow.tool.mvp.model.FeedVideoEditFilterModel;
import com.lorrofen.flow.tool.mvp.model.FeedVideoEditPreviewModel;
import com.lorrofen.flow.tool.mvp.model.SendFeedInfoHolder;
import com.lorrofen.flow.tool.mvp.model.SendFeedInfoWrapper;
import com.lorrofen.flow.tool.mvp.presenter.FeedFilterAlphaPresenter;
import com.lorrofen.flow.tool.mvp.presenter.FeedVideoEditCropPresenter;
import com.lorrofen.flow.tool.mvp.presenter.FeedVideoEditFilterPresenter;
import com.lorrofen.flow.tool.mvp.presenter.FeedVideoEditPreviewPresenter;
import com.lorrofen.flow.tool.mvp.presenter.ScreenShotPresenter;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditFilterView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditPreviewView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditScreenShotView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditViewCropView;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FeedVideoEditFragment extends BaseFragment {
    /**
     * Views annotated with Bind are null until ButterKnife.bind runs at the start of initViews, so
     * any method here that touches them must run after that call.
     */
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.image_back_close)
    FlowImageView imageBackClose;
    @Bind(R.id.text_video_edit_next_step)
    TextView textVideoEditNextStep;
    @Bind(R.id.image_video_voice_switch)
    FlowImageView imageVideoVoiceSwitch;
    @Bind(R.id.image_hide)
    View imageHide;
    @Bind(R.id.tv_origin)
    View tvOrigin;
    /**
     * Played on both the filter dialog and the crop panel. Its end listener captures the first
     * crop cursor geometry in clip mode and calls onResume when the clip end time is not positive.
     */
    private Animation slideInAnimation;
    /**
     * Shared by the filter dialog and the crop panel; the end listener reads pendingTabRestore to
     * tell which of the two slid out.
     */
    Animation slideOutAnimation;
    @Bind(R.id.layout_tab_container)
    LinearLayout layoutTabContainer;
    @Bind(R.id.layout_content_container)
    View layoutContentContainer;
    @Bind(R.id.layout_video_filter_dlg)
    View layoutVideoFilterDlg;//整个filter弹窗
    @Bind(R.id.layout_video_filter)
    FeedVideoEditFilterView layoutVideoFilter;//滤镜列表
    @Bind(R.id.layout_video_preview)
    FeedVideoEditPreviewView layoutVideoPreview;
    @Bind(R.id.layout_screen_shot)
    FeedVideoEditScreenShotView layoutEditScreenShot;
    @Bind(R.id.layout_video_filter_regulation)
    EditFeedFilterAlphaView layoutVideoFilterRegulation;
    @Bind(R.id.layout_video_animation_crop)
    View layoutVideoAnimationCrop;//裁切视频动画
    @Bind(R.id.layout_video_crop_animation)
    View layoutVideoCropAnimation;

    @Bind(R.id.layout_video_crop)
    FeedVideoEditViewCropView layoutVideoCrop;
    @Bind(R.id.layout_video_crop_content)
    View layoutVideoCropContent;

    @Bind(R.id.indicator_layout_seekbar)
    View indicatorLayoutSeekBar;
    /**
     * presenter 定义
     */
    FeedVideoEditFilterPresenter filterPresenter;
    /**
     * The crop, preview and screenshot presenters receive vlogEditManager at construction, so
     * initVideoEditor must have built it before initPresenters runs.
     */
    FeedVideoEditCropPresenter cropPresenter;
    FeedVideoEditPreviewPresenter previewPresenter;
    FeedFilterAlphaPresenter filterAlphaPresenter;
    ScreenShotPresenter screenShotPresenter;
    /**
     * 外部数据钩子
     */
    SendFeedInfoData sendFeedInfo;
    /**
     * Taken from sendFeedInfo in initVideoEditor and used as a shorthand for the record's clip
     * data; it stays null when the record carries no clip data.
     */
    VideoClipInfoData clipInfo;
    /**
     * 从那个页面进入的
     */
    private String pageClassName;

    /**
     * Bottom tabs in display order. position is the tab's index among tabs alone, not counting
     * dividers, which is what onTabSelected computes.
     */
    private enum EditType {
        FILTER(0, ResourceUtils.getString(R.string.text_filter), R.drawable.ic_filter_white),
        EDIT(1, ResourceUtils.getString(R.string.text_cut), R.drawable.ic_clip_white);

        private String tabName;
        private int position;
        private int id;

        public String getTabName() {
            return tabName;
        }

        public int getPosition() {
            return position;
        }

        public int getId() {
            return id;
        }

        /**
         * The tab label is resolved through ResourceUtils once, when the enum class initialises,
         * not each time a tab is built.
         */
        EditType(int position, String tabName, int iconId) {
            this.tabName = tabName;
            this.position = position;
            this.id = iconId;
        }

        /**
         * Linear lookup by position; an unknown position such as 5 falls back to FILTER instead of
         * returning null.
         */
        public static EditType get(int position) {
            for (EditType editType : values()) {
                if (editType.getPosition() == position) {
                    return editType;
                }
            }
            return FILTER;
        }
    }

    /**
     * Stays NONE when the intent has no key_from_page extra, and is forwarded unchanged to every
     * preview activity launch.
     */
    CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feed_video_edit;
    }

    @Override
    protected void initViews(View rootView, android.os.Bundle savedInstanceState) {
        // Binding comes first because every later step in this method reads bound views.
        ButterKnife.bind(this, rootView);

        // Without a host activity there is no intent to read, so no data setup happens.
        if (getActivity() == null) {
            return;
        }

        String sendFeedData = getActivity().getIntent().getStringExtra("key_send_feed_info");
        // The whole send-feed record arrives as JSON in the intent; this deserialised instance is
        // what the screen edits and later clones for the next screen.
        sendFeedInfo = JsonUtils.getPlainGson().fromJson(sendFeedData, SendFeedInfoData.class);

        if (getActivity().getIntent().hasExtra("key_from_page")) {
            fromPageType = (CameraToolFromPageType) getActivity().getIntent().getSerializableExtra("key_from_page");
        }

        if (getActivity().getIntent().hasExtra("key_page_class_name")) {
            pageClassName = getActivity().getIntent().getStringExtra("key_page_class_name");
        }

        // fromPreview must be set before initVideoEditor and initPresenters, which skip or add
        // clip-time initialisation depending on it.
        if (NewSendFeedPreviewFragment.class.getName().equals(pageClassName)) {
            fromPreview = true;
        }

        // Order matters: initVideoEditor sets clipInfo and the video path that updateVideoSizeInfo
        // reads and creates vlogEditManager for initPresenters, and initPresenters creates the
        // filterPresenter that initTabs binds.
        initAnimations();
        initVideoEditor();

        updateVideoSizeInfo();
        initPresenters(sendFeedInfo);
        initTabs();
        adjustPreviewSize();
        bindListeners();

        // handleFromPageIntent runs after the presenters exist because applyOnlyClipMode rebinds
        // them; saveOriginalTime then records the clip times as they stand after all this setup.
        loadFilterList();
        handleFromPageIntent();
        clipInfo.saveOriginalTime();
    }

    /**
     * Only entry from the send-feed preview page changes the title bar: a close icon and a confirm
     * label replace the defaults.
     */
    private void updateNextStepView() {
        if (NewSendFeedPreviewFragment.class.getName().equals(pageClassName)) {
            imageBackClose.setImageResource(R.drawable.ic_close_white_30);
            textVideoEditNextStep.setText(ResourceUtils.getString(R.string.text_sure));
        }
    }

    /**
     * 初始化 VideoClipInfoData 原始视频分辨率
     */
    private void updateVideoSizeInfo() {
        // Reads display dimensions from the path prepareVideoMedia settled on, which is the origin
        // file path when the clip arrived without a local path.
        VideoMetadataReader videoMetadataReader = new VideoMetadataReader(clipInfo.getVideoLocalPath());
        sendFeedInfo.getVideoClipInfoData().setWidth(videoMetadataReader.getDisplayWidth());
        sendFeedInfo.getVideoClipInfoData().setHeight(videoMetadataReader.getDisplayHeight());
        //默认是原始大小
        sendFeedInfo.getVideoClipInfoData().setMIsOriginSize(true);
    }

    /**
     * Rebinds the screenshot and preview presenters to the current record on the UI thread. For a
     * saved filter other than the original picture, on preview entry, it also restores the crop
     * cursor and reapplies that filter at its saved strength.
     */
    private void applyOnlyClipMode() {
        sendFeedInfo.setOnlyClip(false);
        getActivity().runOnUiThread(() -> {
            float maxStrength = 1.0f;
            screenShotPresenter.bindData(new SendFeedInfoWrapper(sendFeedInfo));
            previewPresenter.bindData(new FeedVideoEditPreviewModel(sendFeedInfo));
            VideoClipInfoData videoClipInfoData = sendFeedInfo.getVideoClipInfoData();
            if (videoClipInfoData != null) {
                FilterDataResponse.FilterItemModel filterItemModel = videoClipInfoData.getFilterItemModel();
                // The restore needs all three: a saved filter, a name different from the
                // original-picture label, and preview entry; updateCropCursorLayout runs even when
                // the filter has no image path.
                if (filterItemModel != null && !TextUtils.equals(filterItemModel.getName(),
                        ResourceUtils.getString(R.string.text_origin_picture)) && fromPreview) {
                    updateCropCursorLayout();
                    if (filterItemModel != null && !TextUtils.isEmpty(filterItemModel.getFilterImagePath())) {
                        float strength = 1.0f;
                        try {
                            // effect holds a percentage string: "80" gives 0.8, "150" gives 1.5,
                            // which the next step caps at 1.0, and text that is not a number keeps
                            // the default 1.0.
                            strength = Float.valueOf(filterItemModel.getEffect()) / 100.0f;
                        } catch (NumberFormatException ignore) {
                        }
                        float filterStrength = !(strength > 1.0f) ? strength : maxStrength;
                        vlogEditManager.setFilter(filterStrength, filterItemModel.getFilterImagePath());
                        // The filter list and the alpha slider are synced to the restored filter;
                        // the slider receives the raw percentage, not the 0–1 strength given to
                        // the manager.
                        filterPresenter.selectFilter(filterItemModel);
                        filterAlphaPresenter.setAlpha(Float.valueOf(filterItemModel.getEffect()));
                    }
                }
            }
        });
    }

    /**
     * Restores a saved crop selection, but only when a left or right margin above zero was stored.
     * The stored right value is the cursor's right edge, so width is right minus left: left 40 and
     * right 640 give a 600 px cursor. The tip and range labels are reset from their saved text.
     */
    final void updateCropCursorLayout() {
        FrameLayout.LayoutParams cursorParams = (FrameLayout.LayoutParams) cropVideoCursorLayout.getLayoutParams();
        if (clipInfo.getLeftMargin() > 0 || clipInfo.getRightMargin() > 0) {
            //恢复视频裁剪
            cursorParams.setMargins(clipInfo.getLeftMargin(), clipInfo.getTopMargin(), 0, 0);
            cursorParams.width = clipInfo.getRightMargin() - clipInfo.getLeftMargin();
            cropVideoCursorLayout.setLayoutParams(cursorParams);
            layoutVideoCrop.getTextCropTipTime().setText(clipInfo.getViewVideoLeftTime());
            layoutVideoCrop.getTextCropRangeTime().setText(clipInfo.getViewVideoDurationTime());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Re-runs the entry-page check, so arriving again from the preview page switches the
        // screen into preview mode and rebinds its presenters.
        super.onNewIntent(intent);
        handleFromPageIntent();
    }

    /**
     * Enters preview-entry mode when the activity's intent names the send-feed preview fragment;
     * otherwise pageClassName keeps its earlier value and nothing else changes.
     */
    private void handleFromPageIntent() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            if (intent.hasExtra("key_page_class_name")) {
                pageClassName = intent.getStringExtra("key_page_class_name");
            }
            if (NewSendFeedPreviewFragment.class.getName().equals(pageClassName)) {
                fromPreview = true;
                applyOnlyClipMode();
                updateNextStepView();
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes and also starts the manager, so playback restarts whenever the screen returns.
        // The GL preview view follows the same lifecycle through its own onResume, onPause and
        // onDestroy.
        super.onResume();
        if (vlogEditManager != null) {
            vlogEditManager.onResume();
            vlogEditManager.start();
        }
        if (layoutVideoPreview.getGlMediaPreviewView() != null) {
            layoutVideoPreview.getGlMediaPreviewView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vlogEditManager != null) {
            vlogEditManager.pause();
        }
        if (layoutVideoPreview.getGlMediaPreviewView() != null) {
            layoutVideoPreview.getGlMediaPreviewView().onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Both the GL view and the manager are torn down here, after onDestroyView has already
        // deleted the clip's working files.
        super.onDestroy();
        if (layoutVideoPreview.getGlMediaPreviewView() != null) {
            layoutVideoPreview.getGlMediaPreviewView().onDestroy();
        }
        if (vlogEditManager != null) {
            vlogEditManager.onDestroy();
        }
    }

    /**
     * Holds either TOOL_EDIT_TYPE_EDIT or TOOL_EDIT_TYPE_CLIP and is compared with equals. The
     * EDIT tab only enters clip mode from edit mode, so repeated taps do not reopen the crop
     * panel.
     */
    String editMode = "type_edit";
    /**
     * True when entered from the send-feed preview page. It also makes the back button return to
     * that page instead of finishing the activity.
     */
    boolean fromPreview;

    public String getEditMode() {
        return editMode;
    }

    @Override
    public void onDestroyView() {
        // Removes the files at the clip's local video path and cover path when the view is torn
        // down; nothing is deleted when the record or its clip data is null.
        super.onDestroyView();
        if (sendFeedInfo != null) {
            if (sendFeedInfo.getVideoClipInfoData() != null) {
                VideoClipInfoData clipInfo = sendFeedInfo.getVideoClipInfoData();
                FeedToolUtils.deleteFile(clipInfo.getVideoLocalPath());
                FeedToolUtils.deleteFile(clipInfo.getVideoCoverFilePath());
            }
        }
    }

    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_from_bottom);

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the clip end time is zero or negative, the fragment's own onResume is
                // called, which resumes and starts the manager and the GL view.
                if (clipInfo.getEndTime() <= 0) {
                    onResume();
                }

                //是裁切动画 切换到clip状态
                if (editMode.equals(TOOL_EDIT_TYPE_CLIP)) {
                    // The first time the crop panel opens with no saved margins, the cursor's
                    // laid-out geometry and both time labels are copied into the clip data, so
                    // updateCropCursorLayout has a selection to restore later. getRight() above
                    // zero shows layout has happened.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cropVideoCursorLayout.getLayoutParams();

                    if (clipInfo.getLeftMargin() <= 0 && clipInfo.getRightMargin() <= 0 && cropVideoCursorLayout.getRight() > 0) {
                        sendFeedInfo.getVideoClipInfoData().setLeftMargin(layoutParams.leftMargin);
                        sendFeedInfo.getVideoClipInfoData().setRightMargin(cropVideoCursorLayout.getRight());
                        sendFeedInfo.getVideoClipInfoData().setTopMargin(layoutParams.topMargin);
                        sendFeedInfo.getVideoClipInfoData().setBottomMargin(layoutParams.bottomMargin);

                        sendFeedInfo.getVideoClipInfoData().setViewVideoLeftTime(layoutVideoCrop.getTextCropTipTime().getText().toString());
                        sendFeedInfo.getVideoClipInfoData().setViewVideoDurationTime(layoutVideoCrop.getTextCropRangeTime().getText().toString());
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only clipClose and clipFinish set this flag, so true means the crop panel slid
                // out. The panel is hidden, the title and tabs return, and the flag is cleared so
                // the next slide-out is handled as the filter dialog.
                if (pendingTabRestore) {
                    layoutVideoCropContent.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    layoutTabContainer.setVisibility(View.VISIBLE);

                    if (clipInfo.getEndTime() <= 0) {
                        onResume();
                    }
                    pendingTabRestore = false;
                } else {
                    // Otherwise the filter dialog slid out, and it is hidden only while in edit
                    // mode.
                    if (editMode.equals(TOOL_EDIT_TYPE_EDIT)) {
                        layoutVideoFilterDlg.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void bindListeners() {
        // Cancel in crop mode: returns to edit mode, slides the panel out and rolls back the clip
        // times with timeSwitch. On preview entry the crop presenter's start and end are
        // recomputed from the clip data and file before restoreCropRange, and the selected filter
        // is then reapplied to the manager.
        clipClose.setOnClickListener(v -> {
            if (editMode.equals(TOOL_EDIT_TYPE_CLIP)) {
                editMode = TOOL_EDIT_TYPE_EDIT;
                pendingTabRestore = true;
                layoutVideoCropAnimation.clearAnimation();
                layoutVideoCropAnimation.startAnimation(slideOutAnimation);
                clipInfo.timeSwitch();
                if (fromPreview) {
                    String videoLocalPath = clipInfo.getVideoLocalPath();
                    String path = TextUtils.isEmpty(videoLocalPath) ? sendFeedInfo.getOriginFilePath() : videoLocalPath;
                    // getClipRange returns a two-element array, start then end, read the same way
                    // in prepareVideoMedia.
                    long[] ranges = FeedToolUtils.getClipRange(clipInfo, path);
                    cropPresenter.setStartTime(ranges[0]);
                    cropPresenter.setEndTime(ranges[1]);
                }
                cropPresenter.restoreCropRange();
                previewPresenter.applyFilter(vlogEditManager, previewPresenter.getSelectedFilter());
            }
        });
        // Confirm in crop mode: the current labels and cursor geometry are saved into the clip
        // data first, so updateCropCursorLayout can restore them on the next visit, then the panel
        // slides out and initClipVideoTime runs.
        clipFinish.setOnClickListener(v -> {
            if (editMode.equals(TOOL_EDIT_TYPE_CLIP)) {
                sendFeedInfo.getVideoClipInfoData().setViewVideoLeftTime(layoutVideoCrop.getTextCropTipTime().getText().toString());
                sendFeedInfo.getVideoClipInfoData().setViewVideoDurationTime(layoutVideoCrop.getTextCropRangeTime().getText().toString());
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cropVideoCursorLayout.getLayoutParams();
                sendFeedInfo.getVideoClipInfoData().setLeftMargin(layoutParams.leftMargin);
                sendFeedInfo.getVideoClipInfoData().setRightMargin(cropVideoCursorLayout.getRight());
                sendFeedInfo.getVideoClipInfoData().setTopMargin(layoutParams.topMargin);
                sendFeedInfo.getVideoClipInfoData().setBottomMargin(layoutParams.bottomMargin);
                editMode = TOOL_EDIT_TYPE_EDIT;
                pendingTabRestore = true;
                layoutVideoCropAnimation.clearAnimation();
                layoutVideoCropAnimation.startAnimation(slideOutAnimation);
                clipInfo.initClipVideoTime();
                previewPresenter.applyFilter(vlogEditManager, previewPresenter.getSelectedFilter());
            }
        });
        //消费弹窗上的所有触摸事件
        layoutVideoFilterDlg.setOnTouchListener((v, event) -> true);

        // Touch handling for the origin button lives in a separate listener that receives this
        // fragment.
        tvOrigin.setOnTouchListener(new FeedVideoEditOriginTouchListener(this));

        // Tapping the content area dismisses a visible filter dialog with the slide-out, and the
        // slide-out end listener then hides it.
        layoutContentContainer.setOnClickListener(v -> {
            if (filterPresenter != null && layoutVideoFilterDlg.getVisibility() != View.GONE) {
                layoutVideoFilterDlg.clearAnimation();
                layoutVideoFilterDlg.startAnimation(slideOutAnimation);
            }
        });
        // Starts the slide-out without clearing a running animation first, unlike the other
        // dismiss paths.
        imageHide.setOnClickListener(v -> layoutVideoFilterDlg.startAnimation(slideOutAnimation));
        imageBackClose.setOnClickListener(v -> {
            if (fromPreview) {
                NewSendFeedPreviewActivity.startWithPage(getActivity(), fromPageType);
            } else {
                ActivityLauncher.finishActivity(getActivity());
            }
        });
        imageVideoVoiceSwitch.setOnClickListener(v -> {
            // Track 0's volume decides the toggle: silent becomes full volume 1.0, anything else
            // becomes 0.0. The icon is then chosen from the new value.
            if (vlogEditManager.getVolume(0) == 0.0f) {
                vlogEditManager.setVolume(1.0f);
            } else {
                vlogEditManager.setVolume(0.0f);
            }
            imageVideoVoiceSwitch.setImageResource(vlogEditManager.getVolume(0) == 0.0f
                    ? R.drawable.icon_video_voice_off : R.drawable.icon_video_voice_on);
        });
        // throttleFirst passes the first click and drops any others within the next five seconds.
        RxView.clicks(textVideoEditNextStep).throttleFirst(5L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                if (vlogEditManager != null) {
                    vlogEditManager.pause();
                }

                // The next screen receives the result of clone(), not sendFeedInfo itself.
                SendFeedInfoData data = sendFeedInfo.clone();

                // Long videos skip the cover update and the original-JSON snapshot and go straight
                // to the preview screen.
                if (UserUtils.isLongDuration(data.getVideoClipInfoData().getVideoDuration())) {
                    NewSendFeedPreviewActivity.startWithDataAndPage(getActivity(), data, fromPageType);
                } else {
                    if (!NewSendFeedPreviewFragment.class.getName().equals(pageClassName)) {
                        screenShotPresenter.bindData(new SendFeedInfoWrapper(data));
                        screenShotPresenter.updateCover();
                    }
                    // The clone serialises itself into its own originalVideoJson field just before
                    // launch, after any cover update above.
                    data.setOriginalVideoJson(JsonUtils.getPlainGson().toJson(data));
                    NewSendFeedPreviewActivity.startWithDataAndPage(getActivity(), data, fromPageType);
                }
            }
        });
    }

    /**
     * Crop selection cursor: its left margin and its right edge are what the clip data stores as
     * the left and right margins.
     */
    @Bind(R.id.crop_Video_Cursor_Layout)
    CropVideoCursorLayout cropVideoCursorLayout;
    @Bind(R.id.image_close)
    View clipClose;

    @Bind(R.id.image_finish)
    View clipFinish;

    @Bind(R.id.edit_video_view)
    GLMediaPreviewView playerVideoWindow;
    /**
     * Created in initVideoEditor and shared with the preview, crop and screenshot presenters; the
     * lifecycle methods null-check it.
     */
    VlogEditManager vlogEditManager;

    /**
     * Creates all five presenters and wires their listeners. The alpha presenter comes first
     * because the preview presenter's select listener binds alpha models into it. On preview entry
     * the clip times are reinitialised before the crop presenter is bound, and the working start
     * and end are set afterwards.
     */
    private void initPresenters(SendFeedInfoData currentSendFeedPhoto) {
        filterAlphaPresenter = new FeedFilterAlphaPresenter(layoutVideoFilterRegulation);

        previewPresenter = new FeedVideoEditPreviewPresenter(layoutVideoPreview, pageClassName, vlogEditManager);
        previewPresenter.bindData(new FeedVideoEditPreviewModel(currentSendFeedPhoto));
        // A filter other than the original picture shows the strength slider and binds it to that
        // filter. The original picture, or null, hides the slider but keeps its space, since it
        // uses INVISIBLE.
        previewPresenter.setFilterSelectListener(selected -> {
            if (selected != null
                    && !TextUtils.equals(selected.getName(), ResourceUtils.getString(R.string.text_origin_picture))) {
                indicatorLayoutSeekBar.setVisibility(View.VISIBLE);
                EditFeedFilterAlphaModel alphaModel = new EditFeedFilterAlphaModel(selected);
                filterAlphaPresenter.bindData(alphaModel);
            } else {
                indicatorLayoutSeekBar.setVisibility(View.INVISIBLE);
            }
        });
        // Swipes step through filters and a tap closes the dialog, but only while the filter
        // dialog is not GONE.
        layoutVideoPreview.setOnTouchEventListener(new PhotoTouchLayout.GestureCallback() {
            @Override
            public void onTouchHold() {
            }

            @Override
            public void onTouchRelease() {

            }

            @Override
            public void onSwipeLeft() {
                if (filterPresenter != null && layoutVideoFilterDlg.getVisibility() != View.GONE) {
                    // true is passed for a left swipe and false for a right one.
                    filterPresenter.selectAdjacentFilter(true);
                }
            }

            @Override
            public void onSwipeRight() {
                if (filterPresenter != null && layoutVideoFilterDlg.getVisibility() != View.GONE) {
                    filterPresenter.selectAdjacentFilter(false);
                }
            }

            @Override
            public void onTap() {
                if (filterPresenter != null && layoutVideoFilterDlg.getVisibility() != View.GONE) {
                    layoutVideoFilterDlg.clearAnimation();
                    layoutVideoFilterDlg.startAnimation(slideOutAnimation);
                }
            }
        });

        filterAlphaPresenter.setListener(new FeedFilterAlphaPresenter.FilterAlphaListener() {
            @Override
            public void onSeekChanged(float duration, FilterDataResponse.FilterItemModel selected) {
                // duration is a 0–1 strength here: it is applied live and stored as a percentage
                // string, so 0.6 becomes "60.0".
                previewPresenter.applyFilterWithStrength(vlogEditManager, selected, duration);
                selected.setEffect(String.valueOf(100.0f * duration));
            }

            // On release the tabs return, and for a current filter other than the original picture
            // the passed value is written to the effect as given.
            @Override
            public void onComplete(float duration, FilterDataResponse.FilterItemModel selected) {
                layoutTabContainer.setVisibility(View.VISIBLE);
                FilterDataResponse.FilterItemModel filterItemModel = previewPresenter.getSelectedFilter();
                if (filterItemModel != null && !TextUtils.equals(filterItemModel.getName(), ResourceUtils.getString(R.string.text_origin_picture))) {
                    selected.setEffect(String.valueOf(duration));
                }
            }

            @Override
            public void onCancel(FilterDataResponse.FilterItemModel selected) {
                layoutTabContainer.setVisibility(View.VISIBLE);
            }
        });
        filterPresenter = new FeedVideoEditFilterPresenter(layoutVideoFilter);
        // The original picture is applied without any file. Other filters are looked up under the
        // cache filter directory by the file name taken from their URL. If that entry exists and
        // holds a png, the image path is recorded and the filter applied at once; otherwise the
        // file is downloaded to that path and the callback takes over with the selected item.
        filterPresenter.setFilterSelectListener(selected -> {
            if (TextUtils.equals(selected.getName(), ResourceUtils.getString(R.string.text_origin_picture))) {
                clipInfo.setFilterItemModel(selected);
                previewPresenter.applyFilter(vlogEditManager, selected);
            } else {
                String fileUrl = selected.getFile();
                String downloadName = FilePathChecker.getFileName(fileUrl);
                String filterDirPath = FilePathChecker.getCacheDirectory(getContext()) + File.separator + "filter";
                File filterDir = new File(filterDirPath);
                if (!filterDir.exists()) {
                    filterDir.mkdirs();
                }
                String downloadPath = filterDirPath + File.separator + downloadName;
                String fileName = FilePathChecker.getFileName(fileUrl);
                String filterPath = filterDirPath + File.separator + fileName;
                File filterFile = new File(filterPath);
                if (filterFile.exists() && !TextUtils.isEmpty(findFilterImage(filterFile, selected.getName()))) {
                    if (!TextUtils.isEmpty(filterPath)) {
                        selected.setFilterImagePath(findFilterImage(filterFile, selected.getName()));
                    }
                    clipInfo.setFilterItemModel(selected);
                    previewPresenter.applyFilter(vlogEditManager, selected);
                } else {
                    filterFile.getParentFile().mkdirs();
                    FileDownloader2.getInstance().download(fileUrl, downloadPath,
                            new FeedVideoEditFilterDownloadCallback(this, selected, filterPath));
                }
            }
        });

        screenShotPresenter = new ScreenShotPresenter(layoutEditScreenShot, vlogEditManager);
        screenShotPresenter.bindData(new SendFeedInfoWrapper(currentSendFeedPhoto));

        cropPresenter = new FeedVideoEditCropPresenter(layoutVideoCrop, vlogEditManager);

        // On preview entry the clip and working times are recomputed before cropPresenter.bindData
        // reads them.
        if (fromPreview) {
            logEvent("initVideoEditPresenter#initClipVideoTime......");
            currentSendFeedPhoto.getVideoClipInfoData().initClipVideoTime();
            currentSendFeedPhoto.getVideoClipInfoData().initTime();
        }

        cropPresenter.bindData(new SendFeedInfoHolder(currentSendFeedPhoto));

        // After binding, the working start and end are set to the clip start and end, so the
        // working range equals the saved trim.
        if (fromPreview) {
            logEvent("initVideoEditPresenter#setStartTime setEndTime.....");
            currentSendFeedPhoto.getVideoClipInfoData().setStartTime(currentSendFeedPhoto.getVideoClipInfoData().getClipStartTime());
            currentSendFeedPhoto.getVideoClipInfoData().setEndTime(currentSendFeedPhoto.getVideoClipInfoData().getClipEndTime());
        }
    }

    /**
     * Makes the preview container a square as wide as the app screen, for example 1080 × 1080 px
     * on a 1080 px wide screen.
     */
    private void adjustPreviewSize() {
        ViewGroup.LayoutParams layoutParams = layoutVideoPreview.getLayoutParams();
        layoutParams.width = ViewUtils.getAppScreenWidth();
        layoutParams.height = ViewUtils.getAppScreenWidth();
        layoutVideoPreview.setLayoutParams(layoutParams);
    }

    /**
     * In dp; initTabs converts it to px for both side margins of the tab bar.
     */
    private final static int TAB_MARGIN_HORIZONTAL = 58;
    final static String TOOL_EDIT_TYPE_CLIP = "type_clip";
    final static String TOOL_EDIT_TYPE_EDIT = "type_edit";

    /**
     * Set when the crop panel starts closing and cleared by the slide-out end listener.
     */
    boolean pendingTabRestore = false;

    /**
     * Rebuilds the tab bar from EditType, putting a weight-1 divider after each tab except the
     * last, so two types give the children tab, divider, tab. The filter presenter is bound at the
     * end, so initPresenters must already have run.
     */
    private void initTabs() {
        int horizontalMargin = ViewUtils.dpToPxFromApp(TAB_MARGIN_HORIZONTAL);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutTabContainer.getLayoutParams();
        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        layoutTabContainer.setLayoutParams(layoutParams);


        layoutTabContainer.removeAllViews();
        for (int i = 0; i < EditType.values().length; i++) {
            final LinearLayout tabView = createTabView(EditType.values()[i].getTabName(), EditType.values()[i].getId(), i);
            tabView.setOnClickListener(v -> onTabSelected(tabView));
            layoutTabContainer.addView(tabView);
            if (EditType.values().length - 1 != i) {
                layoutTabContainer.addView(createTabDivider());
            }
        }
        filterPresenter.bindData(new FeedVideoEditFilterModel(sendFeedInfo));

    }


    /**
     * Zero width with weight 1 makes the dividers share the spare horizontal space equally between
     * tabs.
     */
    private View createTabDivider() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        View tabDivider = new View(getActivity());
        tabDivider.setLayoutParams(layoutParams);
        return tabDivider;
    }

    /**
     * Maps the clicked tab to its EditType by child index. Dividers sit at odd indices, so index 2
     * gives 2 / 2 = 1, EDIT, and index 0 gives FILTER.
     */
    void onTabSelected(LinearLayout view) {
        for (int i = 0, len = layoutTabContainer.getChildCount(); i < len; i++) {
            View childAt = layoutTabContainer.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                if (view == childAt) {
                    // tab 之间插有分隔 view
                    switchEditType(EditType.get(i / 2));
                }
            }
        }
    }

    private void switchEditType(EditType editType) {
        if (editType == null) {
            return;
        }
        // FILTER loads the saved strength, shows the dialog, hides the title and slides the dialog
        // in. EDIT enters clip mode only from edit mode: it hides the title and tabs, slides the
        // crop panel in, restores any saved cursor, reinitialises clip times, marks the crop as
        // unchanged, and seeks to the start unless entered from the preview page.
        switch (editType) {
            case FILTER:
                showFilterDialog();
                layoutVideoFilterDlg.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                layoutVideoFilterDlg.clearAnimation();
                layoutVideoFilterDlg.startAnimation(slideInAnimation);
                break;
            case EDIT:
                if (editMode.equals(TOOL_EDIT_TYPE_EDIT)) {
                    editMode = TOOL_EDIT_TYPE_CLIP;
                    layoutVideoCropContent.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                    layoutTabContainer.setVisibility(View.GONE);

                    layoutVideoCropAnimation.clearAnimation();
                    layoutVideoCropAnimation.startAnimation(slideInAnimation);
                    updateCropCursorLayout();
                    clipInfo.initClipVideoTime();
                    cropPresenter.setCropChanged(false);

                    if (!TextUtils.equals(NewSendFeedPreviewFragment.class.getName(), pageClassName)) {
                        cropPresenter.seekToStart();
                    }
                }
                break;
        }
    }

    /**
     * 默认强度100
     */
    private void showFilterDialog() {
        // The alpha slider is set from the current filter's effect percentage, or 100 if it is
        // missing or not a number; "45" gives 45. The call is posted through ThreadUtils2 with a
        // 300 ms delay.
        if (clipInfo != null) {
            float value = 100.0f;
            FilterDataResponse.FilterItemModel filterEffect = clipInfo.getFilterItemModel();
            if (filterEffect != null && !TextUtils.isEmpty(filterEffect.getEffect())) {
                try {
                    value = Float.valueOf(filterEffect.getEffect());//滤镜整体不透明 0~100
                } catch (NumberFormatException ignore) {
                }
            }
            final float progress = value;
            ThreadUtils2.postDelayed(() -> filterAlphaPresenter.setAlpha(progress), 300L);
        }
    }

    /**
     * Inflates one tab and styles its label white, 16 sp and centred; the icon drawable is set as
     * the ImageView's background.
     */
    private LinearLayout createTabView(final String tabName, @DrawableRes int iconId, int pos) {
        LinearLayout tabView = (LinearLayout) ViewUtils.inflateLayoutFromApp(R.layout.item_video_view_edit_tab);
        TextView tabText = (TextView) tabView.findViewById(R.id.tv_tab_name);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.image_tab_icon);

        tabText.setText(tabName);
        tabText.setTextColor(ResourceUtils.getColor(R.color.white));
        tabText.setTextSize(16.0f);
        tabText.setGravity(Gravity.CENTER);
        tabIcon.setBackground(ResourceUtils.getDrawable(iconId));

        return tabView;
    }

    /**
     * The single-item list of the video to play is rebuilt in place by prepareVideoMedia and
     * handed to vlogEditManager.
     */
    private MultiMediaDataSourceViewAdapter mediaDataSourceAdapter;
    private List<MultiMediaData> mediaDataList;
    /**
     * Without clip data this returns before vlogEditManager is created. Outside preview entry the
     * clip duration is initialised first. The manager is set to 30 fps without looping, and the
     * prepared listener starts playback as soon as the source is ready.
     */
    private void initVideoEditor() {
        clipInfo = sendFeedInfo.getVideoClipInfoData();
        if (clipInfo == null) {
            return;
        }

        if (!fromPreview) {
            clipInfo.initDuration();
        }

        prepareVideoMedia();
        mediaDataSourceAdapter = new MultiMediaDataSourceViewAdapter(true);
        vlogEditManager = new VlogEditManager(mediaDataSourceAdapter);
        vlogEditManager.setFrameRate(30);
        vlogEditManager.setMultiMediaData(mediaDataList);
        vlogEditManager.setLooping(false);
        vlogEditManager.setAudioChangeType(0);


        layoutVideoPreview.getGlMediaPreviewView().setMultiMediaDataSourceViewAdapter(mediaDataSourceAdapter);
        layoutVideoPreview.getGlMediaPreviewView().setCanMeasure(false);
        layoutVideoPreview.getGlMediaPreviewView().setGlClearColor(0.102f, 0.102f, 0.102f, 0.0f);



        // Render & Effect 数据获取、配置、填充
        mediaRenderers = new ArrayList<>();
        effectProcessors = new ArrayList<>();
        // The adapter fills both empty lists in place, and the same lists are then given to the GL
        // preview view.
        mediaDataSourceAdapter.buildProcessorsAndRenderers(effectProcessors, mediaRenderers, true);

        layoutVideoPreview.getGlMediaPreviewView().setMediaRenderers(mediaRenderers);
        layoutVideoPreview.getGlMediaPreviewView().setEffectProcessor(effectProcessors);

        vlogEditManager.setPreparedListener(() -> vlogEditManager.start());

        // The timeline callback ignores position and duration.
        vlogEditManager.setMultiMediaTimelineUpdateListener((position, duration) -> {
        }, true);
        vlogEditManager.setMultiMediaStateEventListener(new MultiMediaStateEventListener() {
            @Override
            public void onPlayEnd() {
                // With looping off, reaching the end seeks to 0 and starts again, so playback
                // repeats.
                vlogEditManager.seek(0);
                vlogEditManager.start();
            }

            @Override
            public void onIndexChanged(int oldIndex, int newIndex) {

            }

            @Override
            public void onRepeatIndexEnd(int index) {

            }

            @Override
            public void onRepeatIndexLoop(int index) {

            }

            @Override
            public void onLoop() {

            }

        });
    }

    /**
     * The GL view is resized only when the clip is marked origin size, and the work is posted so
     * the view has its measured width. The first branch runs when fromPageType's name is a suffix
     * of "from_cover"; it keeps the full width and scales the height by the video's aspect, so
     * width 1080 with a 720×1280 video gives 1080 / 720 × 1280 = 1920. Otherwise the reader's
     * fitted width and height for the current view size are used.
     */
    private void adjustPreviewForOriginSize(VideoClipInfoData info, VideoMetadataReader videoMetadataReader) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutVideoPreview.getGlMediaPreviewView().getLayoutParams();
        if (info.isMIsOriginSize()){
            layoutVideoPreview.post(() -> {
                View glMediaPreviewView = layoutVideoPreview.getGlMediaPreviewView();
                if ("from_cover".endsWith(fromPageType.name())) {
                    float width = glMediaPreviewView.getWidth();
                    float height = width / videoMetadataReader.getDisplayWidth() * videoMetadataReader.getDisplayHeight();
                    params.width = (int) width;
                    params.height = (int) height;
                    glMediaPreviewView.setLayoutParams(params);
                } else {
                    params.width = videoMetadataReader.getFittedWidth(glMediaPreviewView.getWidth(), glMediaPreviewView.getHeight());
                    params.height = videoMetadataReader.getFittedHeight(glMediaPreviewView.getWidth(), glMediaPreviewView.getHeight());
                    glMediaPreviewView.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * 准备预览用的视频数据
     * 视频路径为空时使用原始文件路径
     */
    private void prepareVideoMedia() {
        // Setting origin size here means adjustPreviewForOriginSize, called below, always resizes
        // the view.
        clipInfo.setMIsOriginSize(true);

        String videoLocalPath = clipInfo.getVideoLocalPath();
        // The path is recorded as the original before the fallback, so it can be empty.
        clipInfo.setOriginalvideoLocalPath(videoLocalPath);
        if (TextUtils.isEmpty(videoLocalPath)) {
            videoLocalPath = sendFeedInfo.getOriginFilePath();
        }
        clipInfo.setVideoLocalPath(videoLocalPath);

        layoutVideoPreview.getGlMediaPreviewView().setZOrderMediaOverlay(true);//Z轴显示在最顶层
        VideoMetadataReader videoMetadataReader = new VideoMetadataReader(videoLocalPath);

        adjustPreviewForOriginSize(clipInfo, videoMetadataReader);


        // The list is cleared and refilled rather than replaced, so a repeat call still leaves
        // exactly one item.
        if (mediaDataList == null) {
            mediaDataList = new ArrayList<>();
        } else {
            mediaDataList.clear();
        }
        MultiMediaData mediaData = new MultiMediaData();
        mediaData.width = videoMetadataReader.getDisplayWidth();
        mediaData.height = videoMetadataReader.getDisplayHeight();
        mediaData.path = videoLocalPath;
        mediaData.type = 1;
        // initVideoByPath fills the item from its path before the clip range overrides start and
        // end.
        MultiDataSourceUtil.initVideoByPath(mediaData);
        // The item covers only the start-to-end range that getClipRange returns for the clip data
        // and path.
        long[] ranges = FeedToolUtils.getClipRange(clipInfo, videoLocalPath);
        mediaData.start = ranges[0];
        mediaData.end = ranges[1];
        mediaDataList.add(mediaData);
    }


    /**
     * Uses the saved filter JSON when the cache filter directory exists and the stored text is
     * non-empty. Otherwise it posts a form request, and on a successful, non-empty reply it saves
     * and parses the text. Failures and setup exceptions leave the filter list unset.
     */
    private void loadFilterList() {
        try {
            String path = FilePathChecker.getCacheDirectory(getContext()) + File.separator + "filter";
            if (FilePathChecker.fileExists(path)) {
                String filterData = FlowApplication.getHomePageDataProvider().getFilterDataList();
                if (!TextUtils.isEmpty(filterData)) {
                    parseFilterData(filterData);
                    return;
                }
            }
            OkHttpClient client = new OkHttpClient();
            FormBody filterBody = new FormBody.Builder()
                    .add("api_name", "filter")
                    .add("brand", "baiduar").build();
            Request request = new Request.Builder()
                    .url("https://mss.baidu.com/appui/camera/filterlist")
                    .post(filterBody)
                    .build();
            // 发起请求
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on an OkHttp background thread, which is why parseFilterData posts its
                    // final list to the UI thread itself.
                    if (response != null && response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String filterData = body.string();
                            if (!TextUtils.isEmpty(filterData)) {
                                FlowApplication.getHomePageDataProvider().saveFilterDataList(filterData);
                                parseFilterData(filterData);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens every type's item list into one list, skipping null types and lists. Each item gets
     * effect "100", and an item whose downloaded entry already holds a png gets its image path and
     * state 2. An original-picture item with state 2 and an empty background URL is inserted at
     * index 0, and the list goes to the filter presenter on the UI thread; an empty result posts
     * nothing.
     */
    private void parseFilterData(String filterData) {
        FilterDataResponse filterDataResponse = JsonUtils.getPlainGson().fromJson(filterData, FilterDataResponse.class);
        if (filterDataResponse != null) {
            if (filterDataResponse.getFilter() != null
                    && filterDataResponse.getFilter().getData() != null) {
                List<FilterDataResponse.FilterTypeModel> typeModels = filterDataResponse.getFilter().getData().getFilter();
                if (typeModels != null) {
                    List<FilterDataResponse.FilterItemModel> resultItems = new ArrayList<>();
                    for (int i = 0; i < typeModels.size(); i++) {
                        FilterDataResponse.FilterTypeModel filterTypeModel = typeModels.get(i);
                        if (filterTypeModel != null && filterTypeModel.getList() != null) {
                            resultItems.addAll(filterTypeModel.getList());
                        }
                    }

                    if (resultItems != null && resultItems.size() != 0) {
                        for (int j = 0; j < resultItems.size(); j++) {
                            FilterDataResponse.FilterItemModel filterItemModel = resultItems.get(j);
                            filterItemModel.setEffect(String.valueOf(100));
                            String downloadPath = FilePathChecker.getFileName(filterItemModel.getFile());
                            String path = FilePathChecker.getCacheDirectory(getContext()) + File.separator + "filter";
                            File file = new File(path + File.separator + downloadPath);
                            if (file.exists()) {
                                String filterBitmap = findFilterImage(file, filterItemModel.getName());
                                if (!TextUtils.isEmpty(filterBitmap)) {
                                    filterItemModel.setFilterImagePath(filterBitmap);
                                    filterItemModel.setState(2);
                                }
                            }
                        }

                        FilterDataResponse.FilterItemModel origin = new FilterDataResponse.FilterItemModel();
                        origin.setName(ResourceUtils.getString(R.string.text_origin_picture));
                        origin.setBgurl("");
                        origin.setState(2);
                        origin.setEffect(String.valueOf(100));
                        resultItems.add(0, origin);
                        UiThreadUtil.runOnUiThread(() -> filterPresenter.setFilterList(resultItems));
                    }
                }
            }
        }
    }

    /**
     * Returns the absolute path of the first regular file whose name contains "png" among
     * rootFile's direct children, or null when none is found or rootFile cannot be listed. One
     * filter, matched by its exact name, keeps its images in a filter subdirectory, so the search
     * starts there. listFiles has no defined order, so with several matches any one may be
     * returned.
     */
    String findFilterImage(File rootFile, String name) {
        // 该滤镜的图片位于子目录 filter 中
        if (TextUtils.equals(name, "橘子汽水")) {
            String path = rootFile.getAbsolutePath() + File.separator + "filter";
            rootFile = new File(path);
        }
        File[] files = rootFile.listFiles();
        if (files != null) {
            File file;
            for (int i = 0; i < files.length; i++) {
                file = files[i];
                if (file.isDirectory()) {
                    continue;
                }
                if (file.getName().contains("png")) {
                    return file.getAbsolutePath();
                }
            }
        } else {
            return null;
        }
        return null;
    }


    /**
     * Filled by the data-source adapter in initVideoEditor and passed to the GL preview view.
     */
    private List<IMediaRenderer> mediaRenderers;
    private List<IEffectProcessor> effectProcessors;

    private void logEvent(String event) {
    }

}

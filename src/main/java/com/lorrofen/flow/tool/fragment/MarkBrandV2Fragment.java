/*
 * Lets the user place draggable brand tags on a set of pictures shown in a pager or on a video
 * preview, then returns the tagged result to the calling activity. initView parses the publish
 * data from the activity intent as JSON and picks picture or video mode, which decides the visible
 * views and the tag containers in use. Brands are chosen on a search screen whose result arrives
 * in onActivityResult, and tags are removed by long press after a confirm dialog. The title bar's
 * right text runs the VIP check, renders tagged views to bitmaps, copies tag models back into the
 * publish data and finishes with that data as JSON.
 */
package com.lorrofen.flow.tool.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.tool.adapter.MarkBrandViewPagerAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.widget.VipRechargeCard;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MarkBrandV2Fragment extends BaseFragment {

    @Bind(R.id.layout_content_view)
    RelativeLayout mContentView;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.nvsLiveWindow)
    GLMediaPreviewView previewVideoLiveWindow;
    @Bind(R.id.layout_video_tag_container)
    DragTagContainerView videoTagContainer;
    @Bind(R.id.text_tip_click_mark_brand)
    TextView textTipClickMarkBrand;
    @Bind(R.id.text_tip_slide_see_more)
    TextView textTipSlideSeeMore;

    // 发布信息数据
    private SendFeedInfoData sendFeedInfo;
    /**
     * Set once in loadMediaByType and read by every later picture-or-video branch; any type other
     * than PICTURE is handled as video.
     */
    private ItemMedia.MediaType mediaType;
    private List<ItemPictureInfo> pictureInfos;
    /**
     * One inflated page per picture, index-aligned with pictureInfos, so page i's tag container
     * belongs to picture i; stays null in video mode.
     */
    private List<View> pictureViews;
    // 以下视频处理相关的数据

    private VlogEditManager vlogEditManager;
    /**
     * Data source list for the video editor, reused and cleared in setupVideoPreview so it holds
     * exactly one clip.
     */
    private List<MultiMediaData> multiMediaDataList;
    private MultiMediaDataSourceViewAdapter multiMediaAdapter;
    /**
     * Empty lists that the adapter fills in setupVideoPreview and that are then handed to the
     * preview view, as effectProcessors is.
     */
    private List<IMediaRenderer> mediaRenderers;
    private List<IEffectProcessor> effectProcessors;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mark_brand_v2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views are bound before setupTitleBar and loadMediaByType, which both use them.
        ButterKnife.bind(this, view);
        String sendFeedInfoStr = getActivity().getIntent().getStringExtra("key_send_feed_info");
        // Gson parses the extra "key_send_feed_info"; loadMediaByType reads the result without a
        // null check, so the intent is expected to carry it.
        sendFeedInfo = JsonUtils.getPlainGson().fromJson(sendFeedInfoStr, SendFeedInfoData.class);
        setupTitleBar();
        loadMediaByType();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only video mode shows the preview, so in picture mode neither the preview nor the editor
        // is paused.
        if (previewVideoLiveWindow.getVisibility() != View.VISIBLE) {
            return;
        }
        if (null != previewVideoLiveWindow) {
            previewVideoLiveWindow.onPause();
        }
        if (null != vlogEditManager) {
            vlogEditManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same visibility gate as onPause: the preview surface and the editor resume only when
        // video mode made the preview visible.
        if (previewVideoLiveWindow.getVisibility() != View.VISIBLE) {
            return;
        }
        if (null != previewVideoLiveWindow) {
            previewVideoLiveWindow.onResume();
        }
        if (null != vlogEditManager) {
            vlogEditManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Both are released in every mode; vlogEditManager stays null when no video editor was
        // built.
        super.onDestroy();
        if (null != previewVideoLiveWindow) {
            previewVideoLiveWindow.onDestroy();
        }
        if (null != vlogEditManager) {
            vlogEditManager.onDestroy();
        }
    }

    private void setupTitleBar() {
        getTitleBar2().setTitle(ResourceUtils.getString(R.string.text_mark_brand));
        getTitleBar2().getLeftIcon().setVisibility(View.GONE);
        getTitleBar2().getRightText().setText(ResourceUtils.getString(R.string.text_complete));
        getTitleBar2().getRightText().setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        // 完成编辑
        RxView.clicks(getTitleBar2().getRightText()).throttleFirst(5L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                // Complete flow: stop if the VIP dialog was shown, otherwise prepare the brand
                // temp cache, save tagged picture bitmaps, capture the video tag overlay, then
                // return the result.
                if (checkBrandVipLimit()) {
                    return;
                }
                // Ensures the brand temp cache path exists, then clears it with deleteRecursively
                // before this round of saving.
                File file = new File(PathConfig.brandTempCachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileUtils2.deleteRecursively(file);
                saveTaggedPictures();
                // Yields an empty string unless this is video mode with at least one tag;
                // finishWithResult passes it on either way.
                String taggedVideoCover = captureTaggedVideoCover();
                finishWithResult(taggedVideoCover);
            }
        });
    }

    /**
     * 检测非会员用户是否添加了高级商标，是则弹出开通会员提示
     *
     * @return 需要开通会员返回true，否则返回false
     */
    private boolean checkBrandVipLimit() {
        // In picture mode only the page the pager currently shows is scanned; tags on other pages
        // are not checked here.
        if (mediaType == ItemMedia.MediaType.PICTURE) {
            DragTagContainerView dragTagContainerView = (DragTagContainerView) pictureViews.get(mViewPager.getCurrentItem()).findViewById(R.id.tag_container);
            List<ItemFeedDataEntity.BrandTag> tagModels = dragTagContainerView.getTagModels();
            // A null tag list counts as no tags and passes; the first tag with brand style 1 from
            // a non-VIP user opens the recharge dialog and ends the scan.
            if (tagModels != null) {
                for (ItemFeedDataEntity.BrandTag brandTag : tagModels) {
                    if ((brandTag.getBrandStyle() == 1) && !FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().isVipUser()) {
                        VipRechargeCard.showDialog(getActivity(), VipRechargeCard.Type.TYPE_BRAND);
                        return true;
                    }
                }
            }
        } else {
            // Video mode applies the same rule to every tag in the single overlay container.
            List<ItemFeedDataEntity.BrandTag> tagModels = videoTagContainer.getTagModels();
            if (tagModels != null) {
                for (ItemFeedDataEntity.BrandTag brandTag : tagModels) {
                    if ((brandTag.getBrandStyle() == 1) && !FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().isVipUser()) {
                        VipRechargeCard.showDialog(getActivity(), VipRechargeCard.Type.TYPE_BRAND);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据媒体类型，调整界面显示
     */
    private void loadMediaByType() {
        // Any media type other than PICTURE, null included, takes the video path.
        mediaType = sendFeedInfo.getMediaType();
        if (mediaType == ItemMedia.MediaType.PICTURE) {
            setupPictureMode();
        } else {
            setupVideoMode();
        }
    }

    /**
     * 图片模式
     */
    private void setupPictureMode() {
        pictureInfos = sendFeedInfo.getAfterHandlePaths();
        // The content area takes its aspect ratio from the first picture only, as "width:height";
        // a 1080 by 1440 image gives "1080:1440".
        if (CollectionUtils.hasNonEmptyFirst(pictureInfos)) {
            MediaSizeInfo mediaSizeInfo = AlbumPhotoUtils.getImageSize(pictureInfos.get(0).getFilePath());
            ((ConstraintLayout.LayoutParams)mContentView.getLayoutParams()).dimensionRatio = mediaSizeInfo.getWidth() + ":" + mediaSizeInfo.getHeight();
        }
        // Every page is inflated up front and also passed to the adapter, so the save methods can
        // reach each picture's tag container by index.
        pictureViews = new ArrayList<>();
        for (int i = 0; i < pictureInfos.size(); i++) {
            pictureViews.add(ViewUtils.inflateLayoutFromApp(R.layout.item_view_pager_mark_brand));
        }
        MarkBrandViewPagerAdapter adapter = new MarkBrandViewPagerAdapter(getActivity(), pictureViews, sendFeedInfo.getAfterHandlePaths());
        mViewPager.setAdapter(adapter);
        textTipClickMarkBrand.setText(R.string.text_click_photo_to_mark_brand);
        // The swipe hint is shown only for two or more pictures.
        textTipSlideSeeMore.setVisibility(pictureInfos.size() > 1 ? View.VISIBLE : View.GONE);
        // Hiding the preview here also makes onPause and onResume skip the preview and editor.
        previewVideoLiveWindow.setVisibility(View.GONE);
        videoTagContainer.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * 视频模式
     */
    private void setupVideoMode() {
        // Runs first because it overwrites the clip's width and height with the metadata display
        // size, which the ratio below reads; a display size of 720 by 1280 gives "720:1280".
        setupVideoPreview();
        VideoClipInfoData videoClipInfoData = sendFeedInfo.getVideoClipInfoData();
        if (videoClipInfoData != null) {
            ((ConstraintLayout.LayoutParams)mContentView.getLayoutParams()).dimensionRatio = videoClipInfoData.getWidth() + ":" + videoClipInfoData.getHeight();
        }
        // Tapping the overlay opens brand search while fewer than five tags exist, and the chosen
        // brand returns through onActivityResult; at five or more a toast appears instead.
        videoTagContainer.setOnClickListener(v -> {
            // 标签数量未满时才可继续添加
            if (videoTagContainer.getTagCount() < 5) {
                AddBrandSearchActivity.start(getActivity());
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.text_most_mark_tag_count));
            }
        });
        // Saved video brands are set as models first; initTags is posted to the container's queue
        // so it runs after the current setup pass.
        videoTagContainer.setNewTagModels(sendFeedInfo.getVideoBrands());
        videoTagContainer.post(() -> videoTagContainer.initTags(true, true, new DragTagViewGroup.TagClickListener() {
            @Override
            public void onTagClick(DragTagViewGroup tag, ItemFeedDataEntity.BrandTag tagModel) {

            }

            @Override
            public void onTagLongPress(DragTagViewGroup tag) {
                // Tag taps do nothing; a long press asks before deleting the tag from the overlay.
                confirmDeleteTag(videoTagContainer, tag);
            }
        }));
        textTipClickMarkBrand.setText(R.string.text_click_video_to_mark_brand);
        textTipSlideSeeMore.setVisibility(View.GONE);
        previewVideoLiveWindow.setVisibility(View.VISIBLE);
        videoTagContainer.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    private void finishWithResult(String taggedVideoCover) {
        // A detached fragment has no activity to take a result, so nothing is saved or finished.
        if (getActivity() == null) {
            return;
        }
        // Copies on-screen tag models into sendFeedInfo before it is serialized;
        // saveTagsToPictures returns at once when there are no picture pages.
        if (mediaType == ItemMedia.MediaType.PICTURE) {
            saveTagsToPictures();
        } else {
            saveVideoBrands();
        }
        saveTagsToPictures();
        Intent intent = new Intent();
        // The whole publish data goes back as JSON, with the tags copied into it above.
        intent.putExtra("key_intent_brands_result", JsonUtils.getPlainGson().toJson(sendFeedInfo));
        // 如果是视频，则设置带有标签图层的图片地址
        intent.putExtra("key_intent_with_brand_video_path", taggedVideoCover);
        // The result is RESULT_OK in both modes; the cover path is empty for pictures or for a
        // video without tags.
        getActivity().setResult(FragmentActivity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for request code 8194 is handled; the chosen brand arrives
        // as a Serializable extra.
        if (requestCode == 8194
                && resultCode == FragmentActivity.RESULT_OK && data != null) {
            ItemBrandInfoData brandInfoData = (ItemBrandInfoData) data.getSerializableExtra("key_intent_selected_brand");
            // Picture mode adds the tag to the page currently shown, found through the
            // index-aligned pictureViews list.
            if (mediaType == ItemMedia.MediaType.PICTURE) {
                DragTagContainerView dragTagContainerView = (DragTagContainerView) pictureViews.get(mViewPager.getCurrentItem()).findViewById(R.id.tag_container);
                dragTagContainerView.addTag(brandInfoData.getBrandName(), brandInfoData.getBrandType(), new DragTagViewGroup.TagClickListener() {
                    @Override
                    public void onTagClick(DragTagViewGroup tag, ItemFeedDataEntity.BrandTag tagModel) {

                    }

                    @Override
                    public void onTagLongPress(DragTagViewGroup tag) {
                        // The listener captures this page's container, so a later long press
                        // deletes from that page even after the user swipes away.
                        confirmDeleteTag(dragTagContainerView, tag);
                    }
                });
            } else {
                videoTagContainer.addTag(brandInfoData.getBrandName(), brandInfoData.getBrandType(), new DragTagViewGroup.TagClickListener() {
                    @Override
                    public void onTagClick(DragTagViewGroup tag, ItemFeedDataEntity.BrandTag tagModel) {

                    }

                    @Override
                    public void onTagLongPress(DragTagViewGroup tag) {
                        confirmDeleteTag(videoTagContainer, tag);
                    }
                });
            }
        }
    }

    /**
     * 确认删除标签
     *
     * @param tagContainer     标签所在容器
     * @param deleteTagGroup 需要删除的标签
     */
    private void confirmDeleteTag(DragTagContainerView tagContainer, DragTagViewGroup deleteTagGroup) {
        // Only the positive button removes the tag, after dismissing the dialog.
        new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setCancelable2(false).setMessage(ResourceUtils.getString(R.string.text_confirm_delete_tag))
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener(((dialog, which) -> {
                    dialog.dismiss();
                    tagContainer.removeTag(deleteTagGroup);
                }))
                .build().show();

    }

    /**
     * 保存图片标签信息
     */
    private void saveTagsToPictures() {
        // Returns at once in video mode, where pictureViews is never created.
        if (CollectionUtils.isEmpty(pictureViews)) {
            return;
        }
        for (int i = 0; i < pictureViews.size(); i++) {
            DragTagContainerView dragTagContainerView = (DragTagContainerView) pictureViews.get(i).findViewById(R.id.tag_container);
            // Relies on pictureViews and getAfterHandlePaths having the same order and length,
            // which holds because setupPictureMode builds one page per entry of that list.
            ItemPictureInfo pictureInfo = sendFeedInfo.getAfterHandlePaths().get(i);
            pictureInfo.setBrands(dragTagContainerView.getTagModels());
        }
    }

    /**
     * 保存视频标签到实体
     */
    private void saveVideoBrands() {
        // Replaces the stored video brands with whatever the overlay holds now, even an empty or
        // null list.
        sendFeedInfo.setVideoBrands(videoTagContainer.getTagModels());
    }

    /**
     * 保存打好商标标签的图片
     */
    private void saveTaggedPictures() {
        if (mViewPager == null) {
            return;
        }
        // 是图片格式，而且有图片
        if (sendFeedInfo.getMediaType() == ItemMedia.MediaType.PICTURE && !CollectionUtils.isEmpty(sendFeedInfo.getAfterHandlePaths())) {
            // Pages whose tag container has no child views are skipped, so only tagged pictures
            // produce a bitmap.
            for (int i = 0; i < pictureViews.size(); i++) {
                View view = pictureViews.get(i);
                DragTagContainerView tagContainerView = (DragTagContainerView) view.findViewById(R.id.tag_container);
                if (tagContainerView.getChildCount() == 0) {
                    continue;
                }
                // Tags are locked while the whole page, picture and tags together, is drawn into a
                // bitmap.
                tagContainerView.lockTags();
                Bitmap viewBitmap = BitmapSaveUtils.viewToBitmap(view);
                if (viewBitmap != null) {
                    tagContainerView.unlockTags();
                    // Writing the file is handed to a background thread and not awaited before the
                    // caller goes on.
                    ThreadUtils.runInBackground(() -> FeedToolUtils.saveBrandBitmap(viewBitmap));
                }
            }
        }
    }

    /**
     * 保存带有标签的图层图片
     *
     * @return 保存的文件路径
     */
    private String captureTaggedVideoCover() {
        // Stays the empty string for picture mode, for a video without tags, or when the container
        // is absent.
        String tagCoverSavePath = "";
        if (videoTagContainer == null) {
            return tagCoverSavePath;
        }
        // 是视频格式，而且有标签
        if (!CollectionUtils.isEmpty(videoTagContainer.getTagModels()) && sendFeedInfo.getMediaType() == ItemMedia.MediaType.VIDEO) {
            // 设置透明
            videoTagContainer.setBackgroundResource(R.color.transparent);
            // With the background set transparent just above and tags locked, the snapshot holds
            // only the tag layer.
            videoTagContainer.lockTags();
            Bitmap viewBitmap = BitmapSaveUtils.viewToBitmap(videoTagContainer);
            videoTagContainer.unlockTags();
            // The PNG gets a random UUID name under the image cache path, so repeated captures do
            // not overwrite each other.
            tagCoverSavePath = BitmapSaveUtils.saveBitmapPng(viewBitmap, UUID.randomUUID().toString(), PathConfig.imageCachePath);
        }
        return tagCoverSavePath;
    }

    /**
     * 视频预览部分
     */
    private void setupVideoPreview() {
        // Without clip info no preview or editor is built, which leaves vlogEditManager null for
        // the lifecycle methods.
        VideoClipInfoData videoClipInfoData = sendFeedInfo.getVideoClipInfoData();
        if (videoClipInfoData == null) {
            return;
        }
        String videoLocalPath = videoClipInfoData.getVideoLocalPath();
        // An empty clip path falls back to the original file path, and the chosen path is written
        // back into the clip info.
        if (TextUtils.isEmpty(videoLocalPath)) {
            videoLocalPath = sendFeedInfo.getOriginFilePath();
        }
        videoClipInfoData.setVideoLocalPath(videoLocalPath);
        videoClipInfoData.setMIsOriginSize(true);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewVideoLiveWindow.getLayoutParams();
        previewVideoLiveWindow.setZOrderMediaOverlay(true);
        VideoMetadataReader metadataReader = new VideoMetadataReader(videoClipInfoData.getVideoLocalPath());
        // Display width and height from the file's metadata replace whatever the intent carried,
        // and setupVideoMode's ratio reads these values.
        videoClipInfoData.setWidth(metadataReader.getDisplayWidth());
        videoClipInfoData.setHeight(metadataReader.getDisplayHeight());
        sendFeedInfo.setVideoClipInfoData(videoClipInfoData);
        // The preview view is sized from the metadata's preview dimensions, while the clip info
        // keeps the display dimensions.
        params.width = metadataReader.getPreviewWidth();
        params.height = metadataReader.getPreviewHeight();
        previewVideoLiveWindow.setLayoutParams(params);
        if (multiMediaDataList == null) {
            multiMediaDataList = new ArrayList<>();
        }
        // Cleared so the list holds only the clip built below, even if this method ran before.
        multiMediaDataList.clear();
        // 构建视频数据源
        MultiMediaData multiMediaData = new MultiMediaData();
        multiMediaData.width = metadataReader.getDisplayWidth();
        multiMediaData.height = metadataReader.getDisplayHeight();
        multiMediaData.path = videoLocalPath;
        multiMediaData.type = 1;
        MultiDataSourceUtil.initVideoByPath(multiMediaData);
        // Start and end are set after initVideoByPath runs, so the clip's trim range from the clip
        // info ends up on the data source.
        multiMediaData.start = videoClipInfoData.getStartTime();
        multiMediaData.end = videoClipInfoData.getEndTime();
        multiMediaDataList.add(multiMediaData);
        multiMediaAdapter = new MultiMediaDataSourceViewAdapter(true);
        // One adapter instance is shared by the editor and, below, by the preview view.
        vlogEditManager = new VlogEditManager(multiMediaAdapter);
        // Frame rate 30, audio change type 0 and looping off are fixed here; replay is done by
        // hand in onPlayEnd.
        vlogEditManager.setFrameRate(30);
        vlogEditManager.setMultiMediaData(multiMediaDataList);
        vlogEditManager.setLooping(false);
        vlogEditManager.setAudioChangeType(0);
        previewVideoLiveWindow.setMultiMediaDataSourceViewAdapter(multiMediaAdapter);
        previewVideoLiveWindow.setCanMeasure(false);
        previewVideoLiveWindow.setGlClearColor(0.102f, 0.102f, 0.102f, 0.0f);
        // 设置数据渲染器
        mediaRenderers = new ArrayList<>();
        // 设置特效处理器
        effectProcessors = new ArrayList<>();
        // The adapter fills both empty lists, which the preview view then receives.
        multiMediaAdapter.buildProcessorsAndRenderers(effectProcessors, mediaRenderers, true);
        previewVideoLiveWindow.setMediaRenderers(mediaRenderers);
        previewVideoLiveWindow.setEffectProcessor(effectProcessors);
        vlogEditManager.setMultiMediaStateEventListener(new MultiMediaStateEventListener() {
            @Override
            public void onIndexChanged(int index, int repeatIndex) {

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

            @Override
            public void onPlayEnd() {
                // At the end of playback the editor seeks to zero and starts again, so the preview
                // keeps repeating while looping stays off.
                vlogEditManager.seek(0L);
                vlogEditManager.start();
            }
        });
    }
}

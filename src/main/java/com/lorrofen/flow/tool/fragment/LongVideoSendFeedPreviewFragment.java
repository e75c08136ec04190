/*
 * Shows a long video as a list of preview rows, then posts it as a feed. initViews builds one
 * LongVideoSendData that this fragment and both preview models share, wires the list and click
 * handlers, then reads the send info from the activity intent. A square cover is loaded from the
 * local video path, saved as a JPEG in the background, and its path is written back through
 * updateCoverPath. On submit, the cover path goes to OssManager with a random key; the resulting
 * URL, or an empty one, flows into buildSendFeedData and FeedToolUtils.sendFeed.
 */
package com.lorrofen.flow.tool.fragment;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ImageFileUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.LongVideoSendData;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.schema.MainPageJumpType;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.tool.adapter.SendFeedPreviewAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendLongVideoInfoModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendLongVideoWatchModel;
import com.lorrofen.flow.tool.mvp.model.preview.SendFeedPreviewModel;
import com.lorrofen.flow.tool.mvp.view.preview.LongVideoSubmitSuccessView;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class LongVideoSendFeedPreviewFragment extends BaseFragment {

    @Bind(R.id.recyclerView_feed_preview)
    RecyclerView recyclerViewFeedPreview;

    @Bind(R.id.text_send_submit)
    TextView textSendSubmit;

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    // 假的封面(播放第一张图片)
    @Bind(R.id.image_fake_video_cover)
    ImageView imageFakeVideoCover;

    @Bind(R.id.layout_long_video_submit_success)
    LongVideoSubmitSuccessView submitSuccessView;

    private SendFeedPreviewAdapter adapter;
    private LongVideoSendData sendData;
    /**
     * Created in initData from the local video path. buildFeedVod reads the display width and
     * height from it, so initData must run before any submit.
     */
    private VideoMetadataReader videoInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_send_feed_preview;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Binding has to come first, because setupViews touches the bound views. sendData and
        // adapter are created before setupViews and initData because both use them.
        ButterKnife.bind(this, rootView);
        sendData = new LongVideoSendData();
        adapter = new SendFeedPreviewAdapter();
        textSendSubmit.setText(ResourceUtils.getString(R.string.text_contribute));
        // The title bar's back icon and the system back key share closePage, so both cancel OSS
        // work the same way.
        customTitleBarItem.getLeftIcon().setOnClickListener(v -> closePage());
        setupViews();
        initData();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Called with the saved JPEG path from the cover loader. It returns early if initViews has not
     * yet created the adapter. Otherwise it stores the path in the shared clip info, where
     * submitFeed later reads it, and passes the same path to adapter.updateKeyword.
     */
    public void updateCoverPath(String imagePath) {
        if (adapter == null) {
            return;
        }
        final VideoClipInfoData videoClipInfoData = sendData.getVideoClipInfoData();
        videoClipInfoData.setVideoCoverFilePath(imagePath);
        sendData.setVideoClipInfoData(videoClipInfoData);
        adapter.updateKeyword(imagePath);
    }

    /**
     * Walks every adapter row and, for each ItemSendLongVideoInfoModel, appends a tag carrying
     * only the brand name. It creates the brand list on first use. Nothing filters duplicates, so
     * adding one brand twice gives two tags. Each matching row is refreshed by its index.
     */
    public void addBrandTag(ItemBrandInfoData data) {
        final List<SendFeedPreviewModel> previewModels = adapter.getData();
        for (int i = 0; i < previewModels.size(); i++) {
            final SendFeedPreviewModel model = previewModels.get(i);
            if (model instanceof ItemSendLongVideoInfoModel) {
                ItemFeedDataEntity.BrandTag brandTag = new ItemFeedDataEntity.BrandTag();
                brandTag.setBrandName(data.getBrandName());
                SendFeedInfoData sendFeedInfoData = ((ItemSendLongVideoInfoModel) model).getSendFeedInfoData();
                if (sendFeedInfoData.getVideoBrands() == null) {
                    sendFeedInfoData.setVideoBrands(new ArrayList<>());
                }
                sendFeedInfoData.getVideoBrands().add(brandTag);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Finishes the activity, cancels OSS tasks and clears their cache, then calls the adapter's
     * preview method. This order runs on both back paths.
     */
    final void closePage() {
        ActivityLauncher.finishWithMainAnim(getActivity());
        OssManager.cancelTaskAndClearCache();
        adapter.playLongVideoPreview();
    }

    private void setupViews() {
        // Starts with an empty list so that initData can add its two models to the list returned
        // by adapter.getData().
        adapter.setData(new ArrayList<>());
        recyclerViewFeedPreview.setHasFixedSize(true);
        recyclerViewFeedPreview.setItemAnimator(null);
        recyclerViewFeedPreview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFeedPreview.setAdapter(adapter);
        // throttleFirst passes the first click and drops any further clicks within the next 2
        // seconds.
        RxView.clicks(textSendSubmit).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        submitFeed();
                    }
                });
        // Sizes the cover as a square as wide as the screen. The cast requires the image's parent
        // to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageFakeVideoCover.getLayoutParams();
        params.width = ViewUtils.getAppScreenWidth();
        params.height = ViewUtils.getAppScreenWidth();
        imageFakeVideoCover.setLayoutParams(params);
        // The success view's close button only finishes the activity. Unlike closePage, it does
        // not cancel OSS tasks.
        submitSuccessView.getImageClosePage().setOnClickListener(v -> ActivityLauncher.finishWithMainAnim(getActivity()));
        // Clicks closer than 1000 ms apart are ignored. The route opens the current user's profile
        // on its video tab, with jump type ALWAYS.
        FeedViewUtils.setIntervalClickListener(submitSuccessView.getTextGotoProfileButton(), 1000, v -> {
            String schema = "flowlocal://user_profile?user_id=" + UserUtils.getCurrentUserId2() + "&tab=video";
            SchemeInfo schemaParams = new SchemeInfo.SchemeBuilder(schema).setJumpType(MainPageJumpType.ALWAYS).build();
            SchemeRouter.route(getActivity(), schemaParams);
        });
        // On every scroll event, the adapter refreshes the long video info row.
        recyclerViewFeedPreview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                adapter.refreshLongVideoInfo();
            }
        });
    }

    /**
     * Two guards each show a toast and stop. The first checks the adapter's info validity; the
     * second treats an empty video object key as an unfinished upload. The progress dialog opened
     * after them is dismissed only in sendFeed's callbacks.
     */
    private void submitFeed() {
        if (!adapter.isLongVideoInfoValid()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_input_fully_info_tip));
            return;
        }

        if (TextUtils.isEmpty(sendData.getVideoObjectKey())) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_video_not_upload_complete));
            return;
        }
        showProgressDialog(ResourceUtils.getString(R.string.text_long_video_send_ing));
        String imagePath = sendData.getVideoClipInfoData().getVideoCoverFilePath();
        // A fresh UUID per submit gives each cover transfer its own key.
        String savePathKey = UUID.randomUUID().toString();
        // onResult sends the feed with the returned URL. If onDone runs instead, the feed is sent
        // with an empty cover URL.
        OssManager.download(OssFileServerType.VIDEO_COVER, imagePath, savePathKey, new SimpleCallback() {
            @Override
            public void onResult(String url) {
                sendFeed(url);
            }

            @Override
            public void onDone() {
                sendFeed("");
            }
        });
    }

    /**
     * Both outcomes dismiss the progress dialog. Success reveals the submit success view over the
     * page, while failure only shows a toast.
     */
    private void sendFeed(String imageUrl) {
        FeedToolUtils.sendFeed(buildSendFeedData(imageUrl),
                response -> {
                    dismissProgressDialog();
                    submitSuccessView.setVisibility(View.VISIBLE);
                },
                v -> {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_video_send_fail));
                    dismissProgressDialog();
                });
    }

    private ItemPrepareSendFeedData buildSendFeedData(String videoCoverPath) {
        ItemPrepareSendFeedData data = new ItemPrepareSendFeedData();
        data.setDataHandler(new ItemPrepareSendFeedData.DataHandler());
        data.setFeedType(2);
        data.setFeedPostDeviceInfo(FeedToolUtils.createDeviceInfo());
        RecChannelsResponse.Channel channel = sendData.getChannel();
        // When no channel has been chosen, -1 is sent as the channel id.
        int channelId = channel == null ? -1 : channel.getChannelId();
        data.setCustomChannelId(channelId);
        data.setSendPostFeedVod(buildFeedVod(videoCoverPath));
        data.setContent(sendData.getTitle());
        return data;
    }

    /**
     * imagePath is the cover URL from submitFeed, not a local file. Width and height come from
     * videoInfo, while the EXIF values come from a second reader opened on the same local path.
     */
    private ItemFeedDataEntity.FeedVod buildFeedVod(String imagePath) {
        ItemFeedDataEntity.FeedVod feedVod = new ItemFeedDataEntity.FeedVod();
        VideoClipInfoData clipInfoData = sendData.getVideoClipInfoData();
        feedVod.setCover(imagePath);
        feedVod.setVideoPath(sendData.getVideoObjectKey());
        feedVod.setWidth(videoInfo.getDisplayWidth());
        feedVod.setHeight(videoInfo.getDisplayHeight());
        feedVod.setBrands(sendData.getBrandTags());
        feedVod.setInformation(sendData.getInformation());
        long totalMilliseconds = clipInfoData.getVideoDuration(); // 单位毫秒
        // Integer division truncates: 90500 ms becomes 90 seconds.
        long durationSecond = totalMilliseconds / 1000;
        feedVod.setDuration(durationSecond);
        VideoMetadataReader reader = new VideoMetadataReader(clipInfoData.getVideoLocalPath());
        ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = new ItemPrepareSendFeedData.FeedExifInfo();
        // 取宽高的小值
        int resolution = feedVod.getWidth() > feedVod.getHeight() ? feedVod.getHeight() : feedVod.getWidth();
        feedExifInfo.setFrameRatio(reader.getFrameCount());
        // For a display size of 1920 by 1080 the resolution is 1080. When width equals height, the
        // width is used.
        feedExifInfo.setResolution(resolution); //取宽或者高中较小的值
        // The reader's bitrate is cast to long, which drops any fraction.
        long videoSizeInBytes = (long) reader.getBitrate();
        // 以M为单位,再乘以1000以便得到整形之后的精度偏移
        float videoSizeInM = FormatUtils.toMegabytes(videoSizeInBytes) * 1000.0F;
        // If toMegabytes returned 2.5, the product is 2500 and 2500 is stored. Digits beyond the
        // third decimal are cut off by the int cast.
        feedExifInfo.setCodeRatio((int) videoSizeInM);
        Location videoLocation = reader.getLocation();
        // A video without location metadata leaves the shooting latitude and longitude unset.
        if (videoLocation != null) {
            feedExifInfo.setShootLatitude(videoLocation.getLatitude());
            feedExifInfo.setShootLongitude(videoLocation.getLongitude());
        }
        feedVod.setExifInfo(feedExifInfo);
        return feedVod;
    }

    /**
     * The activity must still be alive. Its intent must carry JSON for SendFeedInfoData under
     * "key_send_feed_info", including clip info, because the local video path read from it drives
     * videoInfo and the cover load.
     */
    private void initData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        SendFeedInfoData sendFeedInfoData = JsonUtils.getPlainGson().fromJson(
                getActivity().getIntent().getStringExtra("key_send_feed_info"),
                SendFeedInfoData.class);
        videoInfo = new VideoMetadataReader(sendFeedInfoData.getVideoClipInfoData().getVideoLocalPath());
        final List<SendFeedPreviewModel> previewModels = adapter.getData();
        // The watch row is added first and the info row second, and both share the parsed info and
        // sendData. addBrandTag locates the info row by type, not by position.
        previewModels.add(new ItemSendLongVideoWatchModel(sendFeedInfoData, sendData));
        previewModels.add(new ItemSendLongVideoInfoModel(sendFeedInfoData, sendData));
        adapter.setData(previewModels);
        loadCoverImage(sendFeedInfoData);
    }

    /**
     * Returning false from both listener methods lets Glide go on with its usual handling. A
     * loaded image is still shown in the fake cover view, and a failure is handled by Glide's
     * defaults.
     */
    private void loadCoverImage(SendFeedInfoData sendFeedInfoData) {
        ImageLoader2.loadWithListener(imageFakeVideoCover, sendFeedInfoData.getVideoClipInfoData().getVideoLocalPath(), new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return handleResourceReady((Bitmap) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            public boolean handleResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // 在后台把封面保存为 JPEG 文件,再用其路径更新封面
                ThreadUtils.runCallable(() -> {
                            Bitmap bitmapCopy = Bitmap.createBitmap(resource);
                            // The file name is a hash of the current time in milliseconds, so each
                            // load writes a JPEG under a new name.
                            return ImageFileUtils.saveBitmap(HashUtils.hash("" + System.currentTimeMillis()),
                                    bitmapCopy, Bitmap.CompressFormat.JPEG);
                        },
                        path -> LongVideoSendFeedPreviewFragment.this.updateCoverPath(path));
                return false;
            }
        });
    }

}

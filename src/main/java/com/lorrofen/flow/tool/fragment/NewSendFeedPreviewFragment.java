/*
 * Drives the publish preview screen for a picture or video post. It reads a JSON-encoded
 * SendFeedInfoData from the activity intent, builds the section models (content, optional music,
 * address, optional goods, share channel, save-to-album) into a RecyclerView adapter, and lets the
 * host push edits back through its public setters. Submitting turns the shared sendFeedInfoData
 * into an ItemPrepareSendFeedData, stores it through the prepare-send provider, clears the draft
 * and opens the main tab. Back opens a dialog that either saves a draft (copying media to draft
 * paths and serialising the info into SharedPreferences) or discards it, then exits to the page
 * given by fromPageType.
 */
package com.lorrofen.flow.tool.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.FeedItemClickShowEvent;
import com.lorrofen.flow.data.event.FeedSendCloseEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.provider.PrepareSendFeedDataProvider;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nearbyschool.view.NearSchoolHomeActivity;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.tool.adapter.SendFeedPreviewAdapter;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedAppendAddressModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedAppendMusicModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedContentModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedRelationGoodsModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedSaveToAlbumModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedShareModel;
import com.lorrofen.flow.tool.mvp.model.preview.SendFeedPreviewModel;
import com.lorrofen.flow.tool.publish.SendFeedHelper;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.EmojiUtils;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 发布预览页
 */
public class NewSendFeedPreviewFragment extends BaseFragment {

    /**
     * Views below are filled by ButterKnife.bind in initView and must not be touched before it
     * runs.
     */
    @Bind(R.id.recyclerView_feed_preview)
    RecyclerView recyclerViewFeedPreview;
    @Bind(R.id.text_send_submit)
    TextView textSendSubmit;
    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    /**
     * Provider that receives the built send data in sendFeed and is looked up by post id in
     * onCoverChanged and onVideoClipChanged.
     */
    private PrepareSendFeedDataProvider prepareDataProvider;
    /**
     * Preferences file holding the draft flag and the serialised draft JSON; written on
     * save-and-exit and wiped by clearDraftPreferences.
     */
    SharedPreferences draftPreferences;
    /**
     * Set in buildPreviewModels to the info's own goods list when one exists, so updateGoods
     * refills that same list object in place.
     */
    private List<ItemGoodsInfoData> goodsInfoList;

    /**
     * The single mutable post state; every section model holds a reference to it, and sendFeed and
     * the dialogs read it.
     */
    SendFeedInfoData sendFeedInfoData;

    /**
     * Holds the section models; previewHelper wraps it to apply topic, label and picture edits and
     * to build the send data.
     */
    SendFeedPreviewAdapter previewAdapter;
    SendFeedHelper previewHelper;

    /**
     * Same list instance as previewAdapter.getData(), so adding to it adds rows to the adapter.
     */
    private List<SendFeedPreviewModel> previewModels;

    /**
     * Read from the "key_back_send" extra; when true an existing sendFeedInfoData is kept instead
     * of being replaced by the intent's copy.
     */
    private boolean backFromSend;
    /**
     * Path received in applyEditResult and passed on to sendFeed and previewHelper.processVideo.
     */
    String savedPath;

    // 是否存在了草稿
    private boolean hasDraft;

    /**
     * With NONE, exitPage finishes the activity and opens the main tab; only "key_from_page" can
     * change the target.
     */
    private CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_send_feed_preview;
    }

    /**
     * Order matters here: views are bound first, setupViews installs the empty list that
     * previewModels later aliases, and the post data must be parsed before buildPreviewModels
     * reads it.
     */
    @Override
    protected void initView(View decorView, Bundle savedInstanceState) {
        ButterKnife.bind(this, decorView);
        // The isRegistered check keeps a repeat initView from registering this subscriber twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        previewAdapter = new SendFeedPreviewAdapter();
        previewHelper = new SendFeedHelper(previewAdapter);
        prepareDataProvider = FlowApplication.getSharedPreferenceProvider().getPrepareSendFeedDataProvider();
        draftPreferences = getActivity().getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);
        // A true flag means a draft was saved earlier; it changes how the clip data is restored
        // and is passed to the address and share models.
        hasDraft = draftPreferences.getBoolean("key_preview_feed_user_draft_flag", false);

        setupViews();

        backFromSend = getActivity().getIntent().getBooleanExtra("key_back_send", false);
        // Parsing is skipped only when returning from send with data already present; in every
        // other case the intent copy replaces the field.
        if (sendFeedInfoData == null || !backFromSend) {
            String sendInfo = getActivity().getIntent().getStringExtra("key_send_feed_info");
            sendFeedInfoData = JsonUtils.getPlainGson().fromJson(sendInfo, SendFeedInfoData.class);
            // With a draft, the original video JSON nested in the info is parsed and only its clip
            // data is copied over; the rest of that parsed copy is dropped.
            if (hasDraft && !TextUtils.isEmpty(sendFeedInfoData.getOriginalVideoJson())) {
                // The local variable shadows the field, so "this." is needed to reach the outer
                // object.
                SendFeedInfoData sendFeedInfoData = JsonUtils.getPlainGson().fromJson(this.sendFeedInfoData.getOriginalVideoJson(), SendFeedInfoData.class);
                if (sendFeedInfoData != null && sendFeedInfoData.getVideoClipInfoData() != null) {
                    this.sendFeedInfoData.setVideoClipInfoData(sendFeedInfoData.getVideoClipInfoData());
                }
            }
        }

        if (sendFeedInfoData != null) {
            // The submit handler refuses a video post while the video-generate flag stays false.
            sendFeedInfoData.setRefreshText(true);
            sendFeedInfoData.setVideoGenerate(false);

            // The removal list is emptied so no removals remain from an earlier visit.
            if (sendFeedInfoData.getRemoveList() != null) {
                sendFeedInfoData.getRemoveList().clear();
            }


            // 获取入口页面
            if (getActivity().getIntent().hasExtra("key_from_page")) {
                // The extra is read as a Serializable and cast to the enum.
                fromPageType = (CameraToolFromPageType) getActivity().getIntent().getSerializableExtra("key_from_page");
            }
            // Models are only built while the activity is alive and not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                previewModels = previewAdapter.getData();

                buildPreviewModels();
            }
        }
    }

    /**
     * The new intent replaces the activity's intent, so the getIntent() read below sees the new
     * "key_back_send" extra.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getActivity() != null)
            getActivity().setIntent(intent);
        // Hides the loading dialog opened by FeedItemClickShowEvent.
        dismissLoading();
        if (!TextUtils.isEmpty(intent.getStringExtra("key_send_feed_info"))) {
            backFromSend = getActivity().getIntent().getBooleanExtra("key_back_send", false);

            SendFeedInfoData infoData = JsonUtils.getPlainGson().fromJson(intent.getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Same rule as initView: the field keeps its old object only when returning from
                // send.
                if (sendFeedInfoData == null || !backFromSend)
                    this.sendFeedInfoData = infoData;

                if (sendFeedInfoData != null) {
                    sendFeedInfoData.setVideoGenerate(false);
                    // Unlike initView, refreshText is set to false on this path.
                    sendFeedInfoData.setRefreshText(false);

                    if (!backFromSend) {
                        // Each model holds its own reference to the post data, so every model is
                        // pointed at the new object before the full refresh.
                        for (int i = 0; i < previewModels.size(); i++) {
                            previewModels.get(i).setSendFeedInfoData(infoData);
                        }
                        previewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Hardware back goes through the same save or discard dialog as the title bar back icon.
     */
    @Override
    public void onBackPressed() {
        // 退出页面询问
        showExitDialog();
    }

    /**
     * Ignored before initView creates the adapter or when the text is empty; otherwise the text is
     * forwarded to previewHelper.addTopic.
     */
    public void updateLocalPath(String text) {
        if (previewAdapter == null || TextUtils.isEmpty(text)) {
            return;
        }
        previewHelper.addTopic(text);
    }

    /**
     * Ignored when the URL is empty or the id is 0; both values go to previewHelper.addAtFriend.
     */
    public void setMusicInfo(long musicId, String audioUrl) {
        if (previewAdapter == null || TextUtils.isEmpty(audioUrl) || musicId == 0) {
            return;
        }
        previewHelper.addAtFriend(musicId, audioUrl);
    }

    /**
     * Stores the place on the post data and passes it to the adapter so the address row updates.
     */
    public void setLocation(ItemAddressInfoData locationData) {
        if (previewAdapter == null || locationData == null) {
            return;
        }
        sendFeedInfoData.setSimpleFeedPlace(locationData);
        previewAdapter.setAddress(locationData);
    }

    /**
     * Copies the incoming goods into goodsInfoList, sets that list back on the shared post data
     * and refreshes the goods row.
     */
    public void updateGoods(SendFeedInfoData sendFeedInfoData) {
        if (previewAdapter == null || sendFeedInfoData == null) {
            return;
        }
        List<ItemGoodsInfoData> itemGoodsInfoDataList = sendFeedInfoData.getItemGoodsInfoDataList();
        if (goodsInfoList != null) {
            goodsInfoList.clear();
            goodsInfoList.addAll(itemGoodsInfoDataList);
        }
        this.sendFeedInfoData.setItemGoodsInfoDataList(goodsInfoList);
        previewAdapter.setGoodsInfo(this.sendFeedInfoData);
    }

    /**
     * Keeps savedPath for a later sendFeed and copies only the processed picture paths and brands
     * from the edit result before updating the label data.
     */
    public void applyEditResult(SendFeedInfoData modifyFeedInfo, String savedPath) {
        if (previewAdapter == null) {
            return;
        }
        this.savedPath = savedPath;
        sendFeedInfoData.setAfterHandlePaths(modifyFeedInfo.getAfterHandlePaths());
        sendFeedInfoData.setVideoBrands(modifyFeedInfo.getVideoBrands());

        previewHelper.updateLabelData(modifyFeedInfo);
    }

    private void setupViews() {
        // This empty list becomes previewModels in initView, so it must be installed before
        // buildPreviewModels runs.
        previewAdapter.setData(new ArrayList<>());
        recyclerViewFeedPreview.setHasFixedSize(true);
        // No item animator, so notifyItemChanged on the share row redraws without a change
        // animation.
        recyclerViewFeedPreview.setItemAnimator(null);
        recyclerViewFeedPreview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFeedPreview.setAdapter(previewAdapter);

        // 发布
        RxView.clicks(textSendSubmit)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    // Submit sequence on the click stream (throttled to the first tap per 3
                    // seconds): check video state, build and store the post, open the main tab,
                    // record comment shortcuts, clear the draft, then post the close event.
                    @Override
                    public void onCompleted() {
                        // 是否视频
                        boolean isVideo = sendFeedInfoData.getMediaType() == ItemMedia.MediaType.VIDEO;
                        // A video whose generate flag is still false only gets a toast; nothing is
                        // sent or cleared.
                        if (isVideo && !sendFeedInfoData.isVideoGenerate()) {
                            ToastUtils.show(R.string.video_cant_send_toast);
                            return;
                        }
                        // insertDb true stores the built data in the provider; saveToAlbum true
                        // lets the album copy run when the user enabled it.
                        sendFeed(savedPath, true, true);
                        MainTabActivity.start(ContextHolder.getContext(), false, false, true);
                        // 添加记录
                        EmojiUtils.recordCommentShortcuts(sendFeedInfoData.getSendFeedComment());
                        // 发送后清除草稿数据
                        clearDraftPreferences();
                        // Same close event that exitPage posts.
                        EventBus.getDefault().post(new FeedSendCloseEvent());
                    }
                });

        // back
        customTitleBarItem.getLeftIcon().setOnClickListener(v -> showExitDialog());

        // 渠道点击
        previewAdapter.setShareChannelListener(type -> {
            // Stores the chosen channel, then refreshes only the first share model found;
            // setUseDraft(false) is applied to it before notifyItemChanged at its index.
            sendFeedInfoData.setShareChanelType(type);
            List<SendFeedPreviewModel> models = previewAdapter.getData();
            for (int i = 0; i < models.size(); i++) {
                SendFeedPreviewModel model = models.get(i);
                if (model instanceof ItemSendFeedShareModel) {
                    ItemSendFeedShareModel shareModel = (ItemSendFeedShareModel) model;
                    shareModel.setSendFeedInfoData(sendFeedInfoData);
                    shareModel.setUseDraft(false);
                    previewAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }

    /**
     * 保存 退出 弹窗
     */
    final void showExitDialog() {
        // Builds the save or discard dialog, 165 dp tall, and wires its three buttons before
        // showing it.
        View view = ViewUtils.inflateLayout(getActivity(),
                R.layout.layout_dialog_send_save);
        final PopupDialog popupDialog = PopupDialog.showWithHeight(getActivity(), view, ViewUtils.dpToPxFromApp(165f), false);
        // 退出保存
        view.findViewById(R.id.save_and_exit).setOnClickListener(v -> {
            // Save-and-exit order: build the send data without storing it, move media paths to
            // draft locations, and only then serialise sendFeedInfoData, so the saved JSON points
            // at the draft copies.
            dismissDialog(popupDialog);
            // insertDb false means persistFeed fills the data handler but adds nothing to the
            // provider.
            sendFeed(savedPath, false, false);
            replaceDraftPicturePaths();
            replaceDraftVideoPaths();
            // The file copies started by the two replace methods run in the background, so this
            // JSON can be written before they finish.
            draftPreferences.edit().putBoolean("key_preview_feed_user_draft_flag", true)
                    .putString("key_preview_feed_user_draft", JsonUtils.getPlainGson().toJson(sendFeedInfoData)).apply();
            // Removes any prepared item stored under this post id, both here and on discard.
            FlowApplication.getSharedPreferenceProvider().getPrepareSendFeedDataProvider().removeItemFeedById(sendFeedInfoData.getId());
            exitPage();
        });
        // 退出不保存
        view.findViewById(R.id.not_save_and_exit).setOnClickListener(v -> {
            // Discard: wipe the draft preferences, delete the brand temp folders in the
            // background, clear the prepare cache, remove the prepared item, then exit.
            dismissDialog(popupDialog);
            clearDraftPreferences();
            clearTempFiles();
            FeedToolUtils.clearPrepareCache();
            FlowApplication.getSharedPreferenceProvider().getPrepareSendFeedDataProvider().removeItemFeedById(sendFeedInfoData.getId());
            exitPage();
        });
        // 继续编辑
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog(popupDialog));
        popupDialog.show();
        // Hides the soft keyboard, which may still be open from the content row.
        KeyboardUtils.hideSoftInput(getActivity(), recyclerViewFeedPreview);
    }

    // 关闭 动态弹窗
    private void dismissDialog(Dialog dialog) {
        // Dismisses only a dialog that is present and showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 退出到主页面
     */
    final void exitPage() {
        // Posts the close event, then routes by fromPageType; only the default branch finishes
        // this activity before opening the main tab.
        EventBus.getDefault().post(new FeedSendCloseEvent());

        if (fromPageType == CameraToolFromPageType.FROM_CITY_SCHOOL) {
            // 返回学校热拍
            NearSchoolHomeActivity.start(getActivity());
        } else if (fromPageType == CameraToolFromPageType.FROM_SUBJECT) {
            // 假如是 跳转到专题下面
            SubjectDetailActivity.startPage(getActivity());
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
            MainTabActivity.start(getActivity(), false, false);
        }
    }

    /**
     * 删除草稿数据
     */
    final void clearDraftPreferences() {
        // Two separate edits, applied in order: first every key is removed, then the flag is
        // written back as false.
        draftPreferences.edit().clear().apply();
        draftPreferences.edit().putBoolean("key_preview_feed_user_draft_flag", false).apply();
    }

    /**
     * 删除临时文件
     */
    final void clearTempFiles() {
        // Both brand temp folders are deleted off the main thread; the caller does not wait for
        // it.
        ThreadUtils.runInBackground(() -> {
            FileUtils.deleteFile(new File(PathConfig.brandTempCachePath));
            FileUtils.deleteFile(new File(PathConfig.brandTempCacheDraftPath));
        });
    }

    /**
     * Builds the send data from sendFeedInfoData: optional album saving, clip path sync, then
     * content, title, mentions, topics, place, brands, photos, statistics and goods, then
     * persistFeed.
     */
    final void sendFeed(String savedPath, boolean insertDb, boolean saveToAlbum) {
        // Picture album saving and cache clearing run as a background task, and only for picture
        // posts with album saving enabled and allowed.
        ThreadUtils.runVoidTask(subscriber -> {
            if (sendFeedInfoData.getMediaType() == ItemMedia.MediaType.PICTURE
                    && sendFeedInfoData.isSaveToAlbum() && saveToAlbum) {
                previewHelper.savePictures(sendFeedInfoData);
                previewHelper.clearCacheDirectory();
            }
        });
        // 拷贝文件
        if (sendFeedInfoData.isSaveToAlbum() && saveToAlbum) {
            // processVideo runs on the calling thread whenever album saving is enabled and
            // allowed; media type is not checked here.
            previewHelper.processVideo(sendFeedInfoData, savedPath);
        }
        // 视频裁减路径替换至视频本地路径
        onVideoClipChanged(sendFeedInfoData.getVideoClipInfoData());
        ItemPrepareSendFeedData fileData = previewHelper.buildSendFeedData(sendFeedInfoData);
        fileData.setContent(sendFeedInfoData.getSendFeedComment());
        // toStringSafe guards against a null feed title.
        fileData.setTitle(ResourceUtils.toStringSafe(sendFeedInfoData.getFeedTitle()));
        fileData.setTouchUserDetailList(sendFeedInfoData.getTouchUserDetailList());
        //处理话题重复
        fileData.setTopics(normalizeTopics(sendFeedInfoData.getTopicNameList()));
        fileData.setSimpleFeedPlace(sendFeedInfoData.getSimpleFeedPlace());
        // 品牌数据
        if (fileData.getSendPostFeedVod() != null) {
            fileData.getSendPostFeedVod().setBrands(sendFeedInfoData.getVideoBrands());
        }

        fileData.setSendPostPhotos(previewHelper.buildPhotoList(sendFeedInfoData));

        SendFeedStatisticsData sendFeedStatisticsData = sendFeedInfoData.getSendFeedStatisticsData();
        // Statistics are attached only when both exist; if no handler exists yet, fillDataHandler
        // later creates a new one without them.
        if (sendFeedStatisticsData != null && fileData.getDataHandler() != null) {
            fileData.getDataHandler().setSendFeedStatisticsData(sendFeedStatisticsData);
        }

        List<ItemGoodsInfoData> infoList = sendFeedInfoData.getItemGoodsInfoDataList();
        // Each goods entry keeps its id, title and first image URL; a null goods list gives an
        // empty list.
        List<ItemPrepareSendFeedData.GoodsData> goodsDataList = new ArrayList<>();
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                ItemPrepareSendFeedData.GoodsData goodsModel = new ItemPrepareSendFeedData.GoodsData();
                goodsModel.setGoodsId(infoList.get(i).id);
                goodsModel.setGoodsTitle(infoList.get(i).goodsTitle);
                goodsModel.setImgUrl(infoList.get(i).imageUrls.get(0));
                goodsDataList.add(goodsModel);
            }
        }
        fileData.setGoodsList(goodsDataList);
        // Saving a draft passes insertDb false, so only the data handler is filled.
        persistFeed(fileData, insertDb);
    }

    /**
     * Strips every '#' and space, trims, and drops duplicates through a HashSet, so order is not
     * kept; ["#cat#", "cat ", "#dog"] gives "cat" and "dog" in hash order, and "#" alone gives "".
     */
    private List<String> normalizeTopics(List<String> topicNameList) {
        Set<String> topicSet=new HashSet<>();
        for (String s : CollectionUtils.nullToEmpty(topicNameList)) {
            s =s.replace("#", "");
            s = s.replace(" ", "");
            topicSet.add(s.trim());
        }
        return new ArrayList<>(topicSet);
    }

    /**
     * A null argument is rebuilt from the post data; the handler is always filled, but storage
     * happens only when insertDb is true.
     */
    private void persistFeed(ItemPrepareSendFeedData fileData, boolean insertDb) {
        if (fileData == null) {
            fileData = previewHelper.buildSendFeedData(sendFeedInfoData);
        }
        fillDataHandler(fileData);
        if (insertDb) {
            prepareDataProvider.addItemPrepareSendFeedData(fileData);
        }
    }

    /**
     * 草稿 sd 路径替换
     */
    final void replaceDraftPicturePaths() {
        // The check passes if either path is non-null; each path is handled only when present.
        if (sendFeedInfoData.getCropPicturePath() != null || sendFeedInfoData.getFilterPicturePath() != null) {
            // Old paths are captured before the setters run, so the background copies read from
            // the original files.
            String oldCropPath = sendFeedInfoData.getCropPicturePath();
            String oldFilterPath = sendFeedInfoData.getFilterPicturePath();

            // 得到新的路径
            String newCropPath = oldCropPath == null ? null : oldCropPath.replace(ResourceUtils.getString(R.string.text_feed_path),
                    ResourceUtils.getString(R.string.text_brand_temp_cache_draft_path));
            // String.replace swaps every occurrence of the feed path string for the draft cache
            // path string.
            String newFilterPath = oldFilterPath == null ? null : oldFilterPath.replace(ResourceUtils.getString(R.string.text_feed_path),
                    ResourceUtils.getString(R.string.text_brand_temp_cache_draft_path));

            sendFeedInfoData.setCropPicturePath(newCropPath);
            sendFeedInfoData.setFilterPicturePath(newFilterPath);

            // The setters above already point the post data at the destinations; the copies
            // themselves run off the main thread.
            ThreadUtils.runInBackground(() -> {
                if (oldCropPath != null)
                    FileUtils.copyFile(oldCropPath, newCropPath);
                if (oldFilterPath != null)
                    FileUtils.copyFile(oldFilterPath, newFilterPath);
            });
        }

        // Each crop picture path is rewritten and copied the same way; a null file path ends the
        // whole method, so later entries and the processed paths are left unchanged.
        if (sendFeedInfoData.getCropPicturePaths() != null) {
            for (ItemPictureInfo itemPictureInfo : sendFeedInfoData.getCropPicturePaths()) {
                String path = itemPictureInfo.getFilePath();
                if (path == null) {
                    return;
                }
                String newCropPath = path.replace(ResourceUtils.getString(R.string.text_feed_path),
                        ResourceUtils.getString(R.string.text_brand_temp_cache_draft_path));

                itemPictureInfo.setFilePath(newCropPath);

                ThreadUtils.runInBackground(() -> FileUtils.copyFile(path, newCropPath));
            }
        }


        // Processed picture paths get the same rewrite and background copy, one task per picture.
        if (sendFeedInfoData.getAfterHandlePaths() != null) {
            for (ItemPictureInfo itemPictureInfo : sendFeedInfoData.getAfterHandlePaths()) {
                String path = itemPictureInfo.getFilePath();
                String newCropPath = path.replace(ResourceUtils.getString(R.string.text_feed_path),
                        ResourceUtils.getString(R.string.text_brand_temp_cache_draft_path));

                itemPictureInfo.setFilePath(newCropPath);

                ThreadUtils.runInBackground(() -> FileUtils.copyFile(path, newCropPath));
            }
        }
    }

    /**
     * 草稿 sd 路径替换
     */
    final void replaceDraftVideoPaths() {
        // Video and cover paths use different source strings: the local video swaps the camera
        // path, the cover swaps the video path, and both map to the draft video path.
        if (sendFeedInfoData.getVideoClipInfoData() != null && sendFeedInfoData.getVideoClipInfoData().getVideoLocalPath() != null) {
            String videoLocalPath = sendFeedInfoData.getVideoClipInfoData().getVideoLocalPath();
            if (videoLocalPath != null) {
                String newCropPath = videoLocalPath.replace(ResourceUtils.getString(R.string.text_camera_path),
                        ResourceUtils.getString(R.string.text_flow_draft_video_path));

                sendFeedInfoData.getVideoClipInfoData().setVideoLocalPath(newCropPath);

                ThreadUtils.runInBackground(() -> FileUtils.copyFile(videoLocalPath, newCropPath));
            }

            // The cover is handled whenever clip data and a local video path exist, and is copied
            // in the background like the video.
            String videoCoverFilePath = sendFeedInfoData.getVideoClipInfoData().getVideoCoverFilePath();
            if (videoCoverFilePath != null) {
                String newCropPath = videoCoverFilePath.replace(ResourceUtils.getString(R.string.text_flow_video_path),
                        ResourceUtils.getString(R.string.text_flow_draft_video_path));

                sendFeedInfoData.getVideoClipInfoData().setVideoCoverFilePath(newCropPath);

                ThreadUtils.runInBackground(() -> FileUtils.copyFile(videoCoverFilePath, newCropPath));
            }
        }
    }

    /**
     * 发布时
     * 额外数据填补
     */
    private void fillDataHandler(ItemPrepareSendFeedData prepareSendFeedData) {
        // Reuses the handler from the built data or creates one, then sets share channel, id, temp
        // file name, local video copy, first picture path and source.
        ItemPrepareSendFeedData.DataHandler dataHandler = prepareSendFeedData.getDataHandler();
        if (dataHandler == null)
            dataHandler = new ItemPrepareSendFeedData.DataHandler();

        // Stores the enum ordinal, e.g. 1 for the second channel constant, or -1 when no channel
        // was chosen.
        dataHandler.setShareChanelType(sendFeedInfoData.getShareChanelType() == null ? -1 : sendFeedInfoData.getShareChanelType().ordinal());
        //把详情带过来
        dataHandler.setId(sendFeedInfoData.getId());
        // 临时文件名称
        dataHandler.setTempFileName(sendFeedInfoData.getTempFileName());

        ItemFeedDataEntity.FeedVod sendPostFeedVod = prepareSendFeedData.getSendPostFeedVod();
        if (sendPostFeedVod != null) {
            // Only cover, video path and duration are copied into a new FeedVod kept as the local
            // copy.
            ItemFeedDataEntity.FeedVod localFeedVod = new ItemFeedDataEntity.FeedVod();
            localFeedVod.setCover(sendPostFeedVod.getCover());
            localFeedVod.setVideoPath(sendPostFeedVod.getVideoPath());
            localFeedVod.setDuration(sendPostFeedVod.getDuration());
            dataHandler.setLocalFeedVod(localFeedVod);
        }

        // 设置第一张作为封面路径
        if (!CollectionUtils.isEmpty(sendFeedInfoData.getAfterHandlePaths()))
            dataHandler.setFeedPictureLocalPath(sendFeedInfoData.getAfterHandlePaths().get(0).getFilePath());

        //设置 发布来源
        dataHandler.setSchemaFrom(sendFeedInfoData.getSchemaFrom());

        // Needed when a new handler was created above; otherwise it sets the same object back.
        prepareSendFeedData.setDataHandler(dataHandler);
    }

    /**
     * Adds rows in fixed order: content, music (only when the config allows it and the post is not
     * a video), address, goods (only when enabled), share, save-to-album.
     */
    private void buildPreviewModels() {
        // goodsInfoList starts as a new empty list and is replaced by the post's own list when
        // that is non-null.
        goodsInfoList = new ArrayList<>();
        if (sendFeedInfoData.getItemGoodsInfoDataList() != null) {
            goodsInfoList = sendFeedInfoData.getItemGoodsInfoDataList();
        }

        // Runs before any model is created, so the models see the result.
        previewHelper.fillSinglePicture(sendFeedInfoData);

        boolean isVideo = sendFeedInfoData.getMediaType() == ItemMedia.MediaType.VIDEO;

        previewModels.add(new ItemSendFeedContentModel(sendFeedInfoData));

        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();

        if (!appConfig.isMusicDisable()) {
            if (!isVideo) {
                previewModels.add(new ItemSendFeedAppendMusicModel(sendFeedInfoData));
            }
        }

        // 地理位置模块
        List<ItemAddressInfoData> defaultLocationDataList = FlowApplication.getPrepareSendFeedDataProvider().getDefaultLocationDataList();
        // The address row gets the provider's default locations and the draft flag.
        previewModels.add(new ItemSendFeedAppendAddressModel(sendFeedInfoData, defaultLocationDataList, hasDraft));

        // 关联商品模块
        if (appConfig.isGoodsConfig()) {
            previewModels.add(new ItemSendFeedRelationGoodsModel(sendFeedInfoData));
        }
        previewModels.add(new ItemSendFeedShareModel(sendFeedInfoData, hasDraft));
        previewModels.add(new ItemSendFeedSaveToAlbumModel(sendFeedInfoData));

        // previewModels is already the adapter's list, so this passes the same list back to the
        // adapter.
        previewAdapter.setData(previewModels);
    }

    /**
     * Sets the clip cover, updates the cover of the stored item's video if present, and passes the
     * path to the content row.
     */
    public void onCoverChanged(String path) {
        if (previewAdapter == null) {
            return;
        }
        sendFeedInfoData.getVideoClipInfoData().setVideoCoverFilePath(path);
        ItemPrepareSendFeedData fileData = prepareDataProvider.getItemPrepareSendFeedDataById(sendFeedInfoData.getId());
        if (fileData != null && fileData.getSendPostFeedVod() != null) {
            fileData.getSendPostFeedVod().setCover(path);
        }
        previewAdapter.setContentTitle(path);
    }

    /**
     * Changes the object the provider returns for this id; addItemPrepareSendFeedData is not
     * called here.
     */
    public void onVideoClipChanged(VideoClipInfoData videoClipInfoData) {
        if (previewAdapter == null) {
            return;
        }
        ItemPrepareSendFeedData fileData = prepareDataProvider.getItemPrepareSendFeedDataById(sendFeedInfoData.getId());
        if (fileData != null && fileData.getSendPostFeedVod() != null) {
            fileData.getSendPostFeedVod().setVideoPath(videoClipInfoData.getVideoLocalPath());
            fileData.getSendPostFeedVod().setDuration(videoClipInfoData.getVideoDuration());
            // 设置视频高度
            fileData.getSendPostFeedVod().setHeight(videoClipInfoData.getHeight());
        }
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread; the loading dialog opened here
     * is closed in onNewIntent and onStop.
     */
    public void onEventMainThread(FeedItemClickShowEvent feedItemClickShowEvent) {
        showLoading(ResourceUtils.getString(R.string.text_loading));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any loading dialog still open when the screen stops.
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}

/*
 * Shows the device's media buckets in a three-column grid and lets the user pick one video or
 * several pictures. The picks are handed to a video editor, a picture filter screen or a send
 * preview screen, or returned to the host activity as an avatar path. initViews binds views,
 * builds the adapter, wires listeners and asks for storage access; on success queryBuckets loads
 * buckets and loadBucket rebuilds the grid models from one bucket. The selectedModels map, keyed
 * by media path, is the shared record of picks, and the select and deselect paths keep its size,
 * the pick numbers and the per-item largeMaxCount and canSelected flags in step. When a feed is
 * re-edited, reeditInfo and its crop list carry the earlier picks and their order.
 */
package com.lorrofen.flow.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppSettingsUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ExifUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.GridItemDecoration;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.album.CoordinatorRecyclerView;
import com.lorrofen.flow.data.event.FeedSendCloseEvent;
import com.lorrofen.flow.data.event.FeedTakePicEditEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemMedia.MediaType;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.subject.data.OpenCameraJsResult;
import com.lorrofen.flow.tool.activity.FeedMorePictureFilterActivity;
import com.lorrofen.flow.tool.activity.FeedVideoEditActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.adapter.AlbumPhotoListAdapter;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;
import com.lorrofen.flow.tool.mvp.view.ItemAlbumPhotoView;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.tool.utils.DeviceFilter;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.SelectView;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PhotoAlbumFragment extends BaseFragment {

    @Bind(R.id.recyclerView_photo_album)
    CoordinatorRecyclerView recyclerViewPhotoAlbum;
    @Bind(R.id.tvMaxPhotosTip)
    TextView tvMaxPhotosTip;
    @Bind(R.id.text_next_step)
    TextView textNextStep;
    @Bind(R.id.text_album_bucket_choose)
    TextView textAlbumBucketChoose;
    @Bind(R.id.text_no_picture_tip)
    TextView textNoPictureTip;

    /**
     * Created in initViews as a picture feed keyed by "flow-" plus the current milliseconds.
     * prepareVideoSendInfo changes this object in place. After confirmSelection it can point at
     * reeditInfo, because prepareSendInfo returns that object when it exists.
     */
    private SendFeedInfoData sendFeedInfo;
    /**
     * Parsed with Gson from the key_send_feed_info JSON, read from the intent in handleIntent or
     * from the arguments in queryBuckets. It is null when that JSON is absent, and every re-edit
     * branch checks for that.
     */
    SendFeedInfoData reeditInfo;

    AlbumPhotoListAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Grid position of the most recent pick. shiftSelectedPositions moves it to the pick that
     * holds the highest number after a deselect.
     */
    private int lastSelectedPosition;
    private String joinTopicName;
    /**
     * Set false by every selectModel and true after deselectModel clears the over-limit flags, so
     * that clearing runs once per pick and release cycle.
     */
    private boolean limitNotified;
    /**
     * Latitude and longitude from the EXIF data of the last item toggled in onItemSelected.
     * prepareSendInfo converts them into the feed-level EXIF entry.
     */
    private float[] mediaLatLng;
    /**
     * EXIF shoot time of the last toggled item, copied unchanged into the feed-level EXIF entry by
     * prepareSendInfo.
     */
    private long mediaTimestamp;

    /**
     * Single select means a tap on the image opens a preview or the video editor. Multi select
     * starts once a select view is toggled, and every model is given the mode so the adapter can
     * draw it.
     */
    public enum AlbumSelectType {
        AlbumSingleSelect, AlbumMultiSelect
    }

    /**
     * Set when the storage request made on becoming visible fails. A later successful request then
     * reloads the media once and clears the flag.
     */
    private boolean permissionDenied;

    private AlbumSelectType selectType = AlbumSelectType.AlbumSingleSelect;

    /**
     * Replaced from the arguments in initViews and from the intent in handleIntent; a missing key
     * leaves it null. FROM_SEND_FEED enables selection restore, FROM_PROFILE_EDIT limits the pick
     * to one picture, and LONG_VIDEO_SEND_PAGE loads pictures only.
     */
    CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;
    /**
     * Set true in initViews for the send-feed page and false in handleIntent.
     */
    private boolean fromSendFeed;

    /**
     * Keyed by media path, so a pick outlives a bucket switch: loadBucket reuses the stored model
     * when a path matches. Its size is checked against maxSelectCount for pictures and
     * videoSelectLimit for videos.
     */
    private Map<String, ItemAlbumPhotoModel> selectedModels = new HashMap<>();
    /**
     * Defaults to 10. It becomes 1 for profile edit and 9 when a re-edit already holds a picture
     * taken with the camera. loadBucket resets it to 10 or 1, then applies the re-edit limit again.
     */
    private int maxSelectCount = 10;
    /**
     * Number of videos that completes a video pick. With 1, selecting a single video flags every
     * other item as over the limit.
     */
    private int videoSelectLimit = 1;
    /**
     * Copied into the outgoing send info by both prepare methods.
     */
    private String schemaFrom;
    /**
     * Passed on unchanged to the picture filter screen.
     */
    private OpenCameraJsResult subjectJsResult;
    /**
     * The bucket label click and the close button call these callbacks without a null check, so
     * the owner must set them before the user can tap.
     */
    View.OnClickListener bucketClickListener;
    Action1<Void> backCallback;
    /**
     * Receives the full bucket list after each non-empty load, so the owner can build its bucket
     * chooser.
     */
    Action1<List<MediaBucket>> mediaLoadCallback;

    public void setBucketClickListener(View.OnClickListener bucketClickListener) {
        this.bucketClickListener = bucketClickListener;
    }

    public void setBackCallback(Action1<Void> backCallback) {
        this.backCallback = backCallback;
    }

    public void setMediaLoadCallback(Action1<List<MediaBucket>> mediaLoadCallback) {
        this.mediaLoadCallback = mediaLoadCallback;
    }

    /**
     * The statistics data is stored as Gson JSON, while sendFeedInfoData is already JSON and is
     * parsed later in queryBuckets when the page type is FROM_SEND_FEED. prepareSendInfo reads
     * key_from_statistics_data from the host activity's intent, not from these arguments.
     */
    public static PhotoAlbumFragment newInstance(String joinTopicName, SendFeedStatisticsData sendFeedStatisticsData, String sendFeedInfoData, CameraToolFromPageType cameraToolFromPageType, OpenCameraJsResult subjectJsResult, String schemaFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("key_from_statistics_data", JsonUtils.getPlainGson().toJson(sendFeedStatisticsData));
        bundle.putString("key_join_topic_name", joinTopicName);
        bundle.putString("key_send_feed_info", sendFeedInfoData);
        bundle.putString("key_schema_sf", schemaFrom);
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        bundle.putSerializable("key_subject_js_result", subjectJsResult);
        PhotoAlbumFragment photoAlbumFragment = new PhotoAlbumFragment();
        photoAlbumFragment.setArguments(bundle);
        return photoAlbumFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_album;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String sendFeedInfoJson = intent.getStringExtra("key_send_feed_info");
        reeditInfo = JsonUtils.getPlainGson().fromJson(sendFeedInfoJson, SendFeedInfoData.class);
        fromPageType = (CameraToolFromPageType) intent.getSerializableExtra("key_from_page");

        if (reeditInfo != null && fromPageType != null) {
            // Runs first so the limit reflects a camera picture before any count check below.
            refreshMaxCount();
            ImageView imgClose = (ImageView) findView(R.id.image_close_page);
            imgClose.setImageResource(R.drawable.ic_close_white_30);
            if (reeditInfo.getRemoveList() != null) {
                for (int i = 0; i < reeditInfo.getRemoveList().size(); i++) {
                    // remove returns the stored model, which is then unmarked so the grid no
                    // longer shows it as picked.
                    ItemAlbumPhotoModel model = selectedModels.remove(reeditInfo.getRemoveList().get(i));
                    if (model != null) {
                        model.setSelected(false);
                    }
                }
            }

            if (reeditInfo.getCropPicturePaths() != null) {
                for (int i = 0; i < reeditInfo.getCropPicturePaths().size(); i++) {
                    String originFilePath = reeditInfo.getCropPicturePaths().get(i).getOriginFilePath();
                    if (selectedModels.containsKey(originFilePath)) {
                        // The crop index becomes the visible pick number, which keeps the order
                        // chosen in the earlier session.
                        selectedModels.get(originFilePath).setSelectedPosition(reeditInfo.getCropPicturePaths().get(i).getIndex());
                    }
                }
            }

            if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
                // A re-edited picture feed cannot switch to a video, so video items are made
                // unselectable.
                lockVideoSelection();
            }

            fromSendFeed = false;
            if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {

                ImageView closeImage = (ImageView) findView(R.id.image_close_page);
                closeImage.setImageResource(R.drawable.ic_close_white_30);
                if (reeditInfo.getRemoveList() != null) {
                    for (int i = 0; i < reeditInfo.getRemoveList().size(); i++) {
                        ItemAlbumPhotoModel model = selectedModels.remove(reeditInfo.getRemoveList().get(i));
                        if (model != null) {
                            model.setSelected(false);
                        }
                    }
                }

                if (reeditInfo.getCropPicturePaths() != null) {
                    for (int i = 0; i < reeditInfo.getCropPicturePaths().size(); i++) {
                        String originFilePath = reeditInfo.getCropPicturePaths().get(i).getOriginFilePath();
                        if (selectedModels.containsKey(originFilePath)) {
                            selectedModels.get(originFilePath).setSelectedPosition(reeditInfo.getCropPicturePaths().get(i).getIndex());
                        }
                    }
                    // With fewer than 10 crops the grid is not full, so unpicked items lose the
                    // over-limit flag.
                    if (reeditInfo.getCropPicturePaths().size() < 10) {
                        setAllLargeMaxCount(false);
                    }
                }

                // The adapter is built in initRecycler, so this path assumes initViews has already
                // run.
                adapter.notifyDataSetChanged();

                // The remembered bucket is static in AlbumPhotoUtils; reloading rebuilds the
                // models so the restored picks show up.
                if (AlbumPhotoUtils.selectedBucket != null) {
                    loadBucket(AlbumPhotoUtils.selectedBucket);
                }

                if (CollectionUtils.isMapNotEmpty(selectedModels)
                        || (sendFeedInfo != null && CollectionUtils.hasNonEmptyFirst(sendFeedInfo.getCropPicturePaths()))) {
                    updateNextButton(true);
                }
            }

        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String feedKey = "flow-" + System.currentTimeMillis();
        sendFeedInfo = new SendFeedInfoData(MediaType.PICTURE, feedKey);

        // Arguments override the NONE default for the page type; the subject result and schema
        // source stay null when no arguments are set.
        if (getArguments() != null) {
            fromPageType = (CameraToolFromPageType) getArguments().getSerializable("key_from_page");
            subjectJsResult = (OpenCameraJsResult) getArguments().getSerializable("key_subject_js_result");
            schemaFrom = getArguments().getString("key_schema_sf");
        }

        // initRecycler creates the adapter that bindListeners and the bucket loading use, so this
        // order is required.
        initRecycler();
        bindListeners();
        // Profile edit asks for pictures only, because an avatar must be a picture.
        loadMedia(isFromProfileEdit());
        if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
            fromSendFeed = true;
        }

    }

    /**
     * Matches each crop path from the re-edit data against the grid models by media path. Each
     * match is marked selected in multi-select mode and stored in selectedModels, and it is
     * numbered by its place in the crop list: crops [a.jpg, b.jpg] give a.jpg number 1 and b.jpg
     * number 2. Null crop entries and null models are skipped. Videos are locked afterwards,
     * because a re-edited picture feed cannot take one.
     */
    private void restoreSelectionState() {
        // The close icon is set even when there is no re-edit data to restore.
        ImageView imgClose = (ImageView) findView(R.id.image_close_page);
        imgClose.setImageResource(R.drawable.ic_close_white_30);

        if (reeditInfo == null) {
            return;
        }
        List<ItemPictureInfo> paths = reeditInfo.getCropPicturePaths();
        List<ItemAlbumPhotoModel> datas = adapter.getData();
        // Nothing can be matched when the grid or the crop list is empty, so the method stops
        // before touching the selection.
        if (CollectionUtils.isEmpty(datas) || CollectionUtils.isEmpty(paths)) {
            return;
        }
        for (int i = 0; i < paths.size(); i++) {
            ItemPictureInfo itemPictureInfo = paths.get(i);
            if (itemPictureInfo == null) {
                continue;
            }
            String path = itemPictureInfo.getOriginFilePath();
            for (int j = 0; j < datas.size(); j++) {
                ItemAlbumPhotoModel itemAlbumPhotoModel = datas.get(j);
                if (itemAlbumPhotoModel == null) {
                    continue;
                }
                String mediaPath = itemAlbumPhotoModel.getItemMedia().getMediaPath();
                if (TextUtils.equals(path, mediaPath)) {
                    itemAlbumPhotoModel.setAlbumSelectType(AlbumSelectType.AlbumMultiSelect);
                    itemAlbumPhotoModel.setSelected(true);
                    // The number comes from list order (i + 1), not from the stored crop index
                    // used in handleIntent.
                    itemAlbumPhotoModel.setSelectedPosition(i + 1);
                    selectedModels.put(mediaPath, itemAlbumPhotoModel);
                }
            }
        }

        lockVideoSelection();
        adapter.notifyDataSetChanged();
        // The next button turns on when a pick exists here or a first crop path is already present
        // in the send info.
        if (CollectionUtils.isMapNotEmpty(selectedModels)
                || (sendFeedInfo != null && CollectionUtils.hasNonEmptyFirst(sendFeedInfo.getCropPicturePaths()))) {
            updateNextButton(true);
        }
    }

    /**
     * Scans the processed paths of the re-edit. One picture taken with the camera lowers the limit
     * to 9, and otherwise it is 10. Example: three entries where the second came from the camera
     * give 9. With a null or empty list the current limit is left as it is.
     */
    private void refreshMaxCount() {
        List<ItemPictureInfo> lists = reeditInfo.getAfterHandlePaths();
        if (lists != null && lists.size() > 0) {
            // A picture taken with the camera already uses up one slot
            for (ItemPictureInfo info : lists) {
                if (info != null && info.isFromTakePicture()) {
                    maxSelectCount = 9;
                    return;
                }
            }
            maxSelectCount = 10;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        selectedModels.clear();
        bucketClickListener = null;
        backCallback = null;
        mediaLoadCallback = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            setRequestingPermission(true);
            PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    setRequestingPermission(false);
                    if (permissionDenied) {
                        permissionDenied = false;
                        loadMedia(false);
                    }
                }

                @Override
                public void onRequestPermissionFailure() {
                    permissionDenied = true;
                    setRequestingPermission(false);
                    showPermissionDeniedDialog();
                }
            }, new RxPermissions(getActivity()));
        }
    }

    /**
     * Shown only while the activity is alive. The positive button opens the app's settings screen
     * and the negative one just dismisses.
     */
    private void showPermissionDeniedDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            FlowAlertDialog alertDialog = new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setNegativeListener((dialog, action) -> dialog.dismiss())
                    .setMessageRes(R.string.text_open_file_read_permission_tip)
                    .setPositiveTextColor(ResourceUtils.getColor(R.color.blue))
                    .setTitle("")
                    .setPositiveTextRes(R.string.text_go_setting)
                    .setPositiveListener((dialog, action) -> {
                        AppSettingsUtils.openAppSettings(activity);
                        dialog.dismiss();
                    })
                    .build();
            alertDialog.show();
        }
    }

    /**
     * Empties the grid at once so old items are not shown while the new bucket loads. Picks stay
     * in selectedModels and come back if the new bucket holds the same paths.
     */
    public void switchBucket(MediaBucket bucket) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        loadBucket(bucket);
    }

    /**
     * Stores the bucket statically so later reloads return to it, then resets the limit: 1 for
     * profile edit, otherwise 10, lowered to 9 by refreshMaxCount for a re-edit with a camera
     * picture. Models are rebuilt for files that are not empty, and each position is its index in
     * the rebuilt list. For [a, empty b, c], a gets 0 and c gets 1. A path already in
     * selectedModels reuses its stored model, so its pick number survives.
     */
    public void loadBucket(MediaBucket bucket) {
        AlbumPhotoUtils.selectedBucket = bucket;
        textAlbumBucketChoose.setText(bucket.getBucketName());
        // The down arrow marks the bucket chooser as closed.
        textAlbumBucketChoose.setCompoundDrawables(null, null, ResourceUtils.getDrawableWithBounds(R.drawable.icon_down_arrow), null);
        textAlbumBucketChoose.setCompoundDrawablePadding(ViewUtils.dpToPx(getActivity(), 5.0F));
        if (isFromProfileEdit()) {
            maxSelectCount = 1;
        } else {
            maxSelectCount = 10;
            if (reeditInfo != null) {
                refreshMaxCount();
            }
        }
        List<ItemAlbumPhotoModel> models = adapter.getData();
        models.clear();
        adapter.notifyDataSetChanged();
        for (int i = 0; i < bucket.getMediaList().size(); i++) {
            ItemMedia media = bucket.getMediaList().get(i);
            // Empty files are left out, so grid positions can differ from indexes in the bucket's
            // media list.
            if (!FileUtils2.isEmptyFile(media.getMediaPath())) {
                ItemAlbumPhotoModel model = new ItemAlbumPhotoModel(media, models.size(), selectType);
                if (selectedModels.get(media.getMediaPath()) != null) {
                    model = selectedModels.get(media.getMediaPath());
                    model.setSelected(true);
                    model.setItemMedia(media);
                    model.setPosition(models.size());
                    model.setAlbumSelectType(selectType);
                }
                // In multi-select with the limit reached, new unpicked items are created disabled
                // and flagged, matching the state of the previous bucket.
                if (!isSingleSelect()) {
                    if (selectedModels.size() == maxSelectCount) {
                        if (selectedModels.get(media.getMediaPath()) == null) {
                            model.setCanSelected(false);
                            model.setLargeMaxCount(true);
                        }
                    }
                }
                models.add(model);
            }
        }
        adapter.setData(models);
        // Durations are read in the background; long videos are flagged once each result arrives.
        refreshVideoDurations();
        // A picked video keeps every other item flagged in the new bucket.
        refreshMultiSelectLock();

        // On the send-feed page, earlier picks are restored first, then the grid is flagged full
        // if either the map or the re-edit crop list has reached the limit.
        if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
            restoreSelectionState();
            if (maxSelectCount == selectedModels.size()) {
                setAllLargeMaxCount(true);
                adapter.notifyDataSetChanged();
            } else if (isReeditWithCrops()) {
                if (reeditInfo.getCropPicturePaths().size() == maxSelectCount) {
                    setAllLargeMaxCount(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Called by the owner when the bucket chooser opens or closes. A visible next button goes with
     * the down arrow and a hidden one with the up arrow.
     */
    public void updateBucketArrow(int visibility) {
        textNextStep.setVisibility(visibility);
        Drawable drawable = ResourceUtils.getDrawableWithBounds(visibility == View.VISIBLE ? R.drawable.icon_down_arrow : R.drawable.icon_up_arrow);
        textAlbumBucketChoose.setCompoundDrawables(null, null, drawable, null);
    }

    private void bindListeners() {
        // Requires arguments; newInstance always sets them.
        joinTopicName = getArguments().getString("key_join_topic_name");
        adapter.setListener(new AlbumPhotoListAdapter.PhotoItemListenerAdapter() {
            @Override
            public void onImageSelectChanged(ImageView imageView, SelectView selectView, ItemAlbumPhotoModel model) {
                showLongVideoTip(model.getItemMedia());
                if (model.isSelected() || (!model.isLargeMaxCount() && !model.isLongVideo())) {
                    if (isPicture(model.getItemMedia())) {
                        if (model.isSelected() || maxSelectCount != selectedModels.size()) {
                            // Clearing the video path steers the next button to the picture route.
                            sendFeedInfo.getVideoClipInfoData().setVideoLocalPath(null);
                            if (reeditInfo != null && reeditInfo.isReedit()) {
                                return;
                            }

                            openPreview(model, imageView);
                        } else {
                            ToastUtils.show(ResourceUtils.getFormattedString(R.string.text_max_select_tip, maxSelectCount));
                            disableUnselected(false);
                        }
                    } else {
                        if (model.isSelected() || selectedModels.size() <= 0) {
                            ItemMedia itemMedia = model.getItemMedia();
                            // The duration is read on the calling thread, before the send info is
                            // set to video.
                            long videoDuration = FormatUtils.getVideoDuration(itemMedia.getMediaPath());
                            sendFeedInfo.setMediaType(MediaType.VIDEO);
                            sendFeedInfo.getVideoClipInfoData().setVideoDuration(videoDuration);
                            sendFeedInfo.getVideoClipInfoData().setVideoLocalPath(itemMedia.getMediaPath());
                            openVideoEdit(itemMedia.getMediaPath(), false);
                        }
                    }

                }

            }

            @Override
            public void onSelectChanged(SelectView selectView, ItemAlbumPhotoModel model) {
                showLongVideoTip(model.getItemMedia());
                if (model.isSelected() || (!model.isLargeMaxCount() && !model.isLongVideo())) {
                    selectType = AlbumSelectType.AlbumMultiSelect;
                    setSelectType(selectType, true);
                    onItemSelected(selectView, model);
                }
            }
        });
        // The owner's listener handles the bucket chooser, so bucketClickListener must already be
        // set.
        textAlbumBucketChoose.setOnClickListener(view -> bucketClickListener.onClick(view));
        // throttleFirst ignores further taps for one second after a tap is let through.
        RxView.clicks(textNextStep)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // The button is dimmed while routing; each route turns it back on after
                        // 200 ms or on failure.
                        updateNextButton(false);
                        String videoPath = sendFeedInfo.getVideoClipInfoData().getVideoLocalPath();
                        // A video route needs both a video file path and the VIDEO media type;
                        // otherwise the picture route below runs.
                        if (FileUtils2.isVideoFile(videoPath) && sendFeedInfo.getMediaType() == MediaType.VIDEO) {
                            openVideoEdit(videoPath, true);
                            return;
                        }
                        // The close event is posted only for a new feed, so a screen waiting for a
                        // re-edit is not closed.
                        if (sendFeedInfo == null || !sendFeedInfo.isReedit()) {
                            EventBus.getDefault().post(new FeedSendCloseEvent());
                        }
                        confirmSelection();
                    }
                });
    }

    /**
     * Fills the video send info and stops with a toast if the video exceeds the configured
     * long-video limit. Otherwise it shows loading, posts the close event, opens the editor, and
     * after 200 ms sets the next button to nextEnabled.
     */
    private void openVideoEdit(String videoPath, boolean nextEnabled) {
        sendFeedInfo = prepareVideoSendInfo(videoPath, joinTopicName);
        if (UserUtils.isLongDuration(sendFeedInfo.getVideoClipInfoData().getVideoDuration())) {
            AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
            String longVideoTopTips = String.format(getString(R.string.select_video_too_long_tips), appConfig.getLongVideoLimit());
            ToastUtils.show(longVideoTopTips);
            return;
        }
        showLoading(ResourceUtils.getString(R.string.text_loading));
        EventBus.getDefault().post(new FeedSendCloseEvent());
        ThreadUtils2.postDelayed(() -> updateNextButton(nextEnabled), 200);
        FeedVideoEditActivity.start(getActivity(), sendFeedInfo, fromPageType);
    }

    /**
     * Applies the mode to every model and redraws the whole range. The caller sets the next button
     * state through nextEnabled.
     */
    private void setSelectType(AlbumSelectType type, boolean nextEnabled) {
        updateNextButton(nextEnabled);
        tvMaxPhotosTip.setVisibility(View.GONE);
        List<ItemAlbumPhotoModel> models = adapter.getData();
        Iterator iterator = models.iterator();

        while (iterator.hasNext()) {
            ItemAlbumPhotoModel model = (ItemAlbumPhotoModel) iterator.next();
            model.setAlbumSelectType(type);
        }

        adapter.notifyItemRangeChanged(0, models.size());
    }

    /**
     * Video or audio picks are refused while another item is picked, unless the tapped item is
     * itself picked, so a video never joins other picks. For pictures, reaching the limit disables
     * unpicked items, and a new pick at the limit only shows a toast. The toggle follows the
     * select view's state. The EXIF values read at the end come from the toggled item, even on a
     * deselect.
     */
    private void onItemSelected(SelectView selectView, ItemAlbumPhotoModel model) {
        if (selectView != null && model != null && model.getItemMedia() != null) {
            ItemMedia itemMedia = model.getItemMedia();
            if (isVideoOrAudio(itemMedia)) {
                if (!model.isSelected() && selectedModels.size() > 0) {
                    return;
                }
                if (selectView.isSelected()) {
                    deselectModel(model);
                } else {
                    selectModel(model);
                }
            } else if (isPicture(itemMedia)) {
                // At the limit, unpicked items are disabled before the check below decides whether
                // this tap can proceed.
                if (maxSelectCount == selectedModels.size()) {
                    disableUnselected(lastSelectedPosition == model.getPosition());
                }

                if (!model.isSelected() && maxSelectCount == selectedModels.size()) {
                    ToastUtils.show(ResourceUtils.getFormattedString(R.string.text_max_select_tip, maxSelectCount));
                    return;
                }
                tvMaxPhotosTip.setVisibility(View.GONE);
                if (selectView.isSelected()) {
                    deselectModel(model);
                } else {
                    selectModel(model);
                }
            }

            String mediaPath = model.getItemMedia().getMediaPath();
            mediaTimestamp = ExifUtils.getExifDateTime(mediaPath);
            mediaLatLng = ExifUtils.getExifLatLong(mediaPath);
        }
    }

    /**
     * Shows a toast naming the configured long-video limit when a video's stored duration counts
     * as long; other media are ignored.
     */
    private void showLongVideoTip(ItemMedia itemMedia) {
        if (itemMedia.getMediaType() == MediaType.VIDEO && UserUtils.isLongDuration(itemMedia.getDuration())) {
            AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
            String longVideoTopTips = String.format(getString(R.string.select_video_too_long_tips), appConfig.getLongVideoLimit());
            ToastUtils.show(longVideoTopTips);
        }
    }

    /**
     * For every non-picture item, reads the duration through ThreadUtils.runCallable and stores it
     * on the media in the result callback. A long video is marked long, over the limit and
     * unselectable, and its cell is redrawn through ThreadUtils2.post at the model's position.
     * Picture items are skipped.
     */
    private void refreshVideoDurations() {
        Iterator iterator = adapter.getData().iterator();

        while (iterator.hasNext()) {
            ItemAlbumPhotoModel model = (ItemAlbumPhotoModel) iterator.next();
            final ItemMedia itemMedia = model.getItemMedia();
            if (!isPicture(itemMedia)) {
                ThreadUtils.runCallable(() -> FormatUtils.getVideoDuration(itemMedia.getMediaPath()), duration -> {
                    itemMedia.setDuration(duration);
                    if (UserUtils.isLongDuration(duration.longValue())) {
                        model.setLongVideo(true);
                        model.setLargeMaxCount(true);
                        model.setCanSelected(false);
                        ThreadUtils2.post(() -> adapter.notifyItemChanged(model.getPosition()));
                    }
                });
            }
        }

    }

    /**
     * Video and audio items are drawn in multi-select style but disabled and flagged, which keeps
     * a picture feed free of video.
     */
    private void lockVideoSelection() {
        Iterator iterator = adapter.getData().iterator();

        while (iterator.hasNext()) {
            ItemAlbumPhotoModel model = (ItemAlbumPhotoModel) iterator.next();
            if (isVideoOrAudio(model.getItemMedia())) {
                model.setAlbumSelectType(AlbumSelectType.AlbumMultiSelect);
                model.setCanSelected(false);
                model.setLargeMaxCount(true);
                adapter.notifyItemChanged(model.getPosition());
            }
        }

    }

    /**
     * Records the pick and numbers it. In a re-edit with crops the number is the crop count plus 1
     * and a crop entry is appended: three crops give number 4. Otherwise the number is the map
     * size. Then only the first matching case runs: a picture reaching the limit, any profile-edit
     * pick, a re-edit crop list at the limit, or a video reaching videoSelectLimit, which also
     * fills in the video info. Each case flags every unpicked item.
     */
    private void selectModel(ItemAlbumPhotoModel model) {

        lastSelectedPosition = model.getPosition();
        ItemMedia itemMedia = model.getItemMedia();
        selectedModels.put(model.getItemMedia().getMediaPath(), model);
        model.setAlbumSelectType(selectType);
        model.setSelected(true);

        if (reeditInfo != null && reeditInfo.isReedit() && CollectionUtils.hasNonEmptyFirst(reeditInfo.getCropPicturePaths())) {
            model.setSelectedPosition(reeditInfo.getCropPicturePaths().size() + 1);
            addCropPictureInfo(model);
        } else {
            model.setSelectedPosition(selectedModels.size());
        }
        adapter.notifyItemChanged(model.getPosition());
        // Any pick clears the video path; the video case below sets it again.
        sendFeedInfo.getVideoClipInfoData().setVideoLocalPath(null);

        if (isPicture(itemMedia) && maxSelectCount == selectedModels.size()) {
            setAllLargeMaxCount(true);
            adapter.notifyDataSetChanged();
        } else if (isFromProfileEdit()) {
            setAllLargeMaxCount(true);
            adapter.notifyDataSetChanged();
        } else if (isReeditWithCrops() && reeditInfo.getCropPicturePaths().size() == maxSelectCount) {
            setAllLargeMaxCount(true);
            adapter.notifyDataSetChanged();
        } else if (isVideoOrAudio(itemMedia) && videoSelectLimit == selectedModels.size()) {
            // The duration is read on the calling thread when a video completes the pick.
            long videoDuration = FormatUtils.getVideoDuration(itemMedia.getMediaPath());
            sendFeedInfo.setMediaType(MediaType.VIDEO);
            sendFeedInfo.getVideoClipInfoData().setVideoDuration(videoDuration);
            sendFeedInfo.getVideoClipInfoData().setVideoLocalPath(itemMedia.getMediaPath());
            setAllLargeMaxCount(true);
            adapter.notifyDataSetChanged();
        }
        limitNotified = false;
        adapter.notifyItemChanged(model.getPosition());
    }

    private boolean isReeditWithCrops() {
        return reeditInfo != null && reeditInfo.isReedit() && CollectionUtils.hasNonEmptyFirst(reeditInfo.getCropPicturePaths());
    }

    /**
     * Builds a crop entry from the picture's EXIF. Both file paths are the media path, and the
     * selected position and the index both take the model's current number, which selectModel has
     * already set.
     */
    private void addCropPictureInfo(ItemAlbumPhotoModel model) {
        ItemPrepareSendFeedData.FeedExifInfo exifInfo = buildExifInfo(model.getItemMedia().getMediaPath());
        ItemPictureInfo info = new ItemPictureInfo();
        info.setFeedExifInfo(exifInfo);
        info.setFilePath(model.getItemMedia().getMediaPath());
        info.setOriginFilePath(model.getItemMedia().getMediaPath());
        info.setSelectedPosition(model.getSelectedPosition());
        info.setIndex(model.getSelectedPosition());
        reeditInfo.getCropPicturePaths().add(info);
    }

    /**
     * greenrobot EventBus delivers this event on the main thread. It drops every pick and returns
     * every model to single-select with no number and no over-limit flag. Durations are read
     * again, because clearing the flag also removed the long-video marking.
     */
    public void onEventMainThread(FeedTakePicEditEvent event) {
        if (adapter == null) {
            return;
        }
        List<ItemAlbumPhotoModel> adapterDatas = adapter.getData();
        if (CollectionUtils.isEmpty(adapterDatas)) {
            return;
        }
        if (!selectedModels.isEmpty()) {
            selectedModels.clear();
        }
        for (ItemAlbumPhotoModel itemAlbumPhotoModel : adapterDatas) {
            itemAlbumPhotoModel.setAlbumSelectType(AlbumSelectType.AlbumSingleSelect);
            itemAlbumPhotoModel.setSelected(false);
            itemAlbumPhotoModel.setSelectedPosition(0);
            itemAlbumPhotoModel.setLargeMaxCount(false);
        }
        refreshVideoDurations();
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the selection made in the preview screen. Every model is first unmarked, then the
     * models whose paths appear in the preview map are marked picked, added to selectedModels and
     * given the preview's number. An empty preview map returns the grid to single-select with the
     * next button off; otherwise the grid is flagged full when the limit is reached or the page is
     * profile edit.
     */
    public void restoreFromPreview(PreviewPhotoBean previewBean) {
        List<ItemAlbumPhotoModel> listData = adapter.getData();
        Map<String, ItemAlbumPhotoModel> previewSelected = previewBean.getSelectedPhotosMap();
        selectType = AlbumSelectType.AlbumMultiSelect;
        setSelectType(selectType, true);
        Iterator iterator = listData.iterator();

        while (iterator.hasNext()) {
            ItemAlbumPhotoModel albumPhotoModel = (ItemAlbumPhotoModel) iterator.next();
            albumPhotoModel.setAlbumSelectType(selectType);
            albumPhotoModel.setSelected(false);
            albumPhotoModel.setSelectedPosition(0);

            for (Map.Entry<String, ItemAlbumPhotoModel> entry : previewSelected.entrySet()) {
                ItemAlbumPhotoModel selectedModel = entry.getValue();
                if (TextUtils.equals(albumPhotoModel.getItemMedia().getMediaPath(), selectedModel.getItemMedia().getMediaPath())) {
                    selectedModels.put(albumPhotoModel.getItemMedia().getMediaPath(), albumPhotoModel);
                    albumPhotoModel.setAlbumSelectType(selectType);
                    albumPhotoModel.setSelected(true);
                    albumPhotoModel.setSelectedPosition(selectedModel.getSelectedPosition());
                }
            }

        }
        if (previewSelected.isEmpty()) {
            selectType = AlbumSelectType.AlbumSingleSelect;
            setSelectType(selectType, false);
        } else {
            if (maxSelectCount == selectedModels.size() || isFromProfileEdit()) {
                setAllLargeMaxCount(true);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Changes only unpicked items, so picked ones keep their flag. It does not redraw, so callers
     * notify the adapter themselves.
     */
    private void setAllLargeMaxCount(boolean largeMaxCount) {
        List<ItemAlbumPhotoModel> models = adapter.getData();
        if (!CollectionUtils.isEmpty(models)) {
            Iterator iterator = models.iterator();

            while (iterator.hasNext()) {
                ItemAlbumPhotoModel model = (ItemAlbumPhotoModel) iterator.next();
                if (!model.isSelected()) {
                    model.setLargeMaxCount(largeMaxCount);
                }
            }
        }
    }

    /**
     * Removes the pick, renumbers the picks above it and, during a re-edit, drops its crop entry.
     * Below the limit, the over-limit flags are cleared once per cycle through limitNotified. When
     * nothing is left, or a re-edit's crop list is empty, the grid goes back to single-select,
     * videos are locked again on the send-feed page and a removed video's path is cleared.
     */
    private void deselectModel(ItemAlbumPhotoModel model) {
        selectedModels.remove(model.getItemMedia().getMediaPath());
        // Must run before the model's number is reset to 0 below, because both the renumbering and
        // removeCropInfo read the old number.
        shiftSelectedPositions(model.getSelectedPosition());
        if (reeditInfo != null && reeditInfo.isReedit()) {
            removeCropInfo(model);
        }
        model.setSelected(false);
        model.setAlbumSelectType(selectType);
        model.setSelectedPosition(0);
        model.setPhotoClipPath(null);

        adapter.notifyItemChanged(model.getPosition());
        if ((selectedModels.size() < maxSelectCount
                || reeditInfo != null && isReeditWithCrops() && reeditInfo.getCropPicturePaths().size() < maxSelectCount)
                && !limitNotified) {
            setAllLargeMaxCount(false);
            limitNotified = true;
            adapter.notifyDataSetChanged();
        }
        if (selectedModels.isEmpty()
                || reeditInfo != null && reeditInfo.isReedit() && CollectionUtils.isEmpty(reeditInfo.getCropPicturePaths())) {
            selectType = AlbumSelectType.AlbumSingleSelect;
            setSelectType(selectType, false);
            setAllLargeMaxCount(false);
            if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
                lockVideoSelection();
            }
            if (isVideoOrAudio(model.getItemMedia())) {
                sendFeedInfo.getVideoClipInfoData().setVideoLocalPath(null);
            }

            adapter.notifyDataSetChanged();
        }
        adapter.notifyItemChanged(model.getPosition());
    }

    /**
     * Deletes the crop entry whose origin path matches and moves the entries above the removed
     * number down by one. Example: numbers 1, 2, 3 with 2 removed leave 1 and 2. After a removal,
     * i is decreased so the element that moved into slot i is not skipped. Only the selected
     * position changes; index keeps its value.
     */
    private void removeCropInfo(ItemAlbumPhotoModel model) {
        List<ItemPictureInfo> cropList = reeditInfo.getCropPicturePaths();
        if (CollectionUtils.isEmpty(cropList)) {
            return;
        }
        for (int i = 0; i < cropList.size(); i++) {
            ItemPictureInfo p = cropList.get(i);
            if (TextUtils.equals(p.getOriginFilePath(), model.getItemMedia().getMediaPath())) {
                reeditInfo.getCropPicturePaths().remove(i);
                i--;
                continue;
            }
            int position = p.getSelectedPosition();
            if (position <= model.getSelectedPosition()) {
                continue;
            }
            position--;
            p.setSelectedPosition(position);
        }
    }

    /**
     * Uses the re-edit crop list when its first entry is non-empty, otherwise builds one from the
     * picks. An empty list dims the button and shows a toast. Profile edit returns a picked path
     * as the avatar result and finishes. Otherwise the list is sorted by pick number; the
     * comparator returns -1 when either entry is null. The send info is then prepared and either
     * the preview or the filter screen is opened.
     */
    private void confirmSelection() {
        List<ItemPictureInfo> cropList = null;

        if (reeditInfo != null && CollectionUtils.hasNonEmptyFirst(reeditInfo.getCropPicturePaths())) {
            cropList = reeditInfo.getCropPicturePaths();
        } else {
            cropList = buildCropList();
        }
        if (CollectionUtils.isEmpty(cropList)) {
            updateNextButton(false);
            ToastUtils.show(ResourceUtils.getString(R.string.text_none_select_picture_tip));
        } else {
            showLoading(ResourceUtils.getString(R.string.text_loading));
            if (isFromProfileEdit() && CollectionUtils.isMapNotEmpty(selectedModels)) {
                Intent intent = new Intent();
                // In profile edit the pick limit is 1, so the first key is the chosen picture.
                intent.putExtra("key_avatar_file_path", selectedModels.keySet().iterator().next());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                Collections.sort(cropList, (first, second) -> first != null && second != null
                        ? Integer.compare(first.getSelectedPosition(), second.getSelectedPosition()) : -1);
                sendFeedInfo = prepareSendInfo(joinTopicName, null, cropList);
                ThreadUtils2.postDelayed(() -> updateNextButton(true), 200);
                // On filtered devices the filter screen is skipped: the crops become the processed
                // paths and the send preview opens directly.
                if (DeviceFilter.isFilteredDevice()) {
                    sendFeedInfo.setAfterHandlePaths(sendFeedInfo.getCropPicturePaths());
                    NewSendFeedPreviewActivity.startWithDataAndPage(getActivity(), sendFeedInfo, fromPageType);
                } else {
                    FeedMorePictureFilterActivity.start(getActivity(), sendFeedInfo, fromPageType, subjectJsResult);
                }
            }
        }

    }

    /**
     * First removes entries from the send info's crop list whose origin path is no longer picked,
     * which changes sendFeedInfo itself. Then it builds one entry per pick with EXIF data. The
     * HashMap gives no order, so confirmSelection sorts the result by pick number.
     */
    private List<ItemPictureInfo> buildCropList() {
        List<ItemPictureInfo> cropList = new ArrayList<>();
        if (selectedModels != null) {
            if (sendFeedInfo != null && sendFeedInfo.getCropPicturePaths() != null) {
                List<ItemPictureInfo> removeList = new ArrayList<>();
                for (ItemPictureInfo itemPictureInfo : sendFeedInfo.getCropPicturePaths()) {
                    if (!selectedModels.containsKey(itemPictureInfo.getOriginFilePath())) {
                        removeList.add(itemPictureInfo);
                    }
                }
                sendFeedInfo.getCropPicturePaths().removeAll(removeList);
            }

            for (Map.Entry<String, ItemAlbumPhotoModel> entry : selectedModels.entrySet()) {
                ItemAlbumPhotoModel val = entry.getValue();
                ItemPrepareSendFeedData.FeedExifInfo info = buildExifInfo(val.getItemMedia().getMediaPath());
                ItemPictureInfo pictureInfo = new ItemPictureInfo();
                pictureInfo.setFeedExifInfo(info);
                pictureInfo.setFilePath(val.getItemMedia().getMediaPath());
                pictureInfo.setOriginFilePath(val.getItemMedia().getMediaPath());
                pictureInfo.setSelectedPosition(val.getSelectedPosition());
                pictureInfo.setIndex(val.getSelectedPosition());
                cropList.add(pictureInfo);
            }
        }
        return cropList;
    }

    /**
     * Runs after the removal, so the map size is already the new count. Numbers above the removed
     * one drop by one: with 1, 2, 3 and 2 removed, 3 becomes 2. The pick whose number equals the
     * new size, which is the highest, becomes lastSelectedPosition.
     */
    private void shiftSelectedPositions(int removedPosition) {
        Iterator iterator = selectedModels.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ItemAlbumPhotoModel model = (ItemAlbumPhotoModel) entry.getValue();
            if (model.isSelected() && model.getSelectedPosition() > removedPosition) {
                model.setSelectedPosition(model.getSelectedPosition() - 1);
                adapter.notifyItemChanged(model.getPosition());
            }

            if (model.getSelectedPosition() == selectedModels.size()) {
                lastSelectedPosition = model.getPosition();
            }
        }

    }

    /**
     * Marks every unpicked item unselectable and over the limit, then redraws the whole grid.
     */
    private void disableUnselected(boolean isLastSelected) {
        List<ItemAlbumPhotoModel> models = adapter.getData();
        if (!models.isEmpty()) {
            for (int i = 0; i < models.size(); ++i) {
                ItemAlbumPhotoModel model = models.get(i);
                if (!model.isSelected()) {
                    model.setCanSelected(false);
                    model.setLargeMaxCount(true);
                }
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Changes only the text color and background; the button still receives clicks either way.
     */
    private void updateNextButton(boolean enabled) {
        textNextStep.setTextColor(ResourceUtils.getColor(enabled ? R.color.flow_front_k : R.color.flow_front_d));
        textNextStep.setBackground(ResourceUtils.getDrawable(enabled ? R.drawable.shape_flow_main_a_18_bg : R.drawable.shape_main_black_18_bg));
    }

    /**
     * Updates sendFeedInfo in place with a new time-based id and the VIDEO type, then builds a
     * single EXIF entry from the video's metadata. The manufacturer is stored in lowercase, the
     * record date only when positive, and the location only when present.
     */
    private SendFeedInfoData prepareVideoSendInfo(String videoPath, String topicName) {
        sendFeedInfo.setId(System.currentTimeMillis());
        sendFeedInfo.setMediaType(MediaType.VIDEO);
        if (!TextUtils.isEmpty(topicName)) {
            // A topic named travel becomes "#travel ", with a trailing space.
            sendFeedInfo.setJoinTopicName("#" + topicName + " ");
        }

        VideoMetadataReader videoMetadataReader = new VideoMetadataReader(videoPath);
        Location location = videoMetadataReader.getLocation();
        ItemPrepareSendFeedData.FeedExifInfo exifInfo = new ItemPrepareSendFeedData.FeedExifInfo();
        exifInfo.setShootDeviceNo(Build.MANUFACTURER.toLowerCase());
        if (videoMetadataReader.getRecordDate() > 0L) {
            exifInfo.setShootTimestamp(videoMetadataReader.getRecordDate());
        }

        if (location != null) {
            exifInfo.setShootLatitude(location.getLatitude());
            exifInfo.setShootLongitude(location.getLongitude());
        }

        sendFeedInfo.setFeedExifInfoList(Collections.singletonList(exifInfo));
        sendFeedInfo.setSchemaFrom(schemaFrom);
        return sendFeedInfo;
    }

    @NonNull
    private SendFeedInfoData prepareSendInfo(String topicName, String picturePath, List<ItemPictureInfo> pictureInfos) {
        SendFeedInfoData feedInfo = sendFeedInfo;
        if (reeditInfo != null) {
            feedInfo = reeditInfo;
        } else {
            feedInfo.setId(System.currentTimeMillis());
        }
        feedInfo.setMediaType(MediaType.PICTURE);
        feedInfo.setCropPicturePath(picturePath);
        feedInfo.setFilterPicturePath(picturePath);
        feedInfo.setCropPicturePaths(pictureInfos);
        ItemPrepareSendFeedData.FeedExifInfo exifInfo = new ItemPrepareSendFeedData.FeedExifInfo();
        exifInfo.setShootDeviceNo(Build.MANUFACTURER.toLowerCase());
        exifInfo.setShootTimestamp(mediaTimestamp);
        if (mediaLatLng != null) {
            // Index 0 of the EXIF pair is latitude and index 1 is longitude, and both go through
            // TimeUtils.toCoordinate.
            exifInfo.setShootLatitude(TimeUtils.toCoordinate(mediaLatLng[0]));
            exifInfo.setShootLongitude(TimeUtils.toCoordinate(mediaLatLng[1]));
        }

        feedInfo.setFeedExifInfoList(Collections.singletonList(exifInfo));
        ItemFeedDataEntity.FeedWidthAndHeightInfo sizeInfo = new ItemFeedDataEntity.FeedWidthAndHeightInfo();
        MediaSizeInfo mediaSize = AlbumPhotoUtils.getImageSize(picturePath);
        sizeInfo.setWidth(mediaSize.getWidth());
        sizeInfo.setHeight(mediaSize.getHeight());
        feedInfo.setFeedWidthAndHeightInfoList(Collections.singletonList(sizeInfo));
        if (!TextUtils.isEmpty(topicName)) {
            feedInfo.setJoinTopicName("#" + topicName + " ");
        }

        if (getActivity() != null) {
            String data = getActivity().getIntent().getStringExtra("key_from_statistics_data");
            feedInfo.setSendFeedStatisticsData(JsonUtils.getPlainGson().fromJson(data, SendFeedStatisticsData.class));
        }
        feedInfo.setSchemaFrom(schemaFrom);
        return feedInfo;
    }

    /**
     * Per-picture version of the EXIF entry: the device manufacturer in lowercase, the shoot time,
     * and coordinates only when the file has a location.
     */
    private ItemPrepareSendFeedData.FeedExifInfo buildExifInfo(String mediaPath) {
        float[] location = ExifUtils.getExifLatLong(mediaPath);
        long shootTime = ExifUtils.getExifDateTime(mediaPath);
        ItemPrepareSendFeedData.FeedExifInfo exifInfo = new ItemPrepareSendFeedData.FeedExifInfo();
        exifInfo.setShootDeviceNo(Build.MANUFACTURER.toLowerCase());
        exifInfo.setShootTimestamp(shootTime);
        if (location != null) {
            exifInfo.setShootLatitude(TimeUtils.toCoordinate(location[0]));
            exifInfo.setShootLongitude(TimeUtils.toCoordinate(location[1]));
        }

        return exifInfo;
    }

    /**
     * Sets up a three-column grid with 1 dp spacing and no item animator, so the frequent notify
     * calls redraw cells without animation. The close button sends a re-edit back to the send
     * preview with reeditInfo; otherwise it calls the owner's backCallback, which must already be
     * set.
     */
    private void initRecycler() {
        adapter = new AlbumPhotoListAdapter();
        adapter.setData(new ArrayList());
        recyclerViewPhotoAlbum.setHasFixedSize(true);
        recyclerViewPhotoAlbum.setItemAnimator(null);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerViewPhotoAlbum.setLayoutManager(layoutManager);
        int spacing = ViewUtils.dpToPxFromApp(1.0F);
        GridItemDecoration itemDecoration = new GridItemDecoration(0, spacing);
        recyclerViewPhotoAlbum.addItemDecoration(itemDecoration);
        recyclerViewPhotoAlbum.setAdapter(adapter);
        findView(R.id.image_close_page).setOnClickListener(view -> {
            if (reeditInfo != null && reeditInfo.isReedit()) {
                NewSendFeedPreviewActivity.startWithDataAndPage(getActivity(), reeditInfo, fromPageType);
            } else {
                backCallback.call(null);
            }
        });
        textNextStep.setText(R.string.text_next);
    }

    private boolean isSingleSelect() {
        return selectType == AlbumSelectType.AlbumSingleSelect;
    }

    /**
     * Loads only while the activity is alive. A refusal just ends the pending request, because
     * setUserVisibleHint records the denial and shows the dialog.
     */
    private void loadMedia(boolean pictureOnly) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            setRequestingPermission(true);
            PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    setRequestingPermission(false);
                    queryBuckets(pictureOnly);
                }

                @Override
                public void onRequestPermissionFailure() {
                    setRequestingPermission(false);
                }
            }, new RxPermissions(getActivity()));
        }
    }

    /**
     * Queries every media type unless pictureOnly is set or the page is the long video send page;
     * in those cases it queries pictures only. An empty result shows the no-picture tip and dims
     * the next button. For the send-feed page the re-edit data is parsed again from the arguments,
     * and the remembered bucket is reused when one exists. The owner is told the bucket list after
     * the grid is loaded.
     */
    private void queryBuckets(boolean pictureOnly) {
        AlbumPhotoUtils.MediaContentType mediaType = !pictureOnly && !isLongVideoSendPage()
                ? AlbumPhotoUtils.MediaContentType.DEFAULT
                : AlbumPhotoUtils.MediaContentType.PICTURE;
        AlbumPhotoUtils.loadBuckets(buckets -> {
            if (CollectionUtils.isEmpty(buckets)) {
                textNoPictureTip.setVisibility(View.VISIBLE);
                textNextStep.setTextColor(ResourceUtils.getColor(R.color.flow_front_d));
            } else {
                if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
                    // Parsing from the arguments replaces any re-edit data set earlier by
                    // handleIntent.
                    reeditInfo = JsonUtils.getPlainGson()
                            .fromJson(getArguments().getString("key_send_feed_info"), SendFeedInfoData.class);
                }
                if (AlbumPhotoUtils.selectedBucket != null && fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
                    loadBucket(AlbumPhotoUtils.selectedBucket);
                } else {
                    loadBucket(findInitialBucket(buckets));
                }
                if (mediaLoadCallback != null) {
                    mediaLoadCallback.call(buckets);
                }
            }
        }, mediaType);
    }

    private boolean isFromProfileEdit() {
        return fromPageType == CameraToolFromPageType.FROM_PROFILE_EDIT;
    }

    private boolean isLongVideoSendPage() {
        return fromPageType == CameraToolFromPageType.LONG_VIDEO_SEND_PAGE;
    }

    /**
     * Looks in the host activity's intent for key_media_path and returns the first bucket that
     * holds that path, with that media moved to the front. Example: found at index 4, it moves to
     * 0 and items 0 to 3 shift down by one. A missing path, no match or a finishing activity
     * returns the first bucket.
     */
    private MediaBucket findInitialBucket(List<MediaBucket> buckets) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            String targetPath = getActivity().getIntent().getStringExtra("key_media_path");
            if (!ObjectUtils.isEmptyText(targetPath)) {
                MediaBucket foundBucket = null;
                int foundIndex = -1;
                for (int bucketIndex = 0; bucketIndex < buckets.size(); ++bucketIndex) {
                    List<ItemMedia> mediaList = buckets.get(bucketIndex).getMediaList();
                    if (!ObjectUtils.isEmptyList(mediaList)) {
                        for (int mediaIndex = 0; mediaIndex < mediaList.size(); ++mediaIndex) {
                            if (TextUtils.equals(targetPath, mediaList.get(mediaIndex).getMediaPath())) {
                                foundBucket = buckets.get(bucketIndex);
                                foundIndex = mediaIndex;
                                break;
                            }
                        }
                        if (foundBucket != null) {
                            break;
                        }
                    }
                }
                if (foundBucket == null) {
                    return CollectionUtils.getFirst(buckets);
                }
                // Move the requested media to the front of its bucket
                List<ItemMedia> mediaList = foundBucket.getMediaList();
                // Index 0 is already at the front, so only a later index is moved.
                if (foundIndex > 0 && mediaList.size() > foundIndex) {
                    mediaList.add(0, mediaList.remove(foundIndex));
                }
                foundBucket.setMediaList(mediaList);
                return foundBucket;
            } else {
                return CollectionUtils.getFirst(buckets);
            }
        } else {
            return CollectionUtils.getFirst(buckets);
        }
    }


    /**
     * A picked video or audio item flags every unpicked item, so nothing else can join it after a
     * bucket reload.
     */
    private void refreshMultiSelectLock() {
        Iterator iterator = selectedModels.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (isVideoOrAudio(((ItemAlbumPhotoModel) entry.getValue()).getItemMedia())) {
                setAllLargeMaxCount(true);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds the preview's lists from picture items only: paths, models and on-screen bounds. An
     * item without a visible cell reuses the tapped cell's bounds, because findViewByPosition
     * returns null for cells not laid out. The start index is the tapped position minus the
     * non-picture items before it, kept within the list. Example: grid [video, picture, video,
     * tapped picture] gives 3 minus 2 = 1. The live selectedModels map is passed as the preview's
     * selection.
     */
    private void openPreview(ItemAlbumPhotoModel model, ImageView imageView) {
        List data = adapter.getData();
        if (data != null && data.size() > 0) {
            Rect clickedRect = new Rect();
            imageView.getGlobalVisibleRect(clickedRect);
            ArrayList rectList = new ArrayList();
            ArrayList imageList = new ArrayList();
            ArrayList pictureModels = new ArrayList();

            for (int i = 0; i < data.size(); ++i) {
                ItemAlbumPhotoModel item = (ItemAlbumPhotoModel) data.get(i);
                if (item.getItemMedia().getMediaType() == MediaType.PICTURE) {
                    imageList.add(item.getItemMedia().getMediaPath());
                    pictureModels.add(item);
                    ItemAlbumPhotoView itemView = (ItemAlbumPhotoView) layoutManager.findViewByPosition(i);
                    if (itemView != null) {
                        Rect itemRect = new Rect();
                        itemView.getImageItemAlbumPhoto().getGlobalVisibleRect(itemRect);
                        rectList.add(itemRect);
                    } else {
                        rectList.add(clickedRect);
                    }
                }
            }

            // The preview only lists pictures, so non-picture items before the tapped one are skipped
            int skippedCount = 0;
            Iterator iterator = data.iterator();

            while (iterator.hasNext()) {
                ItemAlbumPhotoModel item = (ItemAlbumPhotoModel) iterator.next();
                if (item.equals(model)) {
                    break;
                }

                if (item.getItemMedia().getMediaType() != MediaType.PICTURE) {
                    ++skippedCount;
                }
            }

            // getPosition equals the item's index in the adapter data, because loadBucket assigns
            // positions in list order.
            int previewIndex = model.getPosition() - skippedCount;
            if (previewIndex > imageList.size() - 1) {
                previewIndex = imageList.size() - 1;
            } else if (previewIndex < 0) {
                previewIndex = 0;
            }

            PreviewPhotoBean previewBean = PreviewPhotoBean.builder()
                    .style(2)
                    .canDownLoad(true)
                    .canPraise(false)
                    .imageList(imageList)
                    .rectList(rectList)
                    .index(previewIndex)
                    .showPreviewIndex(false)
                    .selectedPhotosMap(selectedModels)
                    .allAlbumPhotoData(pictureModels)
                    .showSelectView(true)
                    .isFromProfile(isFromProfileEdit())
                    .build();
            PreviewPhotoActivity.start(previewBean, "photo_album", this.getActivity());
        }
    }

    /**
     * Audio is grouped with video for every selection rule in this fragment.
     */
    private boolean isVideoOrAudio(ItemMedia media) {
        return media.getMediaType() == MediaType.VIDEO || media.getMediaType() == MediaType.AUDIO;
    }

    private boolean isPicture(ItemMedia media) {
        return media.getMediaType() == MediaType.PICTURE;
    }
}

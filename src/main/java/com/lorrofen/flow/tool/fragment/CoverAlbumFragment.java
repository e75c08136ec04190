/*
 * Shows the device's pictures one album bucket at a time in a three-column grid, and lets the user
 * pick one picture, which the next-step button passes to CoverChooseActivity.cropCover. initView
 * binds the views and reads the serialized SendFeedInfoData argument. It then builds the grid and
 * its listeners and asks for storage permission before querying buckets. The first bucket shown is
 * the one holding the activity's "key_media_path" extra, or else the first bucket. The pick lives
 * in selectedMediaPath, which is kept across bucket switches, so showing a bucket again re-marks
 * the chosen cell. The parent wires its three callbacks through setters, and onDestroy drops them.
 */
package com.lorrofen.flow.tool.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppSettingUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.GridItemDecoration;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.album.CoordinatorRecyclerView;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.tool.activity.CoverChooseActivity;
import com.lorrofen.flow.tool.adapter.AlbumPhotoListAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.widget.SelectView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description:  封面相册
 */

public class CoverAlbumFragment extends BaseFragment {


    /**
     * Made visible only when the bucket query returns no buckets at all.
     */
    @Bind(R.id.text_no_picture_tip)
    TextView textNoPictureTip;

    @Bind(R.id.text_album_bucket_choose)
    TextView mTextAlbumBucketChoose;

    @Bind(R.id.text_next_step)
    TextView mTextNextStep;

    @Bind(R.id.recyclerView_photo_album)
    CoordinatorRecyclerView mRecyclerViewPhotoAlbum;
    private GridLayoutManager layoutManager;
    private AlbumPhotoListAdapter photoAdapter;
    /**
     * Path of the currently picked picture, compared with TextUtils.equals. It is reset to "" by a
     * second tap on the same picture and in onDestroy.
     */
    private String selectedMediaPath = "";

    /**
     * Receives the whole non-empty bucket list after each query, so the parent can fill its bucket
     * picker.
     */
    Action1<List<MediaBucket>> bucketsCallback;

    public void setBucketsCallback(Action1<List<MediaBucket>> bucketsCallback) {
        this.bucketsCallback = bucketsCallback;
    }

    /**
     * Called with null when the close image is tapped.
     */
    Action1<Void> closeCallback;

    public void setCloseCallback(Action1<Void> closeCallback) {
        this.closeCallback = closeCallback;
    }


    /**
     * Decoded from the "key_send_feed_info" argument in loadArguments. It stays null when that
     * argument is absent.
     */
    private SendFeedInfoData sendFeedInfo;
    /**
     * Invoked with the tapped view when the bucket-name text is clicked.
     */
    View.OnClickListener doneClickListener;

    public void setDoneClickListener(View.OnClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
    }

    /**
     * Stores sendFeedInfo as JSON under "key_send_feed_info". A null info leaves the bundle empty,
     * so loadArguments later leaves sendFeedInfo null.
     */
    public static CoverAlbumFragment newInstance(SendFeedInfoData sendFeedInfo) {
        Bundle bundle = new Bundle();
        if (sendFeedInfo != null) {
            bundle.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(sendFeedInfo));
        }
        CoverAlbumFragment fragment = new CoverAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View layoutRoot, Bundle savedInstanceState) {
        // Order matters: binding must come first because initRecyclerView uses the bound views.
        // initRecyclerView creates photoAdapter before initAdapterListeners sets its listener, and
        // the permission request runs last so the query fills an adapter that already exists.
        ButterKnife.bind(this, layoutRoot);
        loadArguments();
        initRecyclerView();
        initAdapterListeners();
        loadAlbumWithPermission();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("key_send_feed_info");
            // A missing or empty JSON string skips decoding rather than handing it to Gson.
            if (!TextUtils.isEmpty(json)) {
                sendFeedInfo = JsonUtils.getPlainGson().fromJson(json, SendFeedInfoData.class);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cover_album;
    }

    @Override
    public void onDestroy() {
        // Dropping the parent's callbacks stops this fragment from calling into its host after
        // destruction.
        doneClickListener = null;
        closeCallback = null;
        bucketsCallback = null;
        selectedMediaPath = "";
        super.onDestroy();
    }

    /**
     * Each time the fragment becomes visible with an activity, it switches the window to
     * fullscreen and asks for storage permission again. A failure here sets permissionDenied and
     * offers the settings dialog. A later success while that flag is set clears it and reloads the
     * album; a success with the flag clear only hides the loading indicator.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            showLoading("");
            PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    dismissLoading();
                    if (permissionDenied) {
                        permissionDenied = false;
                        loadAlbumWithPermission();
                    }
                }

                @Override
                public void onRequestPermissionFailure() {
                    permissionDenied = true;
                    dismissLoading();
                    showPermissionDialog();
                }
            }, new RxPermissions(getActivity()));
        }
    }

    /**
     * Set only by the failure branch in setUserVisibleHint and cleared by the next success there.
     * A denial during loadAlbumWithPermission does not set it.
     */
    private boolean permissionDenied;

    /**
     * Does nothing without a live activity. The loading indicator spans the permission request,
     * and pictures are queried only when the request succeeds; a denial just hides the indicator.
     */
    private void loadAlbumWithPermission() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        showLoading("");
        PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                dismissLoading();
                queryPictures();
            }

            @Override
            public void onRequestPermissionFailure() {
                dismissLoading();
            }
        }, new RxPermissions(getActivity()));
    }

    private void initRecyclerView() {

        photoAdapter = new AlbumPhotoListAdapter();
        // The adapter starts with an empty mutable list because showBucketPhotos clears and
        // refills the adapter's own list in place.
        photoAdapter.setData(new ArrayList<ItemAlbumPhotoModel>());

        mRecyclerViewPhotoAlbum.setHasFixedSize(true);
        // With no item animator, the notifyItemChanged calls used for selection changes redraw
        // cells without change animations.
        mRecyclerViewPhotoAlbum.setItemAnimator(null);

        // Three columns per row; a 1dp item decoration is added below.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerViewPhotoAlbum.setLayoutManager(layoutManager);
        mRecyclerViewPhotoAlbum.addItemDecoration(new GridItemDecoration(0, ViewUtils.dpToPxFromApp(1.0f)));
        mRecyclerViewPhotoAlbum.setAdapter(photoAdapter);
        findView(R.id.image_close_page).setOnClickListener(v -> {
            if (closeCallback != null) {
                closeCallback.call(null);
            }
        });
        mTextNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, shows a toast. Otherwise the path goes to the host only
                // when it is a CoverChooseActivity; any other host ignores the click.
                if (TextUtils.isEmpty(selectedMediaPath)) {
                    ToastUtils.show(R.string.unselect_album);
                } else {
                    if (getActivity() instanceof CoverChooseActivity) {
                        ((CoverChooseActivity) getActivity()).cropCover(selectedMediaPath);
                    }
                }
            }
        });
    }

    private void queryPictures() {
        // Loads picture buckets only. A null or empty result shows the no-picture tip and skips
        // bucketsCallback. Otherwise the initial bucket is shown first, and then the whole list is
        // handed to the parent.
        AlbumPhotoUtils.MediaContentType mediaContentType = AlbumPhotoUtils.MediaContentType.PICTURE;
        AlbumPhotoUtils.loadBuckets(buckets -> {
            if (CollectionUtils.isEmpty(buckets)) {
                textNoPictureTip.setVisibility(View.VISIBLE);
            } else {
                showBucketPhotos(findInitialBucket(buckets));
                if (bucketsCallback != null) {
                    bucketsCallback.call(buckets);
                }
            }
        }, mediaContentType);
    }

    /**
     * Scans buckets in order, and the media inside each one, for the first item whose path equals
     * the "key_media_path" extra; the first match stops both loops. The caller guarantees buckets
     * is non-empty. The fallback is the first bucket when there is no live activity, no extra, or
     * no match.
     */
    private MediaBucket findInitialBucket(List<MediaBucket> buckets) {

        MediaBucket initialBucket = null;
        if (getActivity() != null && !getActivity().isFinishing()) {

            String initMediaPath = getActivity().getIntent().getStringExtra("key_media_path");
            if (!ObjectUtils.isEmpty2(initMediaPath)) {

                //查找路径所在的相册
                int index = -1;
                int mediaListIndex;
                List<ItemMedia> medias;
                for (int i = 0; i < buckets.size(); i++) {
                    medias = buckets.get(i).getMediaList();
                    if (ObjectUtils.isEmpty2(medias))
                        continue;
                    boolean breakFlag = false;
                    //找到路径在具体相册中的位置
                    for (mediaListIndex = 0; mediaListIndex < medias.size(); mediaListIndex++) {
                        if (TextUtils.equals(initMediaPath, medias.get(mediaListIndex).getMediaPath())) {
                            initialBucket = buckets.get(i);
                            index = mediaListIndex;
                            breakFlag = true;
                            break;
                        }
                    }

                    if (breakFlag) {
                        break;
                    }
                }

                if (initialBucket == null) {
                    //不存在图片所在相册,设置显示第一个
                    initialBucket = CollectionUtils.getFirst(buckets);
                } else {
                    //将所在相册中的图片放置顶部
                    List<ItemMedia> mediaList = initialBucket.getMediaList();
                    // Moves the matched item to the front of its bucket's list in place, so it
                    // becomes the first grid cell. For example, [a, b, c] with c at index 2:
                    // remove(2) returns c and add(0, c) gives [c, a, b]. Index 0 needs no move.
                    if (index > 0 && mediaList.size() > index) {
                        mediaList.add(0, mediaList.remove(index));
                    }
                    initialBucket.setMediaList(mediaList);
                }

            } else {
                initialBucket = CollectionUtils.getFirst(buckets);
            }
        } else {
            initialBucket = CollectionUtils.getFirst(buckets);
        }

        return initialBucket;

    }

    /**
     * Returns without a live activity. The positive action opens the app's settings page and then
     * dismisses the dialog.
     */
    private void showPermissionDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        new FlowAlertDialog.AlertDialogBuilder(activity)
                .setNegativeListener((dialog, action) -> dialog.dismiss())
                .setMessageRes(R.string.text_open_file_read_permission_tip)
                .setPositiveTextColor(ResourceUtils.getColor(R.color.blue))
                .setNegativeText("")
                .setPositiveTextRes(R.string.text_go_setting)
                .setPositiveListener((dialog, action) -> {
                    AppSettingUtils.openAppSettings(activity);
                    dialog.dismiss();
                }).build().show();
    }

    /**
     * Empties the grid and refreshes it before showing the new bucket. selectedMediaPath is kept,
     * so a pick in this bucket is marked again.
     */
    public void selectBucket(MediaBucket bucket) {
        photoAdapter.getData().clear();
        photoAdapter.notifyDataSetChanged();
        showBucketPhotos(bucket);
    }

    /**
     * Assumes bucket and its media list are non-null. Items whose file is empty are skipped, and
     * each model keeps its row in the grid, not its index in the source list.
     */
    public void showBucketPhotos(MediaBucket bucket) {
        // Each call shows the bucket name with the down arrow, whatever state updateArrowIcon last
        // set.
        mTextAlbumBucketChoose.setText(bucket.getBucketName());
        mTextAlbumBucketChoose.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.icon_down_arrow), null);
        mTextAlbumBucketChoose.setCompoundDrawablePadding(ViewUtils.dpToPx(getActivity(), 5.0f));

        List<ItemAlbumPhotoModel> photoModels = photoAdapter.getData();
        photoModels.clear();
        photoAdapter.notifyDataSetChanged();

        int index;
        ItemMedia itemMedia;
        ItemAlbumPhotoModel model;
        for (index = 0; index < bucket.getMediaList().size(); index++) {
            itemMedia = bucket.getMediaList().get(index);
            if (FileUtils2.isEmptyFile(itemMedia.getMediaPath())) {
                continue;
            }
            // The row index is the list size before the add. For example, with media [x (empty
            // file), y, z], y gets 0 and z gets 1. takePhotoToDetail passes this value to
            // notifyItemChanged.
            model = new ItemAlbumPhotoModel(itemMedia, photoModels.size(), PhotoAlbumFragment.AlbumSelectType.AlbumSingleSelect);
            model.setFrom(ItemAlbumPhotoModel.From.COVER_CROP_ALBUM);
            // Re-marks the earlier pick when it is in this bucket, even after switching buckets.
            if (TextUtils.equals(selectedMediaPath, itemMedia.getMediaPath()))
                model.setSelected(true);
            photoModels.add(model);
        }

        photoAdapter.setData(photoModels);
    }

    /**
     * VISIBLE gives the down arrow, and any other value gives the up arrow. CoverChooseFragment
     * passes the opposite of its picker's visibility.
     */
    public void updateArrowIcon(int visibility) {
        Drawable drawable;
        if (visibility == View.VISIBLE) {
            drawable = ResourceUtils.getDrawable(R.drawable.icon_down_arrow);
        } else {
            drawable = ResourceUtils.getDrawable(R.drawable.icon_up_arrow);
        }

        mTextAlbumBucketChoose.setCompoundDrawables(null, null, drawable, null);
    }

    private void initAdapterListeners() {
        // onImageSelectChanged opens a single-image preview, while onImageClick changes the
        // selection.
        photoAdapter.setListener(new AlbumPhotoListAdapter.PhotoItemListenerAdapter() {
            @Override
            public void onImageSelectChanged(ImageView imageView, SelectView selectView, ItemAlbumPhotoModel itemMedia) {
                if (imageView != null) {
                    Activity activity = ContextHolder.getActivityFromView(selectView);
                    if (activity == null || activity.isFinishing())
                        return;
                    Rect rect = new Rect();
                    // Fills rect with the thumbnail's visible area in screen coordinates. rectList
                    // and imageList are parallel lists with one entry each.
                    imageView.getGlobalVisibleRect(rect);
                    List<Rect> coordinatesimParamList = new ArrayList<>();
                    List<String> mediaPaths = new ArrayList<>();
                    mediaPaths.add(itemMedia.getItemMedia().getMediaPath());
                    coordinatesimParamList.add(rect);
                    PreviewPhotoActivity.start(activity, PreviewPhotoBean.builder()
                            .style(2)
                            .forbidZoomOut(true)
                            .whiteBg(true)
                            .imageList(mediaPaths)
                            .rectList(coordinatesimParamList).build());
                }
            }

            @Override
            public void onImageClick(ImageView imageView, ItemAlbumPhotoModel itemMedia) {
                // Ignores taps whose model or media is null, or whose path is empty.
                if (itemMedia == null || itemMedia.getItemMedia() == null || TextUtils.isEmpty(itemMedia.getItemMedia().getMediaPath()))
                    return;
                takePhotoToDetail(itemMedia.getItemMedia().getMediaPath());
            }
        });
        mTextAlbumBucketChoose.setOnClickListener(v -> {
            if (doneClickListener != null) {
                doneClickListener.onClick(v);
            }
        });
    }

    /**
     * 判断 存不存在 相同的路径
     */
    private void takePhotoToDetail(String mediaPath) {

        //说明点击了两次相同位置的同一个图
        if (TextUtils.equals(selectedMediaPath, mediaPath)) {
            // A tap on the picture that is already picked flips its flag off, redraws its cell,
            // and clears the pick.
            ItemAlbumPhotoModel model = findPhotoModel(mediaPath);
            model.setSelected(!model.isSelected());
            photoAdapter.notifyItemChanged(model.getPosition());
            selectedMediaPath = "";
        } else {
            //点击一个新的照片
            if (!TextUtils.equals(selectedMediaPath, mediaPath)) {
                // Unmarks the previous pick when its model is in the current grid. It may not be,
                // for example after a bucket switch, and then nothing is redrawn.
                ItemAlbumPhotoModel oldModel = findPhotoModel(selectedMediaPath);
                if (oldModel != null) {
                    oldModel.setSelected(false);
                    photoAdapter.notifyItemChanged(oldModel.getPosition());
                }
            }

            // Flips the newly tapped picture on and makes it the pick. If it has no model, the
            // pick is left unchanged. Trace: tap A gives A on and path A; tap B gives A off, B on
            // and path B; tap B again gives B off and path "".
            ItemAlbumPhotoModel newModel = findPhotoModel(mediaPath);
            if (newModel != null) {
                newModel.setSelected(!newModel.isSelected());
                photoAdapter.notifyItemChanged(newModel.getPosition());
                selectedMediaPath = mediaPath;
            }


        }

    }


    /**
     * Linear scan over the adapter's list. It keeps the last match, so duplicate paths resolve to
     * the later row, and it returns null when nothing matches.
     */
    private ItemAlbumPhotoModel findPhotoModel(String mediaPath) {

        ItemAlbumPhotoModel photoModel = null;
        for (ItemAlbumPhotoModel model : photoAdapter.getData()) {
            if (TextUtils.equals(mediaPath, model.getItemMedia().getMediaPath())) {
                photoModel = model;
            }
        }

        return photoModel;
    }


}

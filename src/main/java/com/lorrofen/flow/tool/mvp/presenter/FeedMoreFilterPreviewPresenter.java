/*
 * Shows the pictures being prepared for a feed post as horizontally snapping preview cards and
 * applies static filters to them in the background. bind loads each cropped picture into a preview
 * model and seeds handledData, a SparseArray keyed by list position that holds the latest bitmap
 * and picture info for each card. Filter passes and item binders overwrite those entries later.
 * applyFilter runs applyFilterSequence off the main thread over either the current card or every
 * card in batch mode. Each filterAsync result is posted back to update the model, the adapter and
 * handledData. A request that arrives while inactive or during a running pass is kept in
 * filterType and replayed by applyPendingFilter when setActive is called or a pass ends.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.widget.ExtendedTouchLayout;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.listener.Callback;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.filterutils.util.FilterBitmapUtils;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.ItemAfterHandleData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.FeedMoreFilterPreviewModel;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;
import com.lorrofen.flow.tool.mvp.model.filter.FeedMoreFilterModel;
import com.lorrofen.flow.tool.mvp.view.FeedMoreFilterPreview;
import com.lorrofen.flow.tool.mvp.view.ItemFeedMoreAddView;
import com.lorrofen.flow.tool.mvp.view.ItemFeedMoreFilterCardView;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.PopupHelper;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to the preview screen view, which supplies the paging RecyclerView and the touch
 * layout, and to the model carrying the post's picture data.
 */
public class FeedMoreFilterPreviewPresenter extends BasePresenter<FeedMoreFilterPreview, FeedMoreFilterModel> {

    /**
     * Read once when the class loads, so a later change in screen width does not move the preview
     * sizes.
     */
    static final int screenWidth = ViewUtils.getAppScreenWidth();
    /**
     * Tallest preview for a width-to-height ratio of 0.75; for example, a screenWidth of 1080
     * gives 1080 / 0.75 = 1440.
     */
    static final int maxPreviewHeight = (int) (screenWidth / 0.75f);

    FeedMoreFilterPreviewAdapter adapter;
    LoadingDialog loadingDialog;
    private ImageFilterUtil filterUtil;
    /**
     * Keyed by adapter position; rebuildHandledData re-keys it after the list order changes so
     * keys match list indexes again.
     */
    SparseArray<ItemAfterHandleData> handledData;
    /**
     * A filter request waiting to run; applyPendingFilter reads it, clears it and replays it, and
     * a later deferred request overwrites an earlier one.
     */
    private ImageFilterUtil.StaticFilterType filterType;

    private LinearLayoutManager layoutManager;
    /**
     * Index of the snapped card; single-item filter passes, alpha changes and brand tags act on
     * it.
     */
    private int currentPosition;
    Callback<Integer> onPositionChangeListener;
    private Callback<Void> onTapListener;
    private Callback<Void> onReleaseListener;

    /**
     * applyFilter starts work only while this is true; otherwise the request is deferred.
     */
    private boolean isActive;
    /**
     * Cursor for applyAllFilters; it is reset to 0 when that pass reaches the end of the list.
     */
    int nextFilterIndex;
    /**
     * Cursor for applyFilter. While filterRunning is set a pass is still running, and new requests
     * are deferred until it ends.
     */
    int pendingCount;
    /**
     * Set by applyFilter on the calling thread and cleared by applyFilterSequence on the worker
     * side; volatile makes each write visible to the other thread.
     */
    private volatile boolean filterRunning;
    /**
     * Read at every step of a pass, so changing it while a pass runs changes how the rest of that
     * pass proceeds.
     */
    boolean batchMode;

    /**
     * The adapter starts with an empty ArrayList; bind adds models to the list from getData and
     * passes that list back through setData.
     */
    public FeedMoreFilterPreviewPresenter(FeedMoreFilterPreview view) {
        super(view);
        filterUtil = new ImageFilterUtil();
        handledData = new SparseArray<>();
        adapter = new FeedMoreFilterPreviewAdapter();
        adapter.setData(new ArrayList<>());
    }

    /**
     * Returns the field itself, so a caller holding it sees entries that later filter passes and
     * rebuilds write.
     */
    public SparseArray<ItemAfterHandleData> getHandledData() {
        return handledData;
    }

    /**
     * Only stores the request; nothing runs until setActive or the end of a filter pass calls
     * applyPendingFilter.
     */
    public void setPendingFilterType(ImageFilterUtil.StaticFilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * Neither scrolls nor calls the position listener; scrollToPosition and the scroll listener do
     * that.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnTapListener(Callback<Void> onTapListener) {
        this.onTapListener = onTapListener;
    }

    public void setOnReleaseListener(Callback<Void> onReleaseListener) {
        this.onReleaseListener = onReleaseListener;
    }

    public void setOnPositionChangeListener(Callback<Integer> onPositionChangeListener) {
        this.onPositionChangeListener = onPositionChangeListener;
    }

    @Override
    public void bind(FeedMoreFilterModel model) {
        // The index i below is both the model's position and the handledData key, so the two start
        // out aligned.
        SendFeedInfoData sendFeedInfoData = model.getSendFeedInfoData();
        List<ItemPictureInfo> pictures = sendFeedInfoData.getCropPicturePaths();
        List<FeedMoreFilterPreviewModel> showList = adapter.getData();
        for (int i = 0; i < CollectionUtils.nullToEmpty(pictures).size(); i++) {
            ItemPictureInfo itemPictureInfo = pictures.get(i);
            String filePath = itemPictureInfo.getFilePath();
            Bitmap bitmap = loadBitmap(filePath);
            MediaSizeInfo imageSize = AlbumPhotoUtils.getImageSize(filePath);
            Bitmap scaled = null;
            // Uses the file's size from AlbumPhotoUtils, not the decoded bitmap's size. For a
            // 900x1600 file, 0.5625 < 0.75, so the preview is resized to screenWidth by
            // maxPreviewHeight; a 1200x1200 file gives 1.0 and keeps the loaded bitmap.
            if (((float) imageSize.getWidth() / imageSize.getHeight()) < 0.75F) {
                scaled = FilterBitmapUtils.resizeBitmap(bitmap, screenWidth, maxPreviewHeight);
            }
            // The model and the handledData entry get the same bitmap object, so both start from
            // one picture.
            showList.add(new ItemFeedMoreFilterPreviewModel(i, scaled != null ? scaled : bitmap, filePath, itemPictureInfo.getOriginFilePath(), itemPictureInfo, sendFeedInfoData));
            // 第一次构造好数据写入handledData
            ItemAfterHandleData afterHandleData = new ItemAfterHandleData();
            afterHandleData.setBitmap(scaled != null ? scaled : bitmap);
            afterHandleData.setItemPictureInfo(itemPictureInfo);
            // position即为key
            handledData.append(i, afterHandleData);
        }

        // Horizontal layout; together with PagerSnapHelper below, each swipe lands on a single
        // card.
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //视图未刷新前调用此方法尝试提前加载View
        layoutManager.setItemPrefetchEnabled(true);
        view.getRecyclerViewMoreFilter().setLayoutManager(layoutManager);
        view.getRecyclerViewMoreFilter().setCanLoadMore(false);
        view.getRecyclerViewMoreFilter().setCanRefresh(false);
        view.getRecyclerViewMoreFilter().setAdapter(adapter);
        adapter.setData(showList);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        view.getRecyclerViewMoreFilter().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The centred card is checked only when scrolling is idle or a drag begins.
                // SETTLING is skipped, so a fling reports its final card once it comes to rest.
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        View centerView = snapHelper.findSnapView(layoutManager);
                        if (centerView != null) {
                            int pos = layoutManager.getPosition(centerView);
                            // The listener fires only when the snapped index actually changes, not
                            // on every idle event.
                            if (currentPosition != pos) {
                                currentPosition = pos;
                                if (onPositionChangeListener != null) {
                                    onPositionChangeListener.call(pos);
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
        // already has an OnFlingListener, so any existing one is cleared first.
        view.getRecyclerViewMoreFilter().getRecyclerView().setOnFlingListener(null);
        snapHelper.attachToRecyclerView(view.getRecyclerViewMoreFilter().getRecyclerView());

        // Item binders report their processed data here, and it replaces the handledData entry at
        // that position. When position 0 reports and its card is already laid out, the add-brand
        // guide is shown on that card's dot.
        adapter.setDataProvider((position, afterHandleData) -> {
            handledData.append(position, afterHandleData);
            if (position.intValue() == 0) {
                ItemFeedMoreFilterCardView firstCardView = (ItemFeedMoreFilterCardView) view.getRecyclerViewMoreFilter()
                        .getRecyclerView().getLayoutManager().findViewByPosition(0);
                if (firstCardView != null) {
                    showAddBrandGuide(firstCardView.getTextCircleDotGuide());
                }
            }
        });

        setupTouchListener();

        // Posted so the initial scroll runs after bind returns. The index is checked against
        // showList and skipped if out of range; for example, a selected position of 3 with 3
        // pictures does nothing.
        view.post(() -> {
            if (showList.size() > sendFeedInfoData.getImageSelectedPosition()) {
                view.getRecyclerViewMoreFilter().scrollToPosition(sendFeedInfoData.getImageSelectedPosition());
            }
        });
    }

    /**
     * The parameter hides the field, and the field is not updated here. The listener is called
     * directly once the posted scroll runs, and currentPosition changes only when the scroll
     * listener sees a new snapped card.
     */
    public void scrollToPosition(int currentPosition) {
        List<FeedMoreFilterPreviewModel> dataList = adapter.getData();
        view.post(() -> {
            if (dataList.size() > currentPosition) {
                view.getRecyclerViewMoreFilter().scrollToPosition(currentPosition);
                if (onPositionChangeListener != null) {
                    onPositionChangeListener.call(currentPosition);
                }
            }
        });
    }

    /**
     * Rebuilds the list using the filter already chosen for each picture, matched by origin file
     * path. The list is cleared first. If the filter map is empty, the list is left empty.
     */
    public void bindWithFilterTypes(FeedMoreFilterModel model) {
        SendFeedInfoData sendFeedInfoData = model.getSendFeedInfoData();
        List<FeedMoreFilterPreviewModel> showList = adapter.getData();
        // 先清空下列表
        showList.clear();
        List<ItemPictureInfo> pictures = sendFeedInfoData.getCropPicturePaths();
        // 获取当前页面已经选定的滤镜等等内容
        HashMap<String, ImageFilterUtil.StaticFilterType> filterList = sendFeedInfoData.getFilterTypeList();
        if (CollectionUtils.isMapNotEmpty(filterList)) {
            for (int i = 0; i < CollectionUtils.nullToEmpty(pictures).size(); i++) {
                ItemPictureInfo itemPictureInfo = pictures.get(i);
                String filePath;
                // An edited file, when present, is preferred over the cropped file for both the
                // bitmap and the model path.
                if (itemPictureInfo.getEditFilePath() != null) {
                    filePath = itemPictureInfo.getEditFilePath();
                } else {
                    filePath = itemPictureInfo.getFilePath();
                }
                Bitmap bitmap = loadBitmap(filePath);
                // HashMap keys are unique, so each picture adds at most one model. A picture whose
                // origin path has no entry is left out, and later models keep index i even though
                // they sit at a smaller list index.
                for (Map.Entry<String, ImageFilterUtil.StaticFilterType> entry : filterList.entrySet()) {
                    if (TextUtils.equals(entry.getKey(), itemPictureInfo.getOriginFilePath())) {
                        showList.add(new ItemFeedMoreFilterPreviewModel(i, bitmap, filePath,
                                itemPictureInfo.getOriginFilePath(), itemPictureInfo, entry.getValue(), sendFeedInfoData));
                    }
                }
            }
        }
        adapter.setData(showList);
    }

    /**
     * Batch mode changes every preview model and redraws the whole list. Otherwise only the model
     * at currentPosition is changed and only that item is refreshed.
     */
    public void updateAlphaProgress(float alphaProgress, int currentPosition) {
        List<FeedMoreFilterPreviewModel> filterPreviewModels = adapter.getData();
        if (batchMode) {
            //如果是批量处理模式，那么就是全部的Item都需要进行批量的修改
            for (FeedMoreFilterPreviewModel previewModel : filterPreviewModels) {
                if (previewModel instanceof ItemFeedMoreFilterPreviewModel) {
                    ((ItemFeedMoreFilterPreviewModel) previewModel).setAlphaProgress(alphaProgress);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            //不是批量处理模式，直接修改当前单个的Item的透明度
            for (int i = 0; i < filterPreviewModels.size(); i++) {
                if (i == currentPosition && filterPreviewModels.get(i) instanceof ItemFeedMoreFilterPreviewModel) {
                    ((ItemFeedMoreFilterPreviewModel) filterPreviewModels.get(i)).setAlphaProgress(alphaProgress);
                }
            }
            adapter.notifyItemChanged(currentPosition);
        }
    }

    /**
     * applyPendingFilter runs for both values. With active false and a pending filter X,
     * applyFilter(X) finds isActive false, stores X again and posts showLoading, so the request
     * keeps waiting.
     */
    public void setActive(boolean active) {
        this.isActive = active;
        if (active) {
            dismissLoading();
        }
        applyPendingFilter();
        List<FeedMoreFilterPreviewModel> filterPreviewModels = adapter.getData();
        // Every preview model is marked clickable, whichever value is passed in.
        for (FeedMoreFilterPreviewModel previewModel : filterPreviewModels) {
            if (previewModel instanceof ItemFeedMoreFilterPreviewModel) {
                ((ItemFeedMoreFilterPreviewModel) previewModel).setCanClickLaunch(true);
            }
        }
    }

    /**
     * The card at position gets the edited file as both its origin and its filtered bitmap, and
     * its filter type goes back to none. handledData is not updated here.
     */
    public void replaceEditedPicture(Uri uri, FeedPictureEditData feedPictureEditData, int position) {
        List<FeedMoreFilterPreviewModel> filterPreviewModels = adapter.getData();
        ImageFilterUtil.StaticFilterType filterType = feedPictureEditData.getFilterAlphaData().getFilterType();
        if (filterType != null && filterType == ImageFilterUtil.StaticFilterType.S_Filter_None) {
        }

        // The edited file's path is recorded on the edit data's filter alpha data before the
        // bitmap is loaded.
        feedPictureEditData.getFilterAlphaData().setPendingFilePath(uri.getPath());
        Bitmap bitmap = loadBitmap(uri.getPath());
        for (int i = 0; i < filterPreviewModels.size(); i++) {
            FeedMoreFilterPreviewModel filterPreviewModel = filterPreviewModels.get(i);
            if (i == position && filterPreviewModel instanceof ItemFeedMoreFilterPreviewModel) {
                ((ItemFeedMoreFilterPreviewModel) filterPreviewModel).setOriginFilePath(uri.getPath());
                ((ItemFeedMoreFilterPreviewModel) filterPreviewModel).setOriginBitmap(bitmap);
                ((ItemFeedMoreFilterPreviewModel) filterPreviewModel).setFilterBitmap(bitmap);
                ((ItemFeedMoreFilterPreviewModel) filterPreviewModel).setFilterType(ImageFilterUtil.StaticFilterType.S_Filter_None);
            }
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Only the stored types change; bitmaps, handledData and the adapter are left as they are.
     * applyFilterSequence skips an item whose type already equals the request, so after this call
     * the next request renders every item again.
     */
    public void clearFilters() {
        List<FeedMoreFilterPreviewModel> previewModels = adapter.getData();
        for (int i = 0; i < previewModels.size(); i++) {
            FeedMoreFilterPreviewModel previewModel = previewModels.get(i);
            if (previewModel != null && previewModel instanceof ItemFeedMoreFilterPreviewModel) {
                ((ItemFeedMoreFilterPreviewModel) previewModel).setFilterType(ImageFilterUtil.StaticFilterType.S_Filter_None);
            }
        }
    }

    /**
     * Same reset for the snapped card only, guarded by the list checks and by the card being a
     * preview model.
     */
    public void clearCurrentFilter() {
        List<FeedMoreFilterPreviewModel> previewModels = adapter.getData();
        if (CollectionUtils.hasNonEmptyFirst(previewModels) && previewModels.size() > currentPosition
                && previewModels.get(currentPosition) instanceof ItemFeedMoreFilterPreviewModel) {
            FeedMoreFilterPreviewModel feedMoreFilterPreviewModel = previewModels.get(currentPosition);
            ((ItemFeedMoreFilterPreviewModel) feedMoreFilterPreviewModel).setFilterType(ImageFilterUtil.StaticFilterType.S_Filter_None);
        }
    }

    /**
     * filterRunning is set before the background task starts, so a second call made before the
     * pass ends takes the deferred branch. Calls for X and then Y during a pass leave only Y to
     * run afterwards.
     */
    public void applyFilter(ImageFilterUtil.StaticFilterType filterType) {
        List<FeedMoreFilterPreviewModel> dataList = adapter.getData();
        if (isActive && !filterRunning) {
            filterUtil.setEglInitialized(false);
            filterRunning = true;
            ThreadUtils.runInBackground(() -> applyFilterSequence(dataList, filterType));
        } else {
            // 数据还没有准备好, 放在主线程缓存一下, 延迟执行
            ThreadUtils2.post(this::showLoading);
            this.filterType = filterType;
        }
    }

    /**
     * Renders each card again with the filter type it already holds. Unlike applyFilter, it checks
     * neither isActive nor filterRunning, and it uses nextFilterIndex as its own cursor.
     */
    public void applyAllFilters() {
        List<FeedMoreFilterPreviewModel> dataList = adapter.getData();
        filterUtil.setEglInitialized(false);
        ThreadUtils.runInBackground(() -> applyNextFilter(dataList));
    }

    public void updateFilteredItem(int position, String originPath, String filterPath,
                                   float rotation90Value, ImageFilterUtil.StaticFilterType filterType) {
        // Any index within the list is cast to the preview item type.
        if (adapter == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // Both bitmaps go through loadBitmap, so a missing path shows a small placeholder instead
        // of failing. handledData is not updated here.
        ItemFeedMoreFilterPreviewModel filterModel = (ItemFeedMoreFilterPreviewModel) adapter.getData().get(position);
        filterModel.setOriginBitmap(loadBitmap(originPath));
        filterModel.setFilterBitmap(loadBitmap(filterPath));
        filterModel.setFilterType(filterType);
        filterModel.setAfterCropEditFilePath(originPath);
        filterModel.setRotation90Value(rotation90Value);
        adapter.notifyItemChanged(position);
    }

    /**
     * The callback runs synchronously on the calling thread. An out-of-range position never calls
     * it, and an in-range position with no entry passes null.
     */
    public void requestHandledData(int position, Callback<ItemAfterHandleData> callback) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        callback.call(handledData.get(position));
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves each entry from the card's old position key to its current list index. For example, if
     * the list holds models with positions 0 and 2, the second one becomes position 1 and its
     * entry moves from key 2 to key 1.
     */
    private void rebuildHandledData() {
        int i;
        // 先复述过去数据
        SparseArray<ItemAfterHandleData> handledDataClone = new SparseArray<>();
        for (i = 0; i < handledData.size(); i++) {
            ItemAfterHandleData afterHandleData = handledData.valueAt(i);
            int key = handledData.keyAt(i);
            // Entries without a bitmap are dropped here, so their cards get null in the rebuilt
            // array.
            if (afterHandleData != null && afterHandleData.getBitmap() != null) {
                handledDataClone.append(key, afterHandleData);
            }
        }
        // 清空当前数据
        handledData.clear();

        // 重新设置调整顺序
        List<FeedMoreFilterPreviewModel> dataList = adapter.getData();
        // Keys are appended in increasing order, which matches what SparseArray.append expects.
        // Non-preview items keep no entry.
        for (i = 0; i < dataList.size(); i++) {
            FeedMoreFilterPreviewModel previewModel = dataList.get(i);
            if (previewModel.getItemType() == FeedMoreFilterPreviewModel.ItemType.ITEM_PREVIEW) {
                int oldPosition = ((ItemFeedMoreFilterPreviewModel) previewModel).getPosition();
                ((ItemFeedMoreFilterPreviewModel) previewModel).setPosition(i);

                // 让handledData排序正常
                ItemAfterHandleData afterHandleData = handledDataClone.get(oldPosition);
                handledData.append(i, afterHandleData);
            }
        }
    }

    /**
     * Every preview card other than the snapped one that has a filter is reset to none. Its
     * filtered bitmap is replaced by a scaled copy of its origin, and handledData gets that copy.
     * The refresh and the handledData key use the model's stored position, not the list index.
     */
    public void regenerateFilterBitmaps() {
        List<FeedMoreFilterPreviewModel> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            FeedMoreFilterPreviewModel previewModel = dataList.get(i);
            if (i == currentPosition || !(previewModel instanceof ItemFeedMoreFilterPreviewModel)) {
                continue;
            }
            if (((ItemFeedMoreFilterPreviewModel) previewModel).getFilterType() == ImageFilterUtil.StaticFilterType.S_Filter_None) {
                // 没有滤镜就不处理
                continue;
            }
            Bitmap bitmap = FilterBitmapUtils.scaleBitmap(((ItemFeedMoreFilterPreviewModel) previewModel).getOriginBitmap(), 200);
            ((ItemFeedMoreFilterPreviewModel) previewModel).setFilterType(ImageFilterUtil.StaticFilterType.S_Filter_None);
            ((ItemFeedMoreFilterPreviewModel) previewModel).setFilterBitmap(bitmap);
            adapter.notifyItemChanged(((ItemFeedMoreFilterPreviewModel) previewModel).getPosition());
            ItemAfterHandleData afterHandleData = new ItemAfterHandleData();
            afterHandleData.setBitmap(bitmap);
            afterHandleData.setItemPictureInfo(((ItemFeedMoreFilterPreviewModel) previewModel).getItemPictureInfo());
            handledData.append(((ItemFeedMoreFilterPreviewModel) previewModel).getPosition(), afterHandleData);
        }
    }

    /**
     * Steps through the list one item at a time, recursing after each skipped or rendered item.
     * For a batch pass over types [X, none, X] with request X, index 0 is skipped, index 1 is
     * rendered, index 2 is skipped and index 3 ends the pass.
     */
    private void applyFilterSequence(List<FeedMoreFilterPreviewModel> dataList, ImageFilterUtil.StaticFilterType filterType) {
        if (pendingCount >= dataList.size()) {
            pendingCount = 0;
            // The flag is cleared before applyPendingFilter runs, so the replayed request passes
            // applyFilter's !filterRunning check and starts a new pass.
            filterRunning = false;
            // 有滤镜缓存的话, 让缓存滤镜生效
            applyPendingFilter();
            // handledData is re-keyed on the posted thread, the same way the per-item updates are
            // posted.
            ThreadUtils2.post(this::rebuildHandledData);
            dismissLoading();
        } else {
            if (!batchMode) {
                // In single mode the cursor is pinned to the snapped card at every step. That pass
                // therefore ends through the same-filter branch below or through the null-result
                // path in applyFilterStep.
                pendingCount = currentPosition;
            }
            ItemFeedMoreFilterPreviewModel filterPreviewModel = (ItemFeedMoreFilterPreviewModel) dataList.get(pendingCount);
            ImageFilterUtil.StaticFilterType previousFilterType = filterPreviewModel.getFilterType();
            // The target already has this filter, so it is not re-rendered. In batch mode the
            // pass moves on to the next item; otherwise it ends.
            if (previousFilterType == filterType && batchMode) {
                pendingCount++;
                applyFilterSequence(dataList, filterType);
            } else if (previousFilterType == filterType) {
                // Same end-of-pass steps as the top branch: reset the cursor, clear the flag,
                // replay any pending request, re-key the data and close the loading dialog.
                pendingCount = 0;
                filterRunning = false;
                applyPendingFilter();
                ThreadUtils2.post(this::rebuildHandledData);
                dismissLoading();
            } else {
                // Filtering always starts from the origin bitmap, so filters replace each other
                // instead of stacking.
                Bitmap originBitmap = filterPreviewModel.getOriginBitmap();
                applyFilterStep(originBitmap, filterPreviewModel, filterType);
            }
        }
    }

    /**
     * The field is read and cleared before applyFilter runs. If applyFilter defers again, it
     * stores the value anew, and clearing afterwards would lose that value.
     */
    private void applyPendingFilter() {
        ImageFilterUtil.StaticFilterType pending = this.filterType;
        this.filterType = null;
        if (pending != null) {
            applyFilter(pending);
        }
    }

    /**
     * Unlike applyFilterSequence, this pass does not touch filterRunning, and it replays no
     * pending request when it ends.
     */
    private void applyNextFilter(List<FeedMoreFilterPreviewModel> dataList) {
        if (nextFilterIndex >= dataList.size()) {
            nextFilterIndex = 0;
            ThreadUtils2.post(this::rebuildHandledData);
            dismissLoading();
        } else {
            ItemFeedMoreFilterPreviewModel filterPreviewModel = (ItemFeedMoreFilterPreviewModel) dataList.get(nextFilterIndex);
            if (filterPreviewModel.getFilterType() == null
                    || filterPreviewModel.getFilterType() == ImageFilterUtil.StaticFilterType.S_Filter_None) {
                nextFilterIndex++;
                // Recursion continues over adapter.getData() rather than the list passed in.
                applyNextFilter(adapter.getData());
            } else {
                Bitmap originBitmap = filterPreviewModel.getOriginBitmap();
                // Each card is rendered with its own stored type rather than a shared request.
                applyFilterThumbnailStep(originBitmap, filterPreviewModel, filterPreviewModel.getFilterType());
            }
        }
    }

    private void applyFilterStep(Bitmap originBitmap, ItemFeedMoreFilterPreviewModel filterPreviewModel, ImageFilterUtil.StaticFilterType filterType) {
        // The model, adapter and handledData are updated in a posted task. The cursor moves and
        // the next step starts right away on the callback's thread, without waiting for that task.
        filterBitmap(originBitmap, filterType, filteredBitmap -> {
            if (filteredBitmap != null) ThreadUtils2.post(() -> {
                filterPreviewModel.setFilterType(filterType);
                filterPreviewModel.setFilterBitmap(filteredBitmap);
                adapter.notifyItemChanged(filterPreviewModel.getPosition());
                ItemAfterHandleData afterHandleData = new ItemAfterHandleData();
                afterHandleData.setBitmap(filteredBitmap);
                afterHandleData.setItemPictureInfo(filterPreviewModel.getItemPictureInfo());
                handledData.append(filterPreviewModel.getPosition(), afterHandleData);
            });
            // In batch mode a null result still advances the cursor, so a card that fails to
            // filter is skipped and the pass continues.
            if (batchMode) {
                pendingCount++;
            } else if (filteredBitmap == null) {
                // No result will mark the item as filtered, so the single-item pass ends here.
                pendingCount = adapter.getData().size();
            }
            applyFilterSequence(adapter.getData(), filterType);
        });
    }

    private void applyFilterThumbnailStep(Bitmap originBitmap, ItemFeedMoreFilterPreviewModel filterPreviewModel, ImageFilterUtil.StaticFilterType filterType) {
        filterBitmap(originBitmap, filterType, filteredBitmap -> {
            // Posting follows the same pattern as applyFilterStep, but the cursor advances whether
            // or not a bitmap came back.
            if (filteredBitmap != null) ThreadUtils2.post(() -> {
                filterPreviewModel.setFilterType(filterType);
                filterPreviewModel.setFilterBitmap(filteredBitmap);
                adapter.notifyItemChanged(filterPreviewModel.getPosition());
                ItemAfterHandleData afterHandleData = new ItemAfterHandleData();
                afterHandleData.setBitmap(filteredBitmap);
                afterHandleData.setItemPictureInfo(filterPreviewModel.getItemPictureInfo());
                handledData.append(filterPreviewModel.getPosition(), afterHandleData);
            });
            nextFilterIndex++;
            applyNextFilter(adapter.getData());
        });
    }

    /**
     * The filter result is scaled by 200. Results narrower than 3:4 are then resized to the
     * preview cap. If the result is null, the callback is called with null.
     */
    private void filterBitmap(Bitmap originBitmap, ImageFilterUtil.StaticFilterType filterType, final Callback<Bitmap> callback) {
        // For example, if the scaled result is 600x1000, 0.6 < 0.75, so it is resized to
        // screenWidth by maxPreviewHeight before being passed on.
        filterUtil.filterAsync(originBitmap, filterType, resultBitmap -> {
            if (resultBitmap != null) {
                Bitmap scaledBitmap = FilterBitmapUtils.scaleBitmap(resultBitmap, 200);
                callback.call((float) scaledBitmap.getWidth() / scaledBitmap.getHeight() < 0.75F
                        ? FilterBitmapUtils.resizeBitmap(scaledBitmap, screenWidth, maxPreviewHeight) : scaledBitmap);
            } else {
                callback.call(null);
            }
        });
    }

    /**
     * Acts only on the snapped card and only if its view holder is currently attached; otherwise
     * nothing is added.
     */
    public void addBrandTag(ItemBrandInfoData itemBrandInfoData) {
        List<FeedMoreFilterPreviewModel> filterPreviewModels = adapter.getData();
        for (int i = 0; i < filterPreviewModels.size(); i++) {
            FeedMoreFilterPreviewModel filterPreviewModel = filterPreviewModels.get(i);
            if (i == currentPosition && filterPreviewModel instanceof ItemFeedMoreFilterPreviewModel) {
                RecyclerView.ViewHolder holderView = view.getRecyclerViewMoreFilter().getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
                if (holderView != null) {
                    ItemFeedMoreFilterCardView itemView = (ItemFeedMoreFilterCardView) holderView.itemView;
                    DragTagContainerView dragTagView = itemView.getDragTagContainerView();
                    //没有滑动过直接点击在屏幕中心
                    if (dragTagView.getDownX() == 0 && dragTagView.getDownY() == 0) {
                        dragTagView.setDownX(dragTagView.getWidth() / 2);
                        dragTagView.setDownY(dragTagView.getHeight() / 2);
                    }
                    // The tag is added after a delay. Its click and long-press handlers do
                    // nothing.
                    ThreadUtils2.postDelayed(() -> {
                        dragTagView.addTag(itemBrandInfoData.getBrandName(), itemBrandInfoData.getBrandType(), new DragTagViewGroup.TagClickListener() {
                            @Override
                            public void onTagClick(DragTagViewGroup group, ItemFeedDataEntity.BrandTag tag) {
                            }

                            @Override
                            public void onTagLongPress(DragTagViewGroup group) {
                            }
                        });
                        boolean showPublishDeleteBrandDragTip = FlowApplication.getAppGuideDataProvider().isShowPublishDeleteBrandDragTip();
                        View firstTagView = itemView.getDragTagContainerView().getChildAt(0);
                        // The delete hint is anchored to the container's first child. The callback
                        // passed to PopupHelper records the hint as shown.
                        if (!showPublishDeleteBrandDragTip && firstTagView != null) {
                            PopupHelper.showPopupWindow(firstTagView, ViewUtils.dpToPxFromApp(10.0F), ViewUtils.dpToPxFromApp(10.0F),
                                    R.layout.layout_publish_delete_brand_guide,
                                    () -> FlowApplication.getAppGuideDataProvider().setShowPublishDeleteBrandDragTip(true));
                        }
                    }, 200);
                }
            }
        }
    }

    /**
     * An empty path gives a 10x10 ARGB_8888 placeholder. A missing file or an exception during
     * compression gives a 10x10 ARGB_4444 one.
     */
    private Bitmap loadBitmap(String imagePath) {
        Bitmap originBitmap;
        if (TextUtils.isEmpty(imagePath)) {
            originBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        } else {
            File imageFile = new File(imagePath);
            if (!FileUtils2.fileExists(imageFile.getAbsolutePath())) {
                originBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
            } else {
                try {
                    // CompressHelper decodes the file at quality 90 with each side capped at 1080.
                    originBitmap = new CompressHelper.Builder(ContextHolder.getContext())
                            .setQuality(90)
                            .setMaxWidth(1080.0F)
                            .setMaxHeight(1080.0F)
                            .build()
                            .compressToBitmap(imageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    originBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
                }
            }
        }
        return originBitmap;
    }

    /**
     * Posted, so it can be called from the filter threads. The field is cleared, so the next
     * showLoading builds a new dialog.
     */
    private void dismissLoading() {
        ThreadUtils2.post(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    /**
     * Builds at most one dialog at a time, and none when no Activity is found or it is finishing.
     * The dialog cannot be cancelled, so it stays until dismissLoading.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            Activity activity = ContextHolder.getActivityFromView(view);
            if (activity != null && !activity.isFinishing()) {
                loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity).setMessage(ResourceUtils.getString(R.string.text_loading)).setCancelable(false).build();
                loadingDialog.show();
            }
        }
    }

    /**
     * Shown only while the guide flag is unset. The callback passed to PopupHelper sets the flag
     * and hides the dot again.
     */
    private void showAddBrandGuide(View v) {
        if (!FlowApplication.getAppGuideDataProvider().isShowPublishPictureAddBrandTip()) {
            v.setVisibility(View.VISIBLE);
            PopupHelper.showPopupWindow(v, -ViewUtils.dpToPxFromApp(45), ViewUtils.dpToPxFromApp(13), R.layout.layout_publish_add_brand_guide, () -> {
                FlowApplication.getAppGuideDataProvider().setShowPublishPictureAddBrandTip(true);
                v.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Only stores the mode; it is read at each step of the next or current pass.
     */
    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    private void setupTouchListener() {
        // A long press calls the tap listener and a release calls the release listener; swipes do
        // nothing here.
        view.getExtendedTouchLayout().setOnTouchEventListener(new ExtendedTouchLayout.TouchEventListener() {
            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onLongPress() {
                if (onTapListener != null) {
                    onTapListener.call(null);
                }
            }

            @Override
            public void onTouchRelease() {
                if (onReleaseListener != null) {
                    onReleaseListener.call(null);
                }
            }

        });
    }

    //滤镜RecyclerView的Adapter，承载若干滤镜的预览图
    public class FeedMoreFilterPreviewAdapter extends BaseRecycleAdapter<FeedMoreFilterPreviewModel> {

        /**
         * Read in createItemBinder when each preview binder is created. A value set later does not
         * reach binders that already exist.
         */
        private rx.functions.Action2<Integer, ItemAfterHandleData> dataProvider;

        public void setDataProvider(rx.functions.Action2<Integer, ItemAfterHandleData> dataProvider) {
            this.dataProvider = dataProvider;
        }

        @Override
        protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
            ViewProvider viewHolder = null;
            // viewType is the ordinal from getViewType, mapped back to ItemType; a type with no
            // case here gives a null holder.
            FeedMoreFilterPreviewModel.ItemType type = FeedMoreFilterPreviewModel.ItemType.values()[viewType];
            switch (type) {
                case ITEM_PREVIEW:
                    viewHolder = ItemFeedMoreFilterCardView.inflate(parent);
                    break;
                case ITEM_ADD:
                    viewHolder = ItemFeedMoreAddView.inflate(parent);
                    break;
            }
            return viewHolder;
        }

        @Override
        protected BasePresenter createItemBinder(View view, int viewType) {
            BasePresenter presenter = null;
            FeedMoreFilterPreviewModel.ItemType type = FeedMoreFilterPreviewModel.ItemType.values()[viewType];
            switch (type) {
                case ITEM_PREVIEW:
                    // Each preview binder gets the dataProvider, which is how its processed data
                    // reaches handledData through the lambda set in bind.
                    presenter = new DragTagPresenter((ItemFeedMoreFilterCardView) view);
                    ((DragTagPresenter) presenter).setAfterHandleCallback(dataProvider);
                    break;
                case ITEM_ADD:
                    // The add-picture binder gets this adapter as well as its view.
                    presenter = new FeedMoreAddPicturePresenter(this,
                            (ItemFeedMoreAddView) view);
                    break;
            }
            return presenter;
        }

        @Override
        protected int getViewType(int position) {
            // The ordinal of the item's type serves as the view type, and the two create methods
            // above map it back.
            return dataList.get(position).getItemType().ordinal();
        }
    }

}

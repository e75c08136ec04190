/*
 * Builds a horizontal strip of filter previews for one picture of a feed post and keeps the chosen
 * filter in step with it. bind reads the picture's rotation and the more-filters-page flag.
 * startFilterProcessing then decodes a downscaled copy and fills the adapter with one
 * PictureFilterModel per StaticFilterType. Unless DeviceFilter matches the device, it also starts
 * a background chain: processNextPicture filters the entry at index, FilterBitmapCallback advances
 * index and calls back in, and once index passes the end the complete callback fires and
 * FilterCompleteRunnable is posted. Selection changes and bitmap updates are posted through
 * ThreadUtils2 and touch the adapter and filterType fields shared with those helper classes.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.StaticFilterListener;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;
import com.lorrofen.flow.staticfilter.ImageFilterUtil.StaticFilterType;
import com.lorrofen.flow.tool.adapter.FeedMediaFilterAdapter;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.EditFeedPictureFilterModel;
import com.lorrofen.flow.tool.mvp.model.filter.FeedFilterModel;
import com.lorrofen.flow.tool.mvp.model.filter.PictureFilterModel;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureFilterView;
import com.lorrofen.flow.tool.utils.DeviceFilter;
import com.jakewharton.rxbinding.view.RxView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Feed图片滤镜展示控制类
 */
public class FeedPictureFilterPresenter extends BasePresenter<EditFeedPictureFilterView, EditFeedPictureFilterModel> {
    /**
     * Package-visible so the helper runnables can redraw it; a fresh adapter replaces it on every
     * bind.
     */
    FeedMediaFilterAdapter adapter;
    /**
     * Position in the adapter data of the next preview to filter; startFilterProcessing resets it
     * to 0 and FilterBitmapCallback advances it after each result.
     */
    int index;
    /**
     * Index of this picture in the post's crop picture list.
     */
    private int position;
    private SendFeedInfoData sendFeedInfo;
    /**
     * Currently selected filter, where null means none; FilterModelUpdateRunnable reads it to push
     * the selected preview once its bitmap is ready.
     */
    StaticFilterType filterType;
    StaticFilterListener filterListener;
    /**
     * Rotation read from the picture's edit data in bind and passed into every preview model; it
     * stays 0 when no rotate data exists.
     */
    private float totalRotate;
    private boolean fromMoreFilterPage;
    private ImageFilterUtil filterUtil = new ImageFilterUtil();

    public void setFilterListener(StaticFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    private Callback2<Boolean> completeCallback;

    public void setCompleteCallback(Callback2<Boolean> completeCallback) {
        this.completeCallback = completeCallback;
    }

    public int getIndex() {
        return index;
    }

    public FeedPictureFilterPresenter(EditFeedPictureFilterView view, int position) {
        super(view);
        this.position = position;
    }

    @Override
    public void bind(EditFeedPictureFilterModel model) {
        // The adapter is created first so applyFilterForPicture below has a list to fill. The
        // filter listener must already be set, because setupFilterRecycler hands its current value
        // to the adapter.
        setupFilterRecycler();
        sendFeedInfo = model.getSendFeedInfoData();
        HashMap<String, FeedPictureEditData> stringFeedPictureEditDataHashMap = sendFeedInfo.getFeedPictureEditDataList();
        String originPath = "";
        // The origin path keys both the edit-data map and the filter map; it stays empty when
        // position is beyond the list, so no entry is found under a real path.
        if (sendFeedInfo.getCropPicturePaths().size() > position) {
            originPath = sendFeedInfo.getCropPicturePaths().get(position).getOriginFilePath();
        }
        // Each level is checked for null before descending; totalRotate keeps its previous value
        // if any level is missing.
        if (CollectionUtils.isMapNotEmpty(stringFeedPictureEditDataHashMap)) {
            if (null != stringFeedPictureEditDataHashMap.get(originPath)) {
                if (null != stringFeedPictureEditDataHashMap.get(originPath).getPictureRotateData()) {
                    if (null != stringFeedPictureEditDataHashMap.get(originPath).getPictureRotateData().getRotateData()) {
                        totalRotate = stringFeedPictureEditDataHashMap.get(originPath).getPictureRotateData().getRotateData().getTotalRotate90Value();
                    }
                }
            }
        }
        fromMoreFilterPage = model.isFromMoreFilterPage();
        applyFilterForPicture(position);

        // Clicks are throttled to one per second. The subscriber acts only on stream completion,
        // calling onCancel once index has reached the list size.
        RxView.clicks(view.getImageEditPictureAngle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        if (index < adapter.getData().size()) {
                            return;
                        }
                        filterListener.onCancel();
                    }
                });
    }

    /**
     * Looks up picture pos and the filter stored under its origin path, then restarts preview
     * processing on its cropped file; it returns early when the filter map is null.
     */
    public void applyFilterForPicture(int pos) {
        List<ItemPictureInfo> pictureInfoList = sendFeedInfo.getCropPicturePaths();
        HashMap<String, StaticFilterType> filterTypeHashMap = sendFeedInfo.getFilterTypeList();
        String originPath = "";
        if (pictureInfoList.size() > pos) {
            originPath = pictureInfoList.get(pos).getOriginFilePath();
        }
        ItemPictureInfo pictureInfo = CollectionUtils.nullToEmpty(pictureInfoList).get(pos);
        if (pictureInfo == null || filterTypeHashMap == null) {
            return;
        }
        startFilterProcessing(pictureInfo.getFilePath(), filterTypeHashMap.get(originPath), totalRotate, fromMoreFilterPage);
    }


    /**
     * Returns without effect when no bitmap can be found or decoded for the filter. When
     * smoothScroll is true, onFilterClicked runs first and may hide the panel on a repeat pick;
     * the row selection itself is posted to run later.
     */
    public void selectFilter(StaticFilterType filterType, String path, boolean smoothScroll) {
        Bitmap filterBitmap = findCachedBitmap(path, filterType);
        if (filterBitmap == null) {
            return;
        }
        if (smoothScroll) {
            onFilterClicked(filterType);
        }
        postFilterSelection(filterType, path);
    }

    /**
     * Returns the bitmap of the first PICTURE entry whose type matches; when no entry matches, it
     * falls back to decoding the full file at path.
     */
    public Bitmap findCachedBitmap(String path, StaticFilterType filterType) {
        for (FeedFilterModel model : adapter.getData()) {
            if (model.getType() != FeedFilterModel.Type.PICTURE) {
                continue;
            }
            PictureFilterModel filterModel = (PictureFilterModel) model;
            if (filterModel.getFilterType() == filterType) {
                return filterModel.getFilterBitmap();
            }
        }
        return BitmapFactory.decodeFile(path);
    }

    public void startFilterProcessing(String path, StaticFilterType staticFilterType, float totalRotate, boolean fromMoreFilterPage) {
        // Resetting index to 0 before the list is rebuilt makes the background chain begin at the
        // first entry, and the filter utility is marked not EGL-initialized for the new run.
        index = 0;
        filterUtil.setEglInitialized(false);
        filterType = staticFilterType;
        Bitmap bitmap = decodeCompressedBitmap(path);
        // decodeCompressedBitmap substitutes 10x10 placeholders for bad input, so this exit is
        // taken only when compression itself yields null.
        if (bitmap == null) {
            return;
        }
        refreshFilterList(bitmap, path, totalRotate, fromMoreFilterPage);
        // On devices matched by DeviceFilter no filtered previews are produced, and the list keeps
        // models built from the unfiltered bitmap.
        if(!DeviceFilter.isFilteredDevice()){
            ThreadUtils.runInBackground(PictureSaveRunnable.create(this, bitmap, path));
        }
    }

    /**
     * 切换滤镜,模拟滑动
     */
    public void switchFilter(String path, boolean next) {
        if (filterListener == null) {
            return;
        }
        StaticFilterType type = filterType == null ? StaticFilterType.S_Filter_None : filterType;
        // From no filter only a forward move is allowed; for example, at S_Filter_None with next
        // false, nothing happens.
        if (type == StaticFilterType.S_Filter_None) {
            if (!next) {
                return;
            }
        }
        type = next ? StaticFilterType.next(type) : StaticFilterType.last(type);
        filterListener.onFilterApplied(type, path, false);
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getRecyclerViewPictureFilter().getLayoutManager();
        // The target is the selected row plus or minus one, or 0 when nothing is selected.
        int i = getSelectedPositionOffset(next ? 1 : -1);
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // Stepping past the last row while that row is fully visible wraps to row 0. With 10 rows
        // and row 9 selected, i = 10; if row 9 is the last completely visible row, i becomes 0.
        if (adapter.getData().size() == i && (i - 1) == lastVisibleItemPosition) {
            i = 0;
        }
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(view.getContext()) {
            @Override
            protected float
            calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel, so 100 / densityDpi makes one inch take 100
                // ms; at 320 dpi that is 0.3125 ms per pixel.
                return 100F / displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // Row 0 is jumped to directly instead of animated.
        if (i == 0) {
            view.getRecyclerViewPictureFilter().getLayoutManager().scrollToPosition(i);
        } else {
            linearSmoothScroller.setTargetPosition(i);
            view.getRecyclerViewPictureFilter().getLayoutManager().startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * The offset is added only when a selected row exists, so the result ranges from -1 to
     * data.size().
     */
    private int getSelectedPositionOffset(int offset) {
        List<FeedFilterModel> data = adapter.getData();
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            FeedFilterModel item = data.get(i);
            if (item.isSelected()) {
                position = i + offset;
                break;
            }
        }
        return position;
    }

    /**
     * 处理滤镜设置后的图片
     *
     * @param resizedBitmap 缩小后的大图
     * @param path          图片路径
     */
    void processNextPicture(Bitmap resizedBitmap, String path) {
        // Performs one step of the chain. Each step filters one entry and the callback comes back
        // here with index advanced, so N entries give N filter calls followed by a single
        // completion branch.
        List<FeedFilterModel> filterModels = adapter.getData();
        final int size = filterModels.size();
        if (index >= size) {
            if (completeCallback != null) {
                completeCallback.call(true);
            }
            adapter.markAllPictureFilterComplete();
            ThreadUtils2.post(FilterCompleteRunnable.create(this));

        } else {
            // The cast holds for lists built by refreshFilterList, where every entry is a
            // PictureFilterModel.
            PictureFilterModel model = (PictureFilterModel) filterModels.get(index);
            applyFilterToPicture(resizedBitmap, model, path);
        }
    }

    private void applyFilterToPicture(Bitmap bitmap, PictureFilterModel model, String path) {
        // The resized input bitmap is captured so the next step filters the same source rather
        // than the previous output.
        applyFilter(bitmap, model.getFilterType(), FilterBitmapCallback.create(this, model, path, bitmap));
    }

    private void applyFilter(Bitmap bitmap, StaticFilterType filterType, Callback2<Bitmap> callback) {
        // Results pass through ScaledBitmapCallback, which shrinks them and drops null outputs, in
        // which case the chain goes no further.
        filterUtil.filterAsync(bitmap, filterType, ScaledBitmapCallback.create(callback));
    }

    private void setupFilterRecycler() {
        adapter = new FeedMediaFilterAdapter();
        adapter.setData(new ArrayList<FeedFilterModel>());
        view.getRecyclerViewPictureFilter().setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerViewPictureFilter().setHasFixedSize(true);
        // With item animations off, the repeated notifyDataSetChanged calls redraw rows without
        // animating them.
        view.getRecyclerViewPictureFilter().setItemAnimator(null);
        view.getRecyclerViewPictureFilter().setAdapter(adapter);
        adapter.setListener(filterListener);
    }

    private void onFilterClicked(StaticFilterType filterType) {
        // Picking the already-selected real filter a second time hides the panel and reports
        // onFilterSelected; any other pick only records the type.
        if (filterType == StaticFilterType.S_Filter_None) {
            this.filterType = StaticFilterType.S_Filter_None;
        } else if (this.filterType != null && this.filterType == filterType) {
            view.setVisibility(View.GONE);
            filterListener.onFilterSelected(filterType);
        } else {
            this.filterType = filterType;
        }
    }

    private void postFilterSelection(StaticFilterType filterType, String path) {
        ThreadUtils2.post(FilterSelectRunnable.create(this, path, filterType));
    }

    final void updateSelectedFilter(StaticFilterType filterType) {
        // Clears every selected flag and sets it on each matching PICTURE entry, then redraws the
        // whole list.
        for (FeedFilterModel model : adapter.getData()) {
            if (model.getType() != FeedFilterModel.Type.PICTURE) {
                continue;
            }
            PictureFilterModel filterModel = (PictureFilterModel) model;
            if (filterModel.isSelected()) {
                filterModel.setSelected(false);
            }
            if (filterModel.getFilterType() == filterType) {
                filterModel.setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private Bitmap decodeCompressedBitmap(String path) {
        // An empty path, a missing file and a compression error each yield a 10x10 placeholder.
        // Real images are scaled to fit within 1080x1080.
        if (TextUtils.isEmpty(path)) {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        File imageFile = new File(path);

        if (!FileUtils2.fileExists(imageFile.getAbsolutePath())) {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
        }

        try {
            Bitmap resizedBitmap = new CompressHelper.Builder(ContextHolder.getContext())
                    .setQuality(100)
                    .setMaxWidth(1080.0F)
                    .setMaxHeight(1080.0F)
                    .build()
                    .compressToBitmap(imageFile);
            return resizedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
        }
    }

    private void refreshFilterList(Bitmap bitmap, String path, float totalRotate, boolean fromMoreFilterPage) {
        List<FeedFilterModel> models = adapter.getData();
        // The same list object is cleared and refilled, so adapter.getData() keeps its identity.
        if (!CollectionUtils.isEmpty(models)) {
            models.clear();
            adapter.notifyDataSetChanged();
        }
        // One model per filter type in enum order, so row i holds StaticFilterType.values()[i],
        // which scrollToFilter relies on.
        for (StaticFilterType type : StaticFilterType.values()) {
            PictureFilterModel model = new PictureFilterModel(type, path, bitmap, totalRotate);
            // Only the type equal to filterType is selected; a null filterType selects no row.
            model.setSelected(type == filterType);
            models.add(model);
        }

        // The scroll is requested before setData hands over the refilled list.
        scrollToSelected(models, fromMoreFilterPage);
        adapter.setData(models);
    }

    private void scrollToSelected(List<FeedFilterModel> models, boolean fromMoreFilterPage) {
        // Only arriving from the more-filters page scrolls the preselected filter into view.
        if (!fromMoreFilterPage) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            FeedFilterModel model = models.get(i);
            if (model.isSelected()) {
                view.getRecyclerViewPictureFilter().scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Makes filterType the selected filter of the list, as a filter applied to all pictures.
     */
    public void setCurrentFilter(StaticFilterType filterType) {
        this.filterType = filterType;
        // Rows carry their own selected flags, so they must be updated alongside this field.
        updateSelectedFilter(filterType);
    }

    /**
     * Relies on rows being in enum order; does nothing for a null type.
     */
    public void scrollToFilter(StaticFilterType filterType) {
        for (int i = 0; i < StaticFilterType.values().length; i++) {
            StaticFilterType type = StaticFilterType.values()[i];
            if (type == filterType) {
                view.getRecyclerViewPictureFilter().scrollToPosition(i);
                break;
            }
        }
    }
}

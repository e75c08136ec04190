/*
 * Shows the pictures of a feed being written as a horizontal, snapping list of cards that the user
 * can reorder by dragging or shrink by deleting. bind builds one preview model per after-handle
 * path, each with a decoded bitmap, and adds an add tile while the list holds fewer than 10
 * entries. Item presenters report processed results through the adapter's provider into
 * afterHandleData, keyed by list position. Drag end and delete both re-key that map through
 * reindexHandledData and then call onChangedListener. Deleting also removes the picture's origin
 * path from the shared SendFeedInfoData.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.LazyLinearLayoutManager;
import com.lorrofen.flow.commonui.widget.FlowSnapHelper;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.listener.Callback;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.callback.DragItemFeedPreviewCallback;
import com.lorrofen.flow.tool.data.CameraTabType;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.ItemAfterHandleData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.FeedMoreFilterPreviewModel;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreAddPreviewModel;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;
import com.lorrofen.flow.tool.mvp.model.filter.FeedMoreFilterModel;
import com.lorrofen.flow.tool.mvp.view.FeedMoreFilterPreview;
import com.lorrofen.flow.tool.mvp.view.ItemFeedMoreAddView;
import com.lorrofen.flow.tool.mvp.view.ItemSendFeedMoreCardView;
import com.lorrofen.flow.utils.PopupHelper;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/**
 * 发feed中间页面预览排序
 */
public class SendFeedMorePreviewPresenter extends com.lorrofen.flow.commonui.framework.view.BasePresenter<FeedMoreFilterPreview, FeedMoreFilterModel> {

    /**
     * Shared draft state from the bound model; removeByOriginPath and the add tile change it in
     * place.
     */
    SendFeedInfoData data;
    /**
     * Processed results keyed by each preview's current list position; reindexHandledData keeps
     * these keys in step with the list order.
     */
    SparseArray<ItemAfterHandleData> afterHandleData = new SparseArray<>();
    FeedMoreFilterPreviewAdapter adapter;
    private ImageFilterUtil filterUtil;
    private ItemTouchHelper touchHelper;
    /**
     * Called with null after every reorder and every delete, with no null check, so it must be set
     * before the user can drag or delete.
     */
    Callback<Void> onChangedListener;
    /**
     * Its current value is copied into the drag callback during bind, so setting it after bind has
     * no effect on that callback.
     */
    private Action2<View, Integer> dragListener;
    private Action2<Integer, Integer> positionChangeListener;

    public void setDragListener(Action2<View, Integer> dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnChangedListener(Callback<Void> onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    public void setPositionChangeListener(Action2<Integer, Integer> positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    /**
     * Sets up the recycler once: horizontal layout, no load-more or refresh, and an adapter seeded
     * with an empty list that bind appends to.
     */
    public SendFeedMorePreviewPresenter(FeedMoreFilterPreview view) {
        super(view);
        filterUtil = new ImageFilterUtil();

        adapter = new FeedMoreFilterPreviewAdapter();
        adapter.setData(new ArrayList<>());
        LazyLinearLayoutManager layoutManager = new LazyLinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);

        this.view.getRecyclerViewMoreFilter().setLayoutManager(layoutManager);
        this.view.getRecyclerViewMoreFilter().setCanLoadMore(false);
        this.view.getRecyclerViewMoreFilter().setCanRefresh(false);
        this.view.getRecyclerViewMoreFilter().setAdapter(adapter);
    }

    @Override
    public void bind(FeedMoreFilterModel model) {
        this.data = model.getSendFeedInfoData();

        // This is the adapter's own list, so the appends below change the adapter's data before
        // setData is called.
        List<FeedMoreFilterPreviewModel> dataList = adapter.getData();
        List<ItemPictureInfo> cropList = this.data.getAfterHandlePaths();

        // nullToEmpty turns a null path list into zero previews. Each model keeps its loop index
        // as its position, which is the key later used in afterHandleData.
        for (int i = 0; i < CollectionUtils.nullToEmpty(cropList).size(); i++) {
            ItemPictureInfo itemPictureInfo = cropList.get(i);

            String afterHandlePath = itemPictureInfo.getFilePath();
            // Bitmaps are decoded one per picture on the calling thread.
            Bitmap bitmap = createPreviewBitmap(afterHandlePath);

            ItemFeedMoreFilterPreviewModel itemModel = new ItemFeedMoreFilterPreviewModel(i, bitmap, afterHandlePath
                    , itemPictureInfo.getOriginFilePath(), itemPictureInfo, data);
            dataList.add(itemModel);
        }

       // Example: 3 pictures give 3 previews plus an add tile, 4 entries in all; 10 pictures give
       // 10 previews and no add tile.
       if(dataList.size() < 10) {
           dataList.add(new ItemFeedMoreAddPreviewModel(data));
       }

        adapter.setData(dataList);

        new FlowSnapHelper().attachToRecyclerView(view.getRecyclerViewMoreFilter().getRecyclerView());
        DragItemFeedPreviewCallback callback = new DragItemFeedPreviewCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        attachTouchHelper(dataList);
        // 拖动结束后按新顺序重建已处理数据
        callback.setClearCallback(position -> {
            if (position != null) {
                afterHandleData.remove(position);
            }
            reindexHandledData();
            onChangedListener.call(null);
        });
        callback.setAnimationEndCallback(dragListener);
        callback.setMoveCallback(positionChangeListener);
        // Each item presenter reports its result here. With at least 3 entries, for example 2
        // previews plus the add tile, the report for position 0 also tries to show the drag guide.
        adapter.setAfterHandleProvider((position, handleData) -> {
            afterHandleData.append(position, handleData);
            if (adapter.getData().size() >= 3 && position == 0) {
                // findViewByPosition gives null while card 0 is not laid out; in that case the
                // guide is skipped.
                ItemSendFeedMoreCardView cardView = (ItemSendFeedMoreCardView) view.getRecyclerViewMoreFilter()
                        .getRecyclerView().getLayoutManager().findViewByPosition(0);
                if (cardView != null) {
                    showDragGuide(cardView.getLayoutImageContainer());
                }
            }
        });
    }

    /**
     * The size includes the add tile, so 1 picture plus the tile gives 2. Passing null then
     * detaches the helper and turns off drag sorting.
     */
    private void attachTouchHelper(List<FeedMoreFilterPreviewModel> dataList) {
        //只有一张图片时不支持拖动排序
        if (dataList.size() <= 2) {
            touchHelper.attachToRecyclerView(null);
        } else {
            touchHelper.attachToRecyclerView(view.getRecyclerViewMoreFilter().getRecyclerView());
        }
    }


    /**
     * Rebuilds afterHandleData so that its keys follow the current list order, after a drag or a
     * delete.
     */
    final void reindexHandledData() {
        SparseArray<ItemAfterHandleData> cache = new SparseArray<>();
        for (int i = 0; i < afterHandleData.size(); i++) {
            ItemAfterHandleData handleData = afterHandleData.valueAt(i);
            int key = afterHandleData.keyAt(i);
            // Entries without a bitmap are left out of the cache, so their previews get a null
            // value after re-keying.
            if (handleData != null && handleData.getBitmap() != null) {
                cache.append(key, handleData);
            }
        }
        afterHandleData.clear();

        List<FeedMoreFilterPreviewModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            FeedMoreFilterPreviewModel model = list.get(i);
            if (model.getItemType() == FeedMoreFilterPreviewModel.ItemType.ITEM_PREVIEW) {
                // The model still holds its position from before the move. Example: after two
                // cards swap, the model now at index 0 holds old position 1, so cache.get(1) is
                // stored under key 0 and the model's position becomes 0.
                int oldPosition = ((ItemFeedMoreFilterPreviewModel) model).getPosition();
                ((ItemFeedMoreFilterPreviewModel) model).setPosition(i);
                ItemAfterHandleData handleData = cache.get(oldPosition);
                // Keys rise with i, the order in which SparseArray.append works best. Add-tile
                // indices get no entry.
                afterHandleData.append(i, handleData);
            }
        }

    }

    private Bitmap createPreviewBitmap(String beforePath) {
        Bitmap previewBitmap;
        // An empty path gives a blank 10x10 ARGB_8888 placeholder, so each preview model always
        // receives a bitmap.
        if (TextUtils.isEmpty(beforePath)) {
            previewBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
        else {
            File connectedFile = new File(beforePath);
            // A missing file gives the same 10x10 ARGB_4444 placeholder used when compression
            // throws.
            if (!FileUtils2.fileExists(connectedFile.getAbsolutePath())) {
                previewBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
            }
            else {
                try {
                    // Returns a compressed copy at quality 90, limited to 1080 px on each side.
                    previewBitmap = new CompressHelper.Builder(ContextHolder.getContext())
                            .setQuality(90)
                            .setMaxWidth(1080.0F)
                            .setMaxHeight(1080.0F)
                            .build()
                            .compressToBitmap(connectedFile);

                } catch (Exception e) {
                    e.printStackTrace();
                    previewBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
                }
            }
        }
        return previewBitmap;
    }

    /**
     * Removes every trace of one picture from the draft, matched by origin path. An empty path
     * does nothing.
     */
    private void removeByOriginPath(String originPath) {
        if (!TextUtils.isEmpty(originPath)) {
            if (this.data.getCropPicturePaths() != null) {
                int removeIndex = 0;
                for (int i = 0; i < this.data.getCropPicturePaths().size(); i++) {
                    if (originPath.equals(this.data.getCropPicturePaths().get(i).getOriginFilePath())) {
                        ItemPictureInfo itemPictureInfo = this.data.getCropPicturePaths().remove(i);
                        // The removed entry's selection position is kept so that the entries after
                        // it can be shifted down.
                        removeIndex = itemPictureInfo.getSelectedPosition();
                        break;
                    }
                }

                for (int i = 0; i < this.data.getCropPicturePaths().size(); i++) {
                    // The remaining entries are renumbered from 1. Selection positions above the
                    // removed one drop by one: positions 0, 1 and 2 with 1 removed become 0 and 1.
                    this.data.getCropPicturePaths().get(i).setIndex(i + 1);
                    ItemPictureInfo itemPictureInfo = this.data.getCropPicturePaths().get(i);
                    if (itemPictureInfo != null) {
                        if (itemPictureInfo.getSelectedPosition() > removeIndex) {
                            itemPictureInfo.setSelectedPosition(itemPictureInfo.getSelectedPosition() - 1);
                        }
                    }
                }
            }

            // The origin path is also removed from the filter-type and edit-data collections of
            // the draft.
            this.data.getFilterTypeList().remove(originPath);
            this.data.getFeedPictureEditDataList().remove(originPath);
            if (this.data.getAfterHandlePaths() != null) {
                // Only the first after-handle entry with a matching origin path is removed.
                for (int i = 0; i < this.data.getAfterHandlePaths().size(); i++) {
                    if (originPath.equals(this.data.getAfterHandlePaths().get(i).getOriginFilePath())) {
                        this.data.getAfterHandlePaths().remove(i);
                        break;
                    }
                }
            }
        }
    }

    private void showDragGuide(View targetView) {
        // Once the guide flag is set, later calls return here, which limits the guide to a single
        // showing.
        if (FlowApplication.getAppGuideDataProvider().isShowPublishPictureDragTip()) {
            return;
        }

        // The popup sits 40 dp to the left of and 3 dp below its default anchor on the target
        // view. The callback passed in sets the flag.
        PopupHelper.showPopupWindow(targetView, -ViewUtils.dpToPxFromApp(40.0F), ViewUtils.dpToPxFromApp(3.0F), R.layout.layout_publish_picture_drag_guide,
                () -> FlowApplication.getAppGuideDataProvider().setShowPublishPictureDragTip(true));
    }

    /**
     * This is an inner class so it can reach afterHandleData, data and removeByOriginPath. It also
     * serves as the delete listener for each preview presenter.
     */
    public class FeedMoreFilterPreviewAdapter extends BaseRecycleAdapter<FeedMoreFilterPreviewModel> implements FeedMoreFilterPreviewPresenter2.FilterClickListener {

        /**
         * This is handed to each preview presenter when its binder is created, so binders created
         * before the setter is called keep null.
         */
        private Action2<Integer, ItemAfterHandleData> afterHandleProvider;

        public void setAfterHandleProvider(Action2<Integer, ItemAfterHandleData> afterHandleProvider) {
            this.afterHandleProvider = afterHandleProvider;
        }

        @Override
        protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
            ViewProvider holder = null;
            // viewType is the ordinal returned by getViewType, and values()[viewType] maps it
            // back, so both depend on the same enum order. Any other type leaves holder null.
            FeedMoreFilterPreviewModel.ItemType type = FeedMoreFilterPreviewModel.ItemType.values()[viewType];
            switch (type) {
                case ITEM_PREVIEW: {
                    ItemSendFeedMoreCardView view = ItemSendFeedMoreCardView.Companion.inflate(parent);
                    holder = view;
                    break;
                }
                case ITEM_ADD: {
                    ItemFeedMoreAddView view = ItemFeedMoreAddView.inflate(parent);
                    holder = view;
                    break;
                }
            }
            return holder;
        }

        @Override
        protected BasePresenter createItemBinder(View itemView, int viewType) {
            BasePresenter presenter = null;
            FeedMoreFilterPreviewModel.ItemType type = FeedMoreFilterPreviewModel.ItemType.values()[viewType];
            switch (type) {
                case ITEM_PREVIEW: {
                    // The adapter is passed in as the FilterClickListener, so delete taps on a
                    // card reach onFilterClick.
                    FeedMoreFilterPreviewPresenter2 itemPresenter = new FeedMoreFilterPreviewPresenter2((ItemSendFeedMoreCardView) itemView, this);
                    itemPresenter.setAfterHandleCallback(afterHandleProvider);
                    presenter = itemPresenter;
                    break;
                }
                case ITEM_ADD: {
                    presenter = new BasePresenter<ItemFeedMoreAddView, ItemFeedMoreAddPreviewModel>((ItemFeedMoreAddView) itemView) {
                        @Override
                        public void bind(ItemFeedMoreAddPreviewModel model) {
                            view.setOnClickListener(v -> {
                                Activity activity = ContextHolder.getActivityFromView(view);
                                if (activity != null && !activity.isFinishing()) {
                                    // The shared draft is marked for re-editing before it goes to
                                    // the camera tool, which opens on the album tab for the
                                    // send-feed page.
                                    SendFeedMorePreviewPresenter.this.data.setReedit(true);
                                    CameraToolTabActivity.start(activity, SendFeedMorePreviewPresenter.this.data,
                                            CameraToolFromPageType.FROM_SEND_FEED, CameraTabType.ALBUM);
                                }
                            });
                        }
                    };
                    break;
                }
            }
            return presenter;
        }

        @Override
        protected int getViewType(int position) {
            return dataList.get(position).getItemType().ordinal();
        }

        @Override
        public void onFilterClick(View view, ItemFeedMoreFilterPreviewModel itemModel) {
            // The size includes the add tile, so with 1 picture plus the tile the delete is
            // refused and a toast is shown instead.
            if (dataList.size() <= 2) {
                ToastUtils.show(R.string.image_delete_toast);
            } else {
                // The origin path is recorded in the draft's remove list only when that list
                // exists.
                if (itemModel.getSendFeedInfoData().getRemoveList() != null) {
                    itemModel.getSendFeedInfoData().getRemoveList().add(itemModel.getAlbumOriginFilePath());
                }
                removeByOriginPath(itemModel.getAlbumOriginFilePath());
                // The entry is dropped under the item's current position, before
                // reindexHandledData shifts the keys that follow.
                afterHandleData.remove(itemModel.getPosition());
                dataList.remove(itemModel);

                boolean isContainAdd = false;
                for (int i = 0; i < dataList.size(); i++) {
                    FeedMoreFilterPreviewModel model = dataList.get(i);
                    model.setIndex(i);
                    if (model.getItemType() == FeedMoreFilterPreviewModel.ItemType.ITEM_ADD) {
                        isContainAdd = true;
                    }
                }
                // A full list of 10 previews has no add tile. After one delete, 9 previews remain
                // and the tile is added back at the end.
                if (!isContainAdd) {
                    dataList.add(new ItemFeedMoreAddPreviewModel(data));
                }
                // Re-keying happens after the list edit so that each key matches its item's new
                // index before the views refresh.
                reindexHandledData();
                notifyDataSetChanged();
                onChangedListener.call(null);
            }
        }
    }
}

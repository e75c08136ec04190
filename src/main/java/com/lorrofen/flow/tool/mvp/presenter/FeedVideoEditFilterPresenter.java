/*
 * Shows the filter choices in a horizontal RecyclerView and tracks which one is selected through
 * each item's selected flag. A choice made by tapping, by selectFilter or by stepping with
 * selectAdjacentFilter updates the flags by matching params, reports the item to
 * filterSelectListener and scrolls the list. List refreshes and some scrolls are posted to the
 * view through the small Runnable classes, so they run after the current call returns. The list is
 * built in the constructor, so the view must be ready then; setFilterList fills it later.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.media.MediaMetadataRetriever;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.adapter.FeedVideoFilterAdapter;
import com.lorrofen.flow.tool.mvp.model.FeedVideoEditFilterModel;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择滤镜
 */

public class FeedVideoEditFilterPresenter extends BasePresenter<FeedVideoEditFilterView, FeedVideoEditFilterModel> {
    /**
     * Receives every chosen filter; selectFilter and selectAdjacentFilter do nothing while it is
     * null, but taps still update the selection.
     */
    Callback2<FilterDataResponse.FilterItemModel> filterSelectListener;
    FeedVideoFilterAdapter filterAdapter;
    /**
     * Pointed at the clip's local file by bind.
     */
    private MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

    public void setFilterSelectListener(Callback2<FilterDataResponse.FilterItemModel> filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    public FeedVideoEditFilterPresenter(FeedVideoEditFilterView view) {
        super(view);
        // The adapter and list are built here, so the adapter exists before setFilterList or any
        // selection call.
        setupRecyclerView();
    }

    @Override
    public void bind(FeedVideoEditFilterModel model) {
        view.setVisibility(View.VISIBLE);
        VideoClipInfoData videoClipInfoData = model.getSendFeedInfoData().getVideoClipInfoData();
        String videoLocalPath = videoClipInfoData.getVideoLocalPath();
        metadataRetriever.setDataSource(videoLocalPath);
    }

    //根据传入的参数来获取下一个（上一个）滤镜的选值
    public void selectAdjacentFilter(boolean isDown) {
        if (filterSelectListener != null) {
            // This is the index of the first selected item, or 0 if none is selected.
            int selectedIndex = getSelectedIndex();
            // Steps one item and clamps to the ends of the list: with 5 items, stepping down from
            // 4 stays at 4, and stepping up from 0 stays at 0.
            if (isDown) {
                selectedIndex++;
                if (selectedIndex >= filterAdapter.getItemCount()) {
                    selectedIndex = filterAdapter.getItemCount() - 1;
                }
            } else {
                selectedIndex--;
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
            }
            FilterDataResponse.FilterItemModel selectedFilter = filterAdapter.getItem(selectedIndex);
            updateSelection(selectedFilter);
            filterSelectListener.call(selectedFilter);

            // Read again from the flags just updated, so it equals the clamped index unless an
            // earlier item shares the same params.
            int position = findSelectedPosition();
            // Scrolls at 100/densityDpi milliseconds per pixel, about 0.21 ms at 480 dpi, and
            // lines the target up with the start of the list.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(view.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 100f / displayMetrics.densityDpi;
                }

                @Override
                protected int getHorizontalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            // Position 0 jumps there directly instead of animating.
            if (position == 0) {
                view.getRecyclerViewVideoFilter().getLayoutManager().scrollToPosition(0);
            } else {
                smoothScroller.setTargetPosition(position);
                view.getRecyclerViewVideoFilter().getLayoutManager().startSmoothScroll(smoothScroller);
            }
        }
    }

    public void selectFilter(FilterDataResponse.FilterItemModel filterItemModel) {
        if (filterSelectListener != null) {
            updateSelection(filterItemModel);
            filterSelectListener.call(filterItemModel);
            // Unlike in selectAdjacentFilter, a non-zero target is reached with a plain
            // scrollToPosition posted to the view, which queues it after the refresh that
            // updateSelection posted.
            int position = findSelectedPosition();
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(view.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 100f / displayMetrics.densityDpi;
                }

                @Override
                protected int getHorizontalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            if (position == 0) {
                view.getRecyclerViewVideoFilter().getLayoutManager().scrollToPosition(0);
            } else {
                view.post(ScrollToPositionRunnable.create(this, position));
            }
        }
    }

    static void scrollFilterListTo(FeedVideoEditFilterPresenter presenter, int position) {
        // Static entry point for ScrollToPositionRunnable.
        presenter.view.getRecyclerViewVideoFilter().scrollToPosition(position);
    }

    public void setFilterList(List<FilterDataResponse.FilterItemModel> filterModelList) {
        // The first item is marked selected, so the list must not be empty or get(0) throws.
        filterModelList.get(0).setSelected(true);
        filterAdapter.setData(filterModelList);
        filterAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        filterAdapter = new FeedVideoFilterAdapter();
        filterAdapter.setData(new ArrayList<>());
        view.getRecyclerViewVideoFilter().setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With no item animator, the full notifyDataSetChanged refreshes do not animate the flag
        // changes.
        view.getRecyclerViewVideoFilter().setItemAnimator(null);
        view.getRecyclerViewVideoFilter().setAdapter(filterAdapter);
        // Taps reach onFilterItemSelected through FilterSelectedCallback.
        filterAdapter.setListener(FilterSelectedCallback.create(this));
    }

    static void onFilterItemSelected(FeedVideoEditFilterPresenter presenter, FilterDataResponse.FilterItemModel model) {
        // Along the tap path the flags are updated even when no listener is set, and the item is
        // reported only if one is set.
        presenter.updateSelection(model);
        if (presenter.filterSelectListener != null) {
            presenter.filterSelectListener.call(model);
        }
    }

    private void updateSelection(FilterDataResponse.FilterItemModel selectedFilter) {
        // Items are matched by params with TextUtils.equals, so two null params count as equal and
        // every item that shares the chosen params ends up selected; the adapter refresh is posted
        // rather than run now.
        List<FilterDataResponse.FilterItemModel> filterList = filterAdapter.getData();
        for (FilterDataResponse.FilterItemModel filterItemModel : filterList) {
            if (TextUtils.equals(selectedFilter.getParams(), filterItemModel.getParams())) {
                filterItemModel.setSelected(true);
            } else {
                filterItemModel.setSelected(false);
            }
        }
        view.post(NotifyDataSetChangedRunnable.create(this));
    }

    static void notifyFilterListChanged(FeedVideoEditFilterPresenter presenter) {
        presenter.filterAdapter.notifyDataSetChanged();
    }

    public void updateFilterState(FilterDataResponse.FilterItemModel model, int state) {
        // The whole list is refreshed after the matching pass, whether or not any item's params
        // matched.
        List<FilterDataResponse.FilterItemModel> list = filterAdapter.getData();
        for (FilterDataResponse.FilterItemModel filterItemModel : list) {
            if (TextUtils.equals(model.getParams(), filterItemModel.getParams())) {
                model.setState(state);
                break;
            }
        }
        filterAdapter.notifyDataSetChanged();
    }

    //获取当前选择的滤镜在集合中的坐标
    private int getSelectedIndex() {
        // Returns the first selected index, or 0 when nothing is selected or the list is empty.
        List<FilterDataResponse.FilterItemModel> filterItemModelList = filterAdapter.getData();
        for (int i = 0; i < filterItemModelList.size(); i++) {
            if (filterItemModelList.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    //获取当前选择的滤镜在集合中的坐标
    private int findSelectedPosition() {
        // Same scan as getSelectedIndex, used after the flags change to pick the scroll target.
        List<FilterDataResponse.FilterItemModel> filterItemModelList = filterAdapter.getData();
        for (int i = 0; i < filterItemModelList.size(); i++) {
            if (filterItemModelList.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }
}

/*
 * Keeps the watch-later video list in step with the server and the screen. loadAfterLookVideos
 * fetches a page, optionally wipes the adapter, then appends item models behind a leading spacer
 * and mirrors the feeds into HotVideoManager. selectedFeedIds is the shared checkbox state:
 * setItemSelected and selectAndDelete fill it, deleteSelected removes matching rows locally before
 * asking the server to drop them, and the server's success clears the ids. reportExposure sends
 * exposure statistics only for fully visible rows outside the range it reported last time, which
 * exposureRange remembers.
 */
package com.lorrofen.flow.video.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.AfterViewRequest;
import com.lorrofen.flow.data.model.main.request.VideoAfterLookRequest;
import com.lorrofen.flow.data.model.main.response.VideoAfterLookResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.helper.RecommendChannelDataHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.video.adapter.VideoAfterLookAdapter;
import com.lorrofen.flow.video.mvp.model.ItemSpaceModel;
import com.lorrofen.flow.video.mvp.model.ItemVideoAfterLookModel;
import com.lorrofen.flow.video.mvp.model.VideoAfterLookModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AfterLookVideoHelper {

    /**
     * Checked feed ids in the order they were checked. Selecting an id twice stores it twice, and
     * deselecting removes one occurrence.
     */
    private List<String> selectedFeedIds;
    private FeedExposureTracker statistics;
    private VideoAfterLookAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Last fully visible position range that was reported. A range of (0, 0) means nothing has
     * been reported yet.
     */
    private RecommendChannelDataHelper.ExposureRange exposureRange;

    public AfterLookVideoHelper(RecyclerView recyclerView, VideoAfterLookAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.selectedFeedIds = new ArrayList<>();
        this.statistics = new FeedExposureTracker();
        this.exposureRange = new RecommendChannelDataHelper.ExposureRange();
    }

    /**
     * The id list changes even when no adapter row carries the feed id. Only the first matching
     * item model is updated and redrawn, through a single notifyItemChanged.
     */
    public void setItemSelected(boolean isSelected, String feedId) {
        if (isSelected) {
            selectedFeedIds.add(feedId);
        } else {
            selectedFeedIds.remove(feedId);
        }
        List<VideoAfterLookModel> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            VideoAfterLookModel videoAfterLookModel = datas.get(i);
            ItemVideoAfterLookModel itemVideoAfterLookModel = null;
            // Spacer and other non-item models are skipped because only ItemVideoAfterLookModel
            // carries feed data.
            if (videoAfterLookModel instanceof ItemVideoAfterLookModel) {
                itemVideoAfterLookModel = (ItemVideoAfterLookModel) videoAfterLookModel;
                String itemModelFeedId = itemVideoAfterLookModel.getItemFeedData().getFeedId();
                if (itemModelFeedId.equals(feedId)) {
                    itemVideoAfterLookModel.setSelected(isSelected);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * The flag shows or hides the checkboxes; either way the selection is cleared. Hiding them
     * deselects every item model.
     */
    public void setCheckboxVisible(boolean shouldClearData) {
        // Called with true, the models keep their selected flags while the id list is emptied;
        // only false resets the flags.
        selectedFeedIds.clear();
        for (VideoAfterLookModel itemVideoAfterLookModel : adapter.getData()) {
            if (itemVideoAfterLookModel.getModelType() == VideoAfterLookModel.ModelType.ITEM_AFTER_LOOK) {
                ((ItemVideoAfterLookModel) itemVideoAfterLookModel).setShowCheckbox(shouldClearData);
                if (!shouldClearData) {
                    ((ItemVideoAfterLookModel) itemVideoAfterLookModel).setSelected(false);
                }
            }
        }
        // A full refresh is used because every item model's checkbox flag may have changed.
        adapter.notifyDataSetChanged();
    }

    public boolean isSelectionEmpty() {
        return CollectionUtils.isEmpty(selectedFeedIds);
    }

    /**
     * Hands the checked feed ids, joined with commas, to the callback; does nothing while none is
     * checked.
     */
    public void collectCheckedIds(Callback2<String> callback) {
        if (isSelectionEmpty())
            return;
        callback.call(TextUtils.join(",", selectedFeedIds));
    }

    /**
     * Rows are removed from the list the adapter returns before the server call, so the screen
     * updates at once. The callback receives hasNoItems() only after the server succeeds. For
     * example, with [a, c] selected and data [spacer, a, b, c], the request carries [a, c], data
     * becomes [spacer, b], and the callback gets false.
     */
    public void deleteSelected(final Callback2<Boolean> callback) {
        if (isSelectionEmpty())
            return;
        List<String> feedIds = new ArrayList<>();
        List<VideoAfterLookModel> models = adapter.getData();
        Iterator<VideoAfterLookModel> iterator = models.iterator();
        while (iterator.hasNext()) {
            VideoAfterLookModel itemVideoAfterLookModel = iterator.next();
            if (itemVideoAfterLookModel.getModelType() == VideoAfterLookModel.ModelType.ITEM_AFTER_LOOK) {
                String modelId = ((ItemVideoAfterLookModel) itemVideoAfterLookModel).getItemFeedData().getFeedId();
                // Selected ids with no matching row are left out of the request. They are still
                // cleared afterwards, because the success handler empties the whole list.
                if (selectedFeedIds.contains(modelId)) {
                    feedIds.add(modelId);
                    iterator.remove();
                }
            }
        }
        adapter.notifyDataSetChanged();
        removeAfterViewData2(feedIds, new Callback2<Void>() {
            @Override
            public void call(Void result) {
                callback.call(hasNoItems());
            }
        });
    }

    /**
     * latestId is passed in the request as the paging anchor. shouldClearData marks a refresh: the
     * adapter, the exposure range and HotVideoManager are all reset before the new page is added.
     */
    public void loadAfterLookVideos(long latestId, final boolean shouldClearData, final Callback2<VideoAfterLookResponse.VideoAfterLookData> callback) {
        VideoAfterLookRequest videoAfterLookRequest = new VideoAfterLookRequest(latestId);
        FlowApplication.getHttpManager().getFeedService()
                .getAfterLookVideoList(new CommonPostBody(videoAfterLookRequest))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void failure(int statusCode) {
                        if (callback != null) {
                            // On failure the caller gets null, and the adapter and HotVideoManager
                            // are left untouched.
                            callback.call(null);
                        }
                    }

                    @Override
                    public void success(Object data) {
                        handleResponse((VideoAfterLookResponse) data);
                    }

                    public void handleResponse(VideoAfterLookResponse response) {
                        if (callback != null) {
                            // The caller is notified before the adapter is changed, with
                            // response.getData(), which may be null.
                            callback.call(response.getData());
                        }
                        if (shouldClearData) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            // Resetting to (0, 0) makes isOutOfExposureRange true for every index,
                            // so the refreshed page is reported again.
                            exposureRange.setRange(0, 0);
                        }
                        // Reads response.getData().getFeeds().getList() with null checks,
                        // like appendFeeds, which checks each step.
                        VideoAfterLookResponse.VideoAfterLookData data = response.getData();
                        updateHotVideos(data != null && data.getFeeds() != null ? data.getFeeds().getList() : null, shouldClearData);
                        appendFeeds(shouldClearData, response.getData());
                    }
                });
    }

    /**
     * Each video is stored under the entry count read just before its put, so the new videos
     * follow the existing entries in arrival order. On a refresh, the entries are cleared even
     * when the page is empty.
     */
    private void updateHotVideos(List<ItemFeedDataEntity> videos, boolean shouldClearData) {
        if (shouldClearData) {
            HotVideoManager.clearEntries();
        }
        if (videos == null || videos.isEmpty())
            return;
        for (int i = 0; i < videos.size(); i++) {
            ItemFeedDataEntity data = videos.get(i);
            int entryCount = HotVideoManager.getEntryCount();
            HotVideoManager.putEntry(entryCount, data);
        }
    }

    /**
     * The id is added to the selection first, so any rows that were already checked are deleted
     * together with it.
     */
    public void selectAndDelete(String feedId, Callback2<Boolean> callback) {
        selectedFeedIds.add(feedId);
        deleteSelected(callback);
    }

    /**
     * Completely visible positions are used, so partly visible rows are not counted. An empty list
     * returns without updating the range. So does an index outside the data, including the -1 that
     * LinearLayoutManager returns when no row is fully visible. Example: with a previous range of
     * 2..5 and a current one of 4..7, only items 6 and 7 are reported, and the range becomes 4..7.
     */
    public void reportExposure(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        List<VideoAfterLookModel> itemModels = adapter.getData();
        if (CollectionUtils.isEmpty(itemModels))
            return;
        for (int i = first; i <= last; i++) {
            if (i > itemModels.size() - 1 || i < 0)
                return;
            VideoAfterLookModel abstractItemModels = itemModels.get(i);
            if (isOutOfExposureRange(i) && abstractItemModels.getModelType() == VideoAfterLookModel.ModelType.ITEM_AFTER_LOOK) {
                ItemFeedDataEntity data = ((ItemVideoAfterLookModel) abstractItemModels).getItemFeedData();
                // Each exposure is sent as a one-element list under the watch-later source page,
                // with -1 as the final argument.
                statistics.addFeedExposuresForChannel(Collections.singletonList(data), FromPage.LONG_VIDEO_AFTER_LOOK, -1);
            }
        }
        exposureRange.setRange(first, last);
    }

    /**
     * The range is inclusive. Because (0, 0) counts as empty, a real range holding only position 0
     * does not suppress a repeat report of that row.
     */
    private boolean isOutOfExposureRange(int index) {
        return exposureRange == null
                || exposureRange.getStart() == 0 && exposureRange.getEnd() == 0
                || exposureRange.getStart() > index
                || exposureRange.getEnd() < index;
    }

    /**
     * A null page, null feeds or an empty list return without touching the adapter, so a refresh
     * that yields nothing leaves the cleared list empty.
     */
    private void appendFeeds(final boolean shouldClearData, VideoAfterLookResponse.VideoAfterLookData data) {
        List<VideoAfterLookModel> adapterData = adapter.getData();
        if (data == null)
            return;

        if (data.getFeeds() == null)
            return;

        List<ItemFeedDataEntity> list = data.getFeeds().getList();
        if (CollectionUtils.isEmpty(list))
            return;

        int start = adapterData.size();
        // The spacer goes in only when the adapter is empty, so later pages append after the
        // existing rows.
        if (start == 0) {
            adapterData.add(new ItemSpaceModel(16));   // 列表顶部添加间隔项
        }

        for (int i = 0; i < list.size(); i++) {
            ItemVideoAfterLookModel model = new ItemVideoAfterLookModel(list.get(i));
            // The index is the position within this page, starting at 0 for each page, not the
            // adapter position.
            model.setIndex(i);
            adapterData.add(model);
        }

        // The count includes the spacer when one was added. For example, an empty adapter and 10
        // feeds give an insert of 11 rows at position 0.
        adapter.notifyItemRangeInserted(start, adapterData.size() - start);
        // Posting waits until the view has handled the insert, so the layout manager's visible
        // positions reflect the new rows. Only a refresh reports exposure here.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (shouldClearData) {
                    reportExposure(recyclerView);
                }
            }
        });
    }

    /**
     * True when no ItemVideoAfterLookModel is left, for example when only the spacer remains.
     */
    final boolean hasNoItems() {
        for (VideoAfterLookModel model : adapter.getData()) {
            if (model instanceof ItemVideoAfterLookModel) {
                return false;
            }
        }
        return true;
    }

    /**
     * The completion callback is invoked only from success, with null.
     */
    private void removeAfterViewData2(final List<String> feedIds, final Callback2<Void> callback) {
        AfterViewRequest afterViewRequest = new AfterViewRequest();
        afterViewRequest.setFeedIds(feedIds);
        FlowApplication
                .getHttpManager()
                .getFeedService()
                .removeAfterViewData(new CommonPostBody(afterViewRequest))
                .enqueue(new ResponseCallback() {
                    @Override
                    public void success(Object response) {
                        handleResponse((CommonResponse) response);
                    }

                    public void handleResponse(CommonResponse response) {
                        selectedFeedIds.clear();
                        callback.call(null);
                    }
                });
    }
}

/*
 * Builds the music detail screen's rows directly in the adapter's own data list. The order is an
 * info header at index 0, then a hot title and one hot row, then a newly title followed by newly
 * rows made from partitions of the feeds. The refreshing flag decides whether new data replaces
 * the hot and newly rows already shown or is added after them. Beside the rows, feedList keeps the
 * flat list of loaded feeds, and FeedDataCache receives it as main feeds for detail data or as sub
 * feeds for wall data. The index checks assume the header is added first, then the hot rows, then
 * the newly rows.
 */
package com.lorrofen.flow.search.presenter;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.music.ItemMusicDetailResponse;
import com.lorrofen.flow.data.model.music.ItemMusicInfoResponse;
import com.lorrofen.flow.data.model.music.ItemMusicWallDetailResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.search.adapter.MusicFeedDetailAdapter;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailHotModel;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailInfoModel;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailNewlyModel;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailTitleModel;
import com.lorrofen.flow.search.mvp.model.MusicFeedDetailModel;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.utils.FeedDataCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicFeedDetailPresenter {
    private MusicFeedDetailAdapter adapter;
    private final StatisticBean statistics;
    /**
     * Starts true; while set, refreshDetailList skips a non-empty list, and hot or newly data
     * replaces existing rows.
     */
    private boolean refreshing = true;
    /**
     * Empty and null are treated alike: either one makes the next caller start a new list.
     */
    private List<ItemFeedDataEntity> feedList;

    public MusicFeedDetailPresenter(MusicFeedDetailAdapter adapter, StatisticBean statistics) {
        this.adapter = adapter;
        this.statistics = statistics;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void loadMusicInfo(String musicId, final MusicInfoCallback musicInfoCallback) {
        FlowApplication.getHttpManager()
                .getMusicService()
                .getMusicInfoByMusicId(musicId)
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object response) {
                        onMusicInfoResponse((ItemMusicInfoResponse) response);
                    }

                    public void onMusicInfoResponse(ItemMusicInfoResponse musicInfoResponse) {
                        // The callback is invoked only from success, with whatever data the
                        // response holds.
                        musicInfoCallback.onLoaded(musicInfoResponse.getData());
                    }
                });
    }

    public void appendWallFeeds(ItemMusicWallDetailResponse.ItemMusicWallDetailData data, ItemMusicInfoDataEntity musicInfo, boolean isFromMusicWallPage) {
        if (CollectionUtils.isEmpty(feedList)) {
            feedList = new ArrayList<>();
        }
        List<MusicFeedDetailModel> infoModels = adapter.getData();
        // Ensures the info header exists before any feed rows or empty row are placed after it.
        addMusicInfoHeader(infoModels, musicInfo);

        List<ItemFeedDataEntity> feeds = data.getList();
        // With no feeds, an empty row follows a bare header, and the method stops before feedList
        // or the cache change.
        if (updateEmptyState(infoModels, feeds)) return;
        feedList.addAll(feeds);
        FeedDataCache.getInstance().setSubFeeds(feedList);
        List<List<ItemFeedDataEntity>> feedPartitions = CollectionUtils.partition(feeds, 3);
        addNewlyModels(infoModels, feedPartitions, isFromMusicWallPage);
    }

    public void refreshDetailList(ItemMusicDetailResponse.ItemMusicDetailData data, ItemMusicInfoDataEntity entity) {
        List<MusicFeedDetailModel> models = adapter.getData();
        // While refreshing, a list that is already populated is left alone, so the header and
        // empty row are added only once.
        if (refreshing && !CollectionUtils.isEmpty(models)) return;
        boolean isNoFeeds = CollectionUtils.isEmpty(data.getHotFeedList()) && CollectionUtils.isEmpty(data.getNewestFeedList());
        // The empty row is added only when the response has neither hot nor newest feeds and the
        // list held no rows before the header went in.
        isNoFeeds = isNoFeeds && CollectionUtils.isEmpty(models);
        addMusicInfoHeader(models, entity);
        if (isNoFeeds) {
            models.add(new MusicFeedDetailModel(MusicFeedDetailModel.MusicFeedDetailType.ITEM_EMPTY));
        }

        adapter.setData(models);
    }

    public void updateHotFeeds(ItemMusicDetailResponse.ItemMusicDetailData data, boolean isFromMusicWallPage) {
        List<ItemFeedDataEntity> hotFeeds = data.getHotFeedList();
        // Hot feeds apply only while refreshing and only when there are some.
        if (CollectionUtils.isEmpty(hotFeeds) || !refreshing) return;

        // feedList starts from the hot feeds only when nothing has been loaded; otherwise
        // appendNewestFeeds rebuilds it.
        if (CollectionUtils.isEmpty(feedList)) {
            feedList = new ArrayList<>(hotFeeds);
            FeedDataCache.getInstance().setMainFeeds(feedList);
        }

        List<MusicFeedDetailModel> models = adapter.getData();
        // With only the header present, the hot title goes in at index 1.
        if (models.size() == 1) {
            addHotTitle(models);
        }
        // Example: header plus hot title is size 2, so the hot row is appended at index 2; with 3
        // or more rows, the existing row at index 2 is replaced in place.
        if (!refreshing || models.size() <= 2) {
            models.add(new ItemMusicDetailHotModel(hotFeeds, statistics, isFromMusicWallPage));
        } else if (models.size() > 2) {
            models.remove(2);
            adapter.notifyItemRemoved(2);
            models.add(2, new ItemMusicDetailHotModel(hotFeeds, statistics, isFromMusicWallPage));
        }

        adapter.setData(models);
    }

    public void appendNewestFeeds(ItemMusicDetailResponse.ItemMusicDetailData data, boolean isFromMusicWallPage) {
        List<ItemFeedDataEntity> newestFeeds = data.getNewestFeedList();
        if (CollectionUtils.isEmpty(newestFeeds)) return;

        List<MusicFeedDetailModel> models = adapter.getData();
        if (CollectionUtils.isEmpty(feedList)) {
            feedList = new ArrayList<>();
        } else if (refreshing && models.size() >= (CollectionUtils.isEmpty(data.getHotFeedList()) ? 3 : 4)) {
            feedList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(data.getHotFeedList())) feedList.addAll(data.getHotFeedList());
        }
        feedList.addAll(newestFeeds);
        FeedDataCache.getInstance().setMainFeeds(feedList);

        int oldCount = models.size();
        boolean isHasHotFeed = !CollectionUtils.isEmpty(data.getHotFeedList());
        if (oldCount < (isHasHotFeed ? 4 : 3)) {
            // The newly title is added only below the threshold, so later pages and refreshes
            // reuse the existing title.
            addNewlyTitle(models, data.getTotal());
        }
        List<List<ItemFeedDataEntity>> feedPartitions = CollectionUtils.partition(newestFeeds, 3);
        // A refresh drops every newly row before adding this page; otherwise the page is appended
        // after the rows already shown.
        if (oldCount >= (isHasHotFeed ? 4 : 3) && refreshing) {
            removeNewlyFeeds();
        }
        addNewlyModels(models, feedPartitions, isFromMusicWallPage);
    }

    // Keeps only the info, title and hot rows; every newly-feed row is dropped
    private void removeNewlyFeeds() {
        if (adapter == null) return;

        List<MusicFeedDetailModel> models = adapter.getData();
        int originCount = models.size();
        Iterator<MusicFeedDetailModel> iterator = models.iterator();
        // position counts every row of the original list, including removed ones, so
        // firstNewlyFeedPosition is where the removed range starts.
        int position = -1;
        int firstNewlyFeedPosition = -1;
        while (iterator.hasNext()) {
            MusicFeedDetailModel model = iterator.next();
            position++;
            // Plain empty rows are none of these three classes, so they are removed along with the
            // newly rows, while the newly title stays.
            if (model instanceof ItemMusicDetailInfoModel ||
                    model instanceof ItemMusicDetailTitleModel ||
                    model instanceof ItemMusicDetailHotModel) continue;
            if (firstNewlyFeedPosition == -1) {
                firstNewlyFeedPosition = position;
            }
            iterator.remove();
        }
        // Reports the removed range only when at least one row was removed.
        if (firstNewlyFeedPosition != -1) {
            // Example: 6 rows with newly rows at indexes 4 and 5 give notifyItemRangeRemoved(4,
            // 2).
            adapter.notifyItemRangeRemoved(firstNewlyFeedPosition, originCount - firstNewlyFeedPosition);
        }
    }

    // Returns true when there are no feeds to append
    private boolean updateEmptyState(List<MusicFeedDetailModel> models, List<ItemFeedDataEntity> feeds) {
        // appendWallFeeds adds the header just before this, so the list is never empty here.
        MusicFeedDetailModel lastModel = CollectionUtils.getLast(models);
        if (lastModel.getMusicFeedDetailType() == MusicFeedDetailModel.MusicFeedDetailType.ITEM_MUSIC_INFO && CollectionUtils.isEmpty(feeds)) {
            models.add(new MusicFeedDetailModel(MusicFeedDetailModel.MusicFeedDetailType.ITEM_EMPTY));
            adapter.notifyItemInserted(models.size());
        }
        if (lastModel.getMusicFeedDetailType() == MusicFeedDetailModel.MusicFeedDetailType.ITEM_EMPTY && !CollectionUtils.isEmpty(feeds)) {
            // A leftover empty row is removed once feeds arrive.
            models.remove(models.size() - 1);
            adapter.setData(models);
        }
        return CollectionUtils.isEmpty(feeds);
    }

    private void addNewlyModels(List<MusicFeedDetailModel> models, List<List<ItemFeedDataEntity>> feedPartitions, boolean isFromMusicWallPage) {
        // oldCount is the index of the first new row; example: 5 rows plus 2 partitions report an
        // insertion at 5 of length 2.
        int oldCount = models.size();

        for (List<ItemFeedDataEntity> partition : feedPartitions) {
            models.add(new ItemMusicDetailNewlyModel(partition, statistics, isFromMusicWallPage));
        }

        // The new rows are always appended after the known count, so they are reported as inserted.
        adapter.notifyItemRangeInserted(oldCount, models.size() - oldCount);
    }

    private void addNewlyTitle(List<MusicFeedDetailModel> models, int total) {
        ItemMusicDetailTitleModel newlyTitle = new ItemMusicDetailTitleModel(
                ResourceUtils.getString(R.string.text_newly),
                ItemMusicDetailTitleModel.TitleType.NEWLY);
        // The response total is kept on the title as its count.
        newlyTitle.setTotalCount(total);
        models.add(newlyTitle);
    }

    private void addHotTitle(List<MusicFeedDetailModel> models) {
        // Only the first title row found is checked, so a newly title found first counts as no hot
        // title.
        boolean isHasHotTitle = false;
        for (MusicFeedDetailModel model : models) {
            if (model instanceof ItemMusicDetailTitleModel) {
                isHasHotTitle = ((ItemMusicDetailTitleModel) model).getTitleType() == ItemMusicDetailTitleModel.TitleType.HOT;
                break;
            }
        }
        if (!isHasHotTitle) {
            models.add(new ItemMusicDetailTitleModel(ResourceUtils.getString(R.string.text_hot),
                    ItemMusicDetailTitleModel.TitleType.HOT));
            // Position 1 is the title's index when updateHotFeeds calls this with only the header
            // present.
            adapter.notifyItemChanged(1);
        }
    }

    private void addMusicInfoHeader(List<MusicFeedDetailModel> infoModels, ItemMusicInfoDataEntity musicInfo) {
        // Adds the info header when the first row isn't one; with an empty list the header lands
        // at index 0, the position reported.
        MusicFeedDetailModel header = CollectionUtils.isEmpty(infoModels) ? null : CollectionUtils.getFirst(infoModels);
        if (header == null || header.getMusicFeedDetailType() != MusicFeedDetailModel.MusicFeedDetailType.ITEM_MUSIC_INFO) {
            infoModels.add(new ItemMusicDetailInfoModel(musicInfo));
            adapter.notifyItemInserted(0);
        }
    }

    /**
     * Receives the music info from loadMusicInfo's success path.
     */
    public interface MusicInfoCallback {
        void onLoaded(ItemMusicInfoDataEntity musicInfo);
    }
}

/*
 * Tracks how long feed items stay on screen while a RecyclerView scrolls, and sends the records
 * for upload. Each scroll event adds an exposure for every newly visible content row to
 * pendingExposures, kept in top-to-bottom screen order. It may also end the entry at the edge
 * being scrolled away by stamping its end time and moving it to finishedExposures. Uploads run on
 * background threads through UploadExposureTask, whose ClearExposureCallback later empties the
 * uploaded list and drops outsideItemData. outsideItemData is a template passed in from outside;
 * on each scroll a clone of it joins the pending list with the stay-duration action, unless its
 * feed id is already pending, until updateOutsideItem or that callback sets it to null.
 */
package com.lorrofen.flow.statistics;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedList;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.CoordinateUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedRelationModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedExposureTracker {

    /**
     * Exposures of items still on screen, kept with the top-most item first because scrolling down
     * appends and scrolling up prepends; the edge checks in trackSwipedItem rely on that order.
     */
    private LinkedList<FeedExposureStatisticsData> pendingExposures = new LinkedList<>();
    /**
     * Template for the outside item's stay-duration record; package-visible so
     * ClearExposureCallback can set it to null, and null means no outside item is tracked.
     */
    FeedExposureStatisticsData outsideItemData;
    /**
     * Ended exposures waiting for upload; a CopyOnWriteArrayList, so WatchCompleteTask and
     * UploadExposureTask can iterate it on background threads while the UI thread keeps adding
     * entries.
     */
    List<FeedExposureStatisticsData> finishedExposures = new CopyOnWriteArrayList<>();


    /**
     * Scroll entry point without a channel: -1 makes createExposure leave the channel id unset.
     */
    public void onScrollExposure(RecyclerView recyclerView, FeedDetailListAdapter adapter, int dy,FromPage fromPage) {
        onScrollExposureWithOffset(recyclerView, adapter, dy,fromPage, -1);
    }
    /**
     * Starts with no outside item.
     */
    public FeedExposureTracker(){
        this(null);
    }

    public FeedExposureTracker(FeedExposureStatisticsData outsideItemData) {
        this.outsideItemData = outsideItemData;
    }

    /**
     * Called per scroll event with the vertical delta; positive dy appends new items at the bottom
     * of the pending list and negative dy prepends them. A zero delta or an empty adapter does
     * nothing, so a layout pass without movement neither starts nor ends an exposure.
     */
    public void onScrollExposureWithOffset(RecyclerView recyclerView, FeedDetailListAdapter adapter, int dy,FromPage fromPage, int offsetChannelId) {
        List<FeedDataModel> data = adapter.getData();
        if (CollectionUtils.isEmpty(data) || dy == 0) {
            return;
        }
        addOutsideItemExposure(dy);

        // With nothing pending there is no edge entry to end, and trackSwipedItem calls getFirst
        // or getLast, which throw on an empty LinkedList, so only new items are added.
        if (CollectionUtils.isEmpty(pendingExposures)) {
            trackVisibleItems(recyclerView, data, fromPage, dy, offsetChannelId);
        } else {
            // At most one pending exposure ends per scroll event, before newly visible items are
            // queued.
            trackSwipedItem(data, recyclerView, dy);
            trackVisibleItems(recyclerView, data, fromPage, dy, offsetChannelId);
        }
    }


    /**
     * outside添加到数组
     */
    private void addOutsideItemExposure(int dy) {
        //且有数据&&不在数组中
        if (dy != 0 && outsideItemData != null && !containsFeedId(outsideItemData.getId(), pendingExposures)) {
            //clone出一个新的数据进行单独的处理
            FeedExposureStatisticsData clonedData = outsideItemData.clone(outsideItemData);
            // The clone's start time is this scroll event, so its stay duration counts only from
            // when it joined the pending list.
            clonedData.setStartTs(System.currentTimeMillis());
            clonedData.setAction(FeedExposureStatisticsData.Actions.OUTSIDE_ITEM_STAY_DURATION.getValue());

            // Same ordering rule as visible items: scrolling down appends at the bottom, scrolling
            // up inserts at the top.
            if (dy > 0) {
                pendingExposures.addLast(clonedData);
            } else {
                pendingExposures.addFirst(clonedData);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect tracking.
     */
    public LinkedList<FeedExposureStatisticsData> getPendingExposures() {
        return pendingExposures;
    }

    /**
     * 刷新曝光数据
     */
    public void flushExposures() {
        if (!CollectionUtils.isEmpty(pendingExposures)) {
            for (FeedExposureStatisticsData pendingExposure : pendingExposures) {
                // Every pending exposure gets an end time at this flush, treating all on-screen
                // items as leaving together.
                pendingExposure.setEndTs(System.currentTimeMillis());
                finishedExposures.add(pendingExposure);
            }
        }
        // Pending is emptied after the move so the next scroll starts a fresh set.
        CollectionUtils.nullToEmpty(pendingExposures).clear();

        // Uploads the whole finished list, including entries queued earlier by scroll events;
        // ClearExposureCallback empties it after the report.
        if (!CollectionUtils.isEmpty(finishedExposures)) {
            uploadExposures(finishedExposures);
        }
    }
    /**
     * 根据feedId获取eid
     */
    public String getExposureEid(String feedId) {
        // The outside template is checked before the pending list; a feed id found in neither
        // yields an empty string rather than null.
        if (isOutsideItem(feedId)) {
            return outsideItemData.getEid();
        }

        FeedExposureStatisticsData exposureStatisticsData = findExposureByFeedId(feedId, pendingExposures);
        return exposureStatisticsData == null ? "" : exposureStatisticsData.getEid();
    }
    /**
     * 根据feedId获取channelId
     */
    public int getExposureChannelId(String feedId) {
        // -1 is returned when the feed is unknown or its record has no channel id, as with records
        // built by onScrollExposure or addRecommendExposures.
        int channelId = -1;
        if (isOutsideItem(feedId)) {
            if (outsideItemData.getChannelId() != null)
                channelId = outsideItemData.getChannelId();
            return channelId;
        }

        FeedExposureStatisticsData exposureStatisticsData = findExposureByFeedId(feedId, pendingExposures);
        return (exposureStatisticsData == null || exposureStatisticsData.getChannelId() == null) ? channelId : exposureStatisticsData.getChannelId();
    }


    /**
     * 添加数据到统计
     */
    public void addFeedExposures(List<ItemFeedDataEntity> data, FromPage from, int channelId) {
        // Delegates with isVideo false, so every record uses the given from page.
        addFeedExposuresWithVideo(data, from, channelId, false);
    }

    /**
     * 添加数据到统计，isVideo为true时按有无视频区分推荐页来源
     */
    public void addFeedExposuresWithVideo(List<ItemFeedDataEntity> data, FromPage from, int channelId, boolean isVideo) {
        // Each entity gets a record created now and uploaded at once, carrying only a start time;
        // nothing is added to the pending list.
        if (!CollectionUtils.isEmpty(data)) {
            List<FeedExposureStatisticsData> feedExposureLists = new CopyOnWriteArrayList<>();
            for (ItemFeedDataEntity itemFeedDataEntity : data) {
                String photoId = getOutsidePhotoId(itemFeedDataEntity);
                // With isVideo true the page is chosen per item and the from argument is ignored:
                // no video gives RECOMMEND_IN_PIC, a video gives RECOMMEND_IN_VIDEO.
                FromPage fromPage = !isVideo ? from : (itemFeedDataEntity.getFeedVod() == null ? FromPage.RECOMMEND_IN_PIC : FromPage.RECOMMEND_IN_VIDEO);
                FeedExposureStatisticsData e = createExposure(itemFeedDataEntity.getFeedId(), channelId, fromPage, itemFeedDataEntity.getRecoLogInfo(), photoId, UserUtils.isLongVideoFeed(itemFeedDataEntity),itemFeedDataEntity);
                feedExposureLists.add(e);
                // The record is stored on the entity, linking it to the exposure made for it.
                itemFeedDataEntity.setItemOutsideExposureData(e);
            }
            // Uploaded as its own list, so the clear callback empties this local list, not
            // finishedExposures, though it still sets outsideItemData to null.
            uploadExposures(feedExposureLists);
        }
    }

    /**
     * 添加数据到统计，不设置频道
     */
    public void addRecommendExposures(List<ItemFeedDataEntity> data, FromPage from, boolean isVideo) {
        if (!CollectionUtils.isEmpty(data)) {
            List<FeedExposureStatisticsData> feedExposureLists = new CopyOnWriteArrayList<>();
            for (ItemFeedDataEntity itemFeedDataEntity : data) {
                String photoId = getOutsidePhotoId(itemFeedDataEntity);
                // Channel -1 leaves the channel id unset, and unlike addFeedExposuresWithVideo the
                // record is not stored on the entity.
                feedExposureLists.add(createExposure(itemFeedDataEntity.getFeedId(), -1, from, itemFeedDataEntity.getRecoLogInfo(), photoId, UserUtils.isLongVideoFeed(itemFeedDataEntity),itemFeedDataEntity));
            }
            uploadExposures(feedExposureLists);
        }
    }


    /**
     * 按频道添加数据到统计
     */
    public void addFeedExposuresForChannel(List<ItemFeedDataEntity> data, FromPage from, int channelId) {
        // Behaves exactly like addFeedExposures.
        addFeedExposuresWithVideo(data, from, channelId, false);
    }


    /**
     * 更新下当前屏内的数据，
     */
    public void updateOutsideItem(List<FeedDataModel> data, int firstVisibleItemPosition, int lastVisibleItemPosition) {
        // Drops outsideItemData as soon as a visible content or video row shows a different feed,
        // or the range leaves the data bounds. Example: outside id A, rows 2..4 hold content A, a
        // header, content B; row 2 keeps it, row 3 is skipped, row 4 clears it.
        if (outsideItemData != null) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                // Any position outside the list clears the outside item and ends the scan.
                if (i < 0 || i >= data.size()) {
                    outsideItemData = null;
                    return;
                }
                FeedDataModel feedDataModel = data.get(i);
                //多类型数据的兼容
                if (!(feedDataModel instanceof ItemFeedContentModel) && !(feedDataModel instanceof ItemFeedVideoContentModel)) {
                    continue;
                }
                ItemFeedDataEntity itemFeedDataEntity = null;
                if (feedDataModel instanceof ItemFeedContentModel) {
                    itemFeedDataEntity = ((ItemFeedContentModel) feedDataModel).getItemFeedData();
                }
                if (feedDataModel instanceof ItemFeedVideoContentModel) {
                    itemFeedDataEntity = ((ItemFeedVideoContentModel) feedDataModel).getItemFeedData();
                }

                // Only content and video rows reach this comparison; staggered and
                // interaction-video rows are skipped above.
                if (itemFeedDataEntity != null && (outsideItemData != null && !itemFeedDataEntity.getFeedId().equals(outsideItemData.getId()))) {
                    outsideItemData = null;
                }
            }
        }
    }

    /**
     * Reads the first and last visible positions and queues an exposure for each new content row
     * between them.
     */
    private void trackVisibleItems(RecyclerView recyclerView, List<FeedDataModel> data, FromPage from, int dy, int offsetChannelId) {
        int[] result = RecyclerViewUtils.getVisiblePositionRange(recyclerView);
        addVisibleExposures(data, result[0], result[1], dy, from, offsetChannelId);
    }

    private void trackSwipedItem(List<FeedDataModel> data, RecyclerView recyclerView, int dy) {
        // Positions are read fresh for this event; trackVisibleItems reads the range again right
        // after.
        int[] visibleItems = RecyclerViewUtils.getVisiblePositionRange(recyclerView);

        // Scrolling down (dy > 0) moves items off the top, so the first pending entry is the
        // candidate to end; scrolling up checks the last entry, which leaves at the bottom.
        if (dy > 0) {
            FeedExposureStatisticsData firstData = pendingExposures.getFirst();
            // Example: visible range [5, 9] with a relation row at 5 ends the first pending
            // exposure; a header at 5 ends it only when the header's feed id differs from that
            // entry's id.
            if(shouldEndExposure(data,visibleItems[0],firstData)) {
                FeedExposureStatisticsData temp = pendingExposures.pollFirst();
                temp.setEndTs(System.currentTimeMillis());
                finishedExposures.add(temp);
                // Reports at once instead of waiting for a flush.
                scheduleUpload();
                Log.e("FeedExposure", "上滑完成 : " + temp.getId() + "/diffTime = " + (temp.getEndTs() - temp.getStartTs()));
            }
        } else {
            FeedExposureStatisticsData lastFeedExposureStatisticsData = pendingExposures.getLast();
            // Ends the bottom entry when the scan allows it; see isItemVisibleInRange for the
            // cases.
            if (isItemVisibleInRange(data,visibleItems[0],visibleItems[1],lastFeedExposureStatisticsData)) {
                FeedExposureStatisticsData temp = pendingExposures.pollLast();
                temp.setEndTs(System.currentTimeMillis());
                finishedExposures.add(temp);
                scheduleUpload();
                Log.e("FeedExposure", "下滑完成 : " + temp.getId() + "/diffTime = " + (temp.getEndTs() - temp.getStartTs()));
            }
        }
    }

    /**
     * Does nothing when nothing has finished; otherwise queues watch-complete reports for long
     * videos and an upload of the whole finished list, both on background threads.
     */
    private void scheduleUpload(){
        if(CollectionUtils.isEmpty(finishedExposures)){
            return;
        }

        ThreadUtils.runInBackground(WatchCompleteTask.create(this));
        uploadExposures(finishedExposures);
    }

    /**
     * Decides whether the last pending exposure should end while scrolling up. It scans positions
     * first to last-1: a header row whose feed id equals the entry's id returns false at once, and
     * any other header sets headerContainer to false. The result is true when the first visible
     * position is 0 or a non-matching header was seen. Example: range [0, 4] with no headers gives
     * true; range [3, 8] with no headers gives false.
     */
    private boolean isItemVisibleInRange(List<FeedDataModel> feedDataModels, int firstVisibleItem,int lastVisibleItem,FeedExposureStatisticsData lastFeedExposureStatisticsData){
        boolean headerContainer = true;
        for (int i = firstVisibleItem; i < lastVisibleItem; i++) {
            FeedDataModel feedDataModel = feedDataModels.get(i);
            if (feedDataModel instanceof ItemFeedHeaderModel || feedDataModel instanceof ItemFeedCityHeaderModel) {
                boolean isIdsEquals = true;
                if (feedDataModel instanceof ItemFeedHeaderModel) {
                    ItemFeedHeaderModel headerModel = (ItemFeedHeaderModel) feedDataModel;
                    String eid = headerModel.getItemFeedData().getFeedId();
                    isIdsEquals = eid.equals(lastFeedExposureStatisticsData.getId());
                    //位于不用加到数组
                    if (isIdsEquals) {
                        return false;
                    } else {
                        headerContainer = false;
                    }
                }
                if (feedDataModel instanceof ItemFeedCityHeaderModel) {
                    ItemFeedCityHeaderModel headerModel = (ItemFeedCityHeaderModel) feedDataModel;
                    String eid = headerModel.getItemFeedData().getFeedId();
                    isIdsEquals = eid.equals(lastFeedExposureStatisticsData.getId());
                    //位于不用加到数组
                    if (isIdsEquals) {
                        return false;
                    } else {
                        headerContainer = false;
                    }
                }
            }
        }
        return firstVisibleItem == 0 || !headerContainer;
    }

    /**
     * Decides whether the first pending exposure should end while scrolling down, looking only at
     * the row at the first visible position. A relation row ends it whenever an entry exists; a
     * header or city header ends it when the header's feed id differs from the entry's id; any
     * other row keeps it pending.
     */
    private boolean shouldEndExposure(List<FeedDataModel> feedDataModels, int position, FeedExposureStatisticsData lastFeedExposureStatisticsData){
        boolean shouldCompleted = false;
        FeedDataModel feedDataModel = feedDataModels.get(position);
        if(feedDataModel instanceof ItemFeedRelationModel &&lastFeedExposureStatisticsData != null){
            shouldCompleted = true;
        }else if(feedDataModel instanceof ItemFeedHeaderModel || feedDataModel instanceof ItemFeedCityHeaderModel) {
            if (feedDataModel instanceof ItemFeedHeaderModel) {
                //判断是否位于数组中
                ItemFeedHeaderModel headerModel = (ItemFeedHeaderModel) feedDataModel;
                String eid = headerModel.getItemFeedData().getFeedId();
                shouldCompleted = !eid.equals(lastFeedExposureStatisticsData.getId());
            }

            if (feedDataModel instanceof ItemFeedCityHeaderModel) {
                ItemFeedCityHeaderModel headerModel = (ItemFeedCityHeaderModel) feedDataModel;
                String eid = headerModel.getItemFeedData().getFeedId();
                shouldCompleted = !eid.equals(lastFeedExposureStatisticsData.getId());
            }
        }

        return shouldCompleted;
    }

    /**
     * Queues an exposure for each visible content, video, staggered or interaction-video row not
     * already pending. The loop stops at the last visible position or the end of the data, and
     * stops at once when the first position is negative.
     */
    private void addVisibleExposures(List<FeedDataModel> data, int firstVisibleItem, int lastVisibleItem, int dy, FromPage from, int offsetChannelId) {
        for (int i = firstVisibleItem; i <= lastVisibleItem && i <= data.size() - 1 && i >= 0; i++) {
            FeedDataModel feedDataModel = data.get(i);

            if (!(feedDataModel instanceof ItemFeedContentModel)
                    && !(feedDataModel instanceof ItemFeedVideoContentModel)
                    && !(feedDataModel instanceof ItemFeedStaggeredModel)
                    && !(feedDataModel instanceof ItemFeedInteractionVideoContentModel)) {
                continue;
            }

            //多类型数据的兼容
            ItemFeedDataEntity itemFeedDataEntity = null;
            if (feedDataModel instanceof ItemFeedContentModel) {
                itemFeedDataEntity = ((ItemFeedContentModel) feedDataModel).getItemFeedData();
            }
            if (feedDataModel instanceof ItemFeedVideoContentModel) {
                itemFeedDataEntity = ((ItemFeedVideoContentModel) feedDataModel).getItemFeedData();
            }
            if (feedDataModel instanceof ItemFeedInteractionVideoContentModel) {
                itemFeedDataEntity = ((ItemFeedInteractionVideoContentModel) feedDataModel).getItemFeedData();
            }
            if (feedDataModel instanceof ItemFeedStaggeredModel) {
                itemFeedDataEntity = ((ItemFeedStaggeredModel) feedDataModel).getItemFeedData();
            }

            // Duplicate feed ids are skipped, so an item that stays on screen keeps its original
            // start time across scroll events.
            if (itemFeedDataEntity == null || containsFeedId(itemFeedDataEntity.getFeedId(), pendingExposures)) {
                continue;
            }

            String photoId = getOutsidePhotoId(itemFeedDataEntity);
            //添加item
            FeedExposureStatisticsData visibleData = createExposure(itemFeedDataEntity.getFeedId(), offsetChannelId, from, itemFeedDataEntity.getRecoLogInfo(), photoId, UserUtils.isLongVideoFeed(itemFeedDataEntity),itemFeedDataEntity);
            //根据滑动方向确定加入数据的顺序，保持pendingExposures中最上面的是最先进入屏幕的
            if (dy > 0) {
                pendingExposures.addLast(visibleData);
            } else {
                pendingExposures.addFirst(visibleData);
            }
        }
    }

    /**
     * Scans the whole list and reports whether any entry has this feed id; every entry's id must
     * be non-null.
     */
    private boolean containsFeedId(String feedId, List<FeedExposureStatisticsData> pendingExposures) {
        boolean contains = false;
        for (FeedExposureStatisticsData pendingExposure : pendingExposures) {
            contains = pendingExposure.getId().equals(feedId) ? true : contains;
        }
        return contains;
    }

    /**
     * False when there is no outside template; feedId must not be null while one exists.
     */
    private boolean isOutsideItem(String feedId) {
        return outsideItemData != null && feedId.equals(outsideItemData.getId());
    }

    /**
     * 构建EID以及确定参数
     */
    private FeedExposureStatisticsData createExposure(String feedId, int offsetChannelId, FromPage from, String recoLogInfo, String photoId, boolean isLongVideo, ItemFeedDataEntity itemFeedDataEntity) {
        // Cached location, read once per record; it only feeds the POI below.
        GeoLocation location = FlowApplication.getHomePageDataProvider().getCacheLocation();
        FeedExposureStatisticsData exposureStatisticsData = new FeedExposureStatisticsData();
        //初次加入，没有曝光时间，所以只有开始时间

        exposureStatisticsData.setEid(buildEid(feedId, offsetChannelId, from));//eid，曝光id
        exposureStatisticsData.setStartTs(System.currentTimeMillis());//开始
        exposureStatisticsData.setId(feedId);//feed id
        exposureStatisticsData.setAction(FeedExposureStatisticsData.Actions.EXPOSURE.getValue());//这种状态
        exposureStatisticsData.setFrom(from.getValue());//来自
        exposureStatisticsData.setPhotoId(photoId);
        exposureStatisticsData.setLongVideoType(isLongVideo);
        // Negative channel ids, such as the -1 used by the scroll and recommend paths, leave the
        // channel field unset.
        if (offsetChannelId >= 0) {
            exposureStatisticsData.setChannelId(offsetChannelId);
        }

        exposureStatisticsData.setRecoLogInfo(recoLogInfo);

        // A missing location, or a zero latitude or longitude, leaves the POI unset.
        boolean isLocationValid = location != null && !CoordinateUtils.isZeroDouble(location.getLatitude()) && !CoordinateUtils.isZeroDouble(location.getLongitude());
        if (isLocationValid) {
            FeedExposureStatisticsData.POI poi = new FeedExposureStatisticsData.POI();
            // Coordinates are stored as integer micro-degrees, truncated toward zero: a latitude
            // of 12.5 becomes 12500000.
            poi.setLat((int) (location.getLatitude() * 1E06));
            poi.setLon((int) (location.getLongitude() * 1E06));
            exposureStatisticsData.setPoi(poi);
        }
        // ubc参数
        exposureStatisticsData.setUserId(itemFeedDataEntity.getUserId());
        exposureStatisticsData.setFeedType(itemFeedDataEntity.getFeedType());
        // Non-video feeds report autoPlay 0.
        exposureStatisticsData.setAutoPlay(itemFeedDataEntity.getFeedVod() == null ? 0 : itemFeedDataEntity.getFeedVod().getAutoPlay());
        // num is the goods count and isGoods is 1 only when that count is above zero; a missing
        // goods list gives 0 and 0.
        if (itemFeedDataEntity.getGoods() != null) {
            int goodsSize = itemFeedDataEntity.getGoods().size();
            exposureStatisticsData.setNum(goodsSize);
            exposureStatisticsData.setIsGoods(goodsSize > 0 ? 1 : 0);
        } else {
            exposureStatisticsData.setNum(0);
            exposureStatisticsData.setIsGoods(0);
        }
        return exposureStatisticsData;
    }

    /**
     * EID的构建
     */
    private String buildEid(String feedId, int offsetChannelId, FromPage from) {
        StringBuilder builder = new StringBuilder();
        long currentUid = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
        // Joins feed id, channel, current user id, from value and current time with colons (feed
        // f1, channel -1, user 42, from 3 give f1:-1:42:3: followed by the millis), so two records
        // for the same feed made at different times get different ids.
        builder.append(feedId).append(":").append(offsetChannelId).append(":").append(currentUid).append(":").append(from.getValue()).append(":").append(System.currentTimeMillis());
        // The joined string is hashed by HashUtils and lower-cased to form the eid.
        return HashUtils.hash(builder.toString()).toLowerCase();
    }

    /**
     * Returns the first entry with this feed id, or null when none matches or the list is empty.
     */
    private FeedExposureStatisticsData findExposureByFeedId(String feedId, List<FeedExposureStatisticsData> pendingExposures) {
        if (CollectionUtils.isEmpty(pendingExposures)) {
            return null;
        }

        for (FeedExposureStatisticsData pendingExposure : pendingExposures) {
            if (pendingExposure.getId().equals(feedId)) {
                return pendingExposure;
            }
        }

        return null;
    }

    /**
     * Only non-video feeds get a photo id: the photo at the entity's outside exposure index. Video
     * feeds, and feeds without photos, give null.
     */
    private String getOutsidePhotoId(ItemFeedDataEntity itemFeedDataEntity) {
        int exposureIndex = 0;
        String photoId = null;
        if (itemFeedDataEntity.getFeedVod() == null) {
            exposureIndex = itemFeedDataEntity.getOutsideExposureFeedPhotoDisIndex();
            if(!CollectionUtils.isEmpty(itemFeedDataEntity.getFeedPhotos())){
                photoId = itemFeedDataEntity.getFeedPhotos().get(exposureIndex).getPhoto();
            }
        }

        Log.e("zed","nickName= "+itemFeedDataEntity.getNickName()+"/feedId = "+itemFeedDataEntity.getFeedId()+"/index = "+exposureIndex+"/photoId = "+photoId);

        return photoId;
    }


    /**
     * Sends the list-item UBC events for one exposure according to its from page value; unmatched
     * pages send nothing. Follow and city-normal records send both an access and a show event, the
     * others only a show event, and the detail-page variants pass -1 for num, isGoods and
     * autoPlay.
     */
    void reportItemEvent(FeedExposureStatisticsData data,int from) {
        if (data == null) {
            return;
        }

        if(FromPage.FOLLOW.getValue() == from) {
            FlowUBCFeedList.eventListItemAccess("mark", data.getId(), data.getFeedType(), data.getUserId(), data.getNum(), data.getIsGoods(), data.getAutoPlay());

            FlowUBCFeedList.eventListItemShow("mark", data.getId(), data.getFeedType(), data.getUserId(), data.getNum(), data.getIsGoods(), data.getAutoPlay());
        }else if(FromPage.RECOMMEND_OUT.getValue() == from){
            FlowUBCFeedList.eventListItemShow("reco", data.getId(), data.getFeedType(), data.getUserId(), data.getNum(), data.getIsGoods(), data.getAutoPlay());
        }else if(FromPage.CITY_OUT.getValue() == from){
            FlowUBCFeedList.eventListItemShow("city", data.getId(), data.getFeedType(), data.getUserId(), data.getNum(), data.getIsGoods(), data.getAutoPlay());
        }else if(FromPage.CITY_SCHOOL_FEED.getValue() == from){
            FlowUBCFeedList.eventListItemShow("city_students_biserial", data.getId(), data.getFeedType(), data.getUserId(), -1, -1, -1);
        }else if(FromPage.PAGE_TOPIC_DETAIL_BISERIAL.getValue() == from){
            FlowUBCFeedList.eventListItemShow("topic_detail_biserial", data.getId(), data.getFeedType(), data.getUserId(), -1, -1, -1);
        }else if(FromPage.PAGE_LABEL_DETAIL_BISERIAL.getValue() == from){
            FlowUBCFeedList.eventListItemShow("label_detail_biserial", data.getId(), data.getFeedType(), data.getUserId(), -1, -1, -1);
        }else if(FromPage.PAGE_PLACE_DETAIL_THREE.getValue() == from){
            FlowUBCFeedList.eventListItemShow("place_detail_three", data.getId(), data.getFeedType(), data.getUserId(), -1, -1, -1);
        }else if(FromPage.PAGE_OTHERS_PROFILE_THREE.getValue() == from){
            FlowUBCFeedList.eventListItemShow("others_profile_three", data.getId(), data.getFeedType(), data.getUserId(), -1, -1, -1);
        }else if(FromPage.MAIN_TAB_DOUBLE_VIDEO.getValue() == from){
            FlowUBCFeedList.eventListItemShow("video_double", data.getId(), data.getFeedType(), data.getUserId(), -1, -1, -1);
        }else if(FromPage.CITY_NORMAL.getValue() == from){
            // For city-normal records, feed type 1 gives autoPlay 0; other types give 1 when
            // GifAutoPlayManager allows autoplay, else 0.
            int autoPlay = data.getFeedType() == 1 ? 0 : GifAutoPlayManager.INSTANCE.shouldAutoPlay() ? 1 : 0;
            FlowUBCFeedList.eventListItemAccess("city", data.getId(), data.getFeedType(), data.getUserId(), -1, -1, autoPlay);
            FlowUBCFeedList.eventListItemShow("city", data.getId(), data.getFeedType(), data.getUserId(),-1, -1, autoPlay);
        }
    }

    /**
     * Hands the given list itself, not a copy, to a background UploadExposureTask; an empty list
     * posts nothing.
     */
    private synchronized void uploadExposures(List<FeedExposureStatisticsData> exposures){
        if(!CollectionUtils.isEmpty(exposures)) {
            ThreadUtils.runInBackground(UploadExposureTask.create(this,exposures));
        }
    }

}

/*
 * Fills a feed detail list adapter with row models, either from a cached collection list or from
 * paged server requests, and reports which feed was shown. initFromIntent reads the intent extras
 * and asks UserProfileCache for the cached list. The FeedLoadAction callback then hands those
 * entities back to appendFeeds. loadCollectionsFromIntent pages from the server using the cursor
 * stored by the intent or by setNextCursor, and each successful page stores the next cursor. Both
 * paths end in buildFeedModels, which turns each feed into a fixed run of row models and notifies
 * the adapter of the inserted range.
 */
package com.lorrofen.flow.main.helper;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.CollectionListRequest;
import com.lorrofen.flow.data.model.main.request.FeedStatisticsRequest;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllCollectionResponse;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailLoader2 {
    private final PullRecyclerView recyclerView;
    private final FeedDetailListAdapter adapter;
    private TextView emptyView;
    private final StatisticBean statisticBean;
    /**
     * Set from the intent; when true, buildFooterModel nulls each feed's comment list before it is
     * shown.
     */
    private boolean fromMessageAt;
    /**
     * Server paging cursor: 0 marks a first page that clears the list, the intent extra overwrites
     * it (default -1), and each successful page sets it to the response's next value.
     */
    private long nextCursor = 0L;
    private FeedExposureTracker statisticsHelper;

    public FeedDetailLoader2(PullRecyclerView recyclerView, TextView emptyView, FeedDetailListAdapter adapter, StatisticBean statisticBean, FeedExposureTracker statisticsHelper) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.statisticBean = statisticBean;
        this.statisticsHelper = statisticsHelper;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * Missing extras fall back to a null feed id, false, cursor -1 and user id 0; the cursor is
     * only stored here and is read later by loadCollectionsFromIntent.
     */
    public void initFromIntent(Intent intent, OnPositionListener onPositionListener) {
        String feedId = intent.getStringExtra("key_feed_id");
        fromMessageAt = intent.getBooleanExtra("key_message_nt_comment_at", false);
        nextCursor = intent.getLongExtra("key_picture_wall_request_page_next", -1L);
        long userId = intent.getLongExtra("key_user_id", 0L);

        loadFeedsFromDb(feedId, userId, onPositionListener);
    }

    /**
     * Uses the stored cursor, so it should follow initFromIntent or setNextCursor; if the field is
     * still at its initial 0, the request counts as a first page and clears the list.
     */
    public void loadCollectionsFromIntent(Intent intent) {
        long userId = intent.getLongExtra("key_user_id", 0L);
        requestCollectionPage(userId, nextCursor);
    }

    private void requestCollectionPage(final long userId, final long cursor) {
        // Asks for 30 feeds from the given cursor; the call is asynchronous and the results arrive
        // on the listener below.
        CollectionListRequest request = new CollectionListRequest(30, cursor);
        FlowApplication.getHttpManager().getFeedService().getUserAllFeedCollection(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<UserFeedAllCollectionResponse>() {
            @Override
            public void success(UserFeedAllCollectionResponse arg) {
                UserFeedAllCollectionResponse userFeedAllCollectionResponse = arg;
                // A first page clears the list, and tells the adapter so, before appending, so a
                // refresh never duplicates cached items. An empty first page swaps the list for the
                // empty text.
                if (cursor == 0) {
                    recyclerView.stopRefreshing();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if (CollectionUtils.isEmpty(userFeedAllCollectionResponse.getData().getFeedList())) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setText(ResourceUtils.getString(R.string.text_collect_empty));
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A later page ends the load-more state, and load-more is turned off once a
                    // page comes back empty.
                    recyclerView.refreshData(true);
                    recyclerView.setLoadMoreEnabled(!CollectionUtils.isEmpty(userFeedAllCollectionResponse.getData().getFeedList()), true);
                }
                // Collection pages pass an empty feed id and no listener, so no scroll target is
                // reported for them.
                appendFeeds(userFeedAllCollectionResponse.getData().getFeedList(), "", null, null , true);
                nextCursor = userFeedAllCollectionResponse.getData().getNext();
            }

            @Override
            public void failure(int statusCode) {
                // On failure both the refresh and load-more indicators are reset, while the list
                // and the cursor are left unchanged.
                recyclerView.stopRefreshing();
                recyclerView.refreshData(false);
            }
        });
    }

    /**
     * Posts one show statistic for the first ItemFeedContentModel at or after firstVisiblePos and
     * then stops; -1 or an empty list posts nothing. Example: with firstVisiblePos 3 and content
     * models at 2 and 9, only the feed at 9 is reported.
     */
    public void reportFeedShow(int firstVisiblePos){
        List<FeedDataModel> models = adapter.getData();
        if(!CollectionUtils.isEmpty(models) && firstVisiblePos != -1){
            for(int i = firstVisiblePos; i < models.size(); i++){
                FeedDataModel model = models.get(i);
                if(model instanceof ItemFeedContentModel){
                    ItemFeedContentModel feedContentModel = (ItemFeedContentModel)model;
                    FeedStatisticsRequest.Request.Builder builder = new FeedStatisticsRequest.Request.Builder();
                    builder.feedId(feedContentModel.getItemFeedData().getFeedId()).show(1);
                    UserUtils.postFeedStatistics2(builder);
                    break;
                }
            }
        }
    }

    /**
     * The list starts empty and FeedLoadAction fills it once the cache delivers, so the models
     * appear asynchronously after this method returns.
     */
    private void loadFeedsFromDb(final String feedId, final long userId, final OnPositionListener onPositionListener) {
        recyclerView.setCanRefresh(true);
        recyclerView.setLoadMoreEnabled(true, true);

        List<ItemFeedDataEntity> feeds = new ArrayList<>();

        UserProfileCache.getInstance().fetchCollectionList(FeedLoadAction.create(this, feeds, feedId, onPositionListener, userId));
    }

    /**
     * Models are built only for a non-empty list; an empty list adds nothing and leaves the
     * adapter untouched.
     */
    final void appendFeeds(List<ItemFeedDataEntity> feeds, String feedId, OnPositionListener onPositionListener, FeedPageType feedPageType, boolean isSelf){
        if (!CollectionUtils.isEmpty(feeds)) {
            buildFeedModels(feeds, feedId, onPositionListener, feedPageType, null , isSelf);
        } else if (TextUtils.isEmpty(feedId)) {
        }
    }

    /**
     * Appends rows to the adapter's own data list, so models accumulate across pages, and notifies
     * only the range added after originSize.
     */
    private void buildFeedModels(List<ItemFeedDataEntity> feeds, String firstFeedId, OnPositionListener onPositionListener, FeedPageType pageType, ItemCommentEntity itemCommentEntity, boolean isSelf) {
        List<FeedDataModel> feedDataModels = adapter.getData();
        int originSize = feedDataModels.size();
        int currentIndex = 0, targetPosition = 0;
        for (int i = 0; i < feeds.size(); i++) {
            currentIndex = i + 1;
            ItemFeedDataEntity entity = feeds.get(i);
            //添加item之间的分割线
            if(CollectionUtils.isEmpty(feedDataModels)){
                feedDataModels.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(16.0F), entity.getFeedId()));
            }
            feedDataModels.add(buildHeaderModel(entity, pageType, OfflineType.FOLLOW));
            //内容数据Model
            FeedListType feedListType = FeedListType.getTypeByValue(entity.getFeedType());
            // Any feed type other than photo, including unknown values, becomes a video content
            // model.
            if (feedListType == FeedListType.FEED_PHOTO_TYPE) {
                ItemFeedContentModel itemFeedContentModel = new ItemFeedContentModel(entity, pageType, OfflineType.FOLLOW, false);
                itemFeedContentModel.setStatisticsHelper(statisticsHelper);
                feedDataModels.add(itemFeedContentModel);

            } else {
                ItemFeedVideoContentModel videoContentModel = new ItemFeedVideoContentModel(pageType, entity);
                videoContentModel.setStatisticsHelper(statisticsHelper);
                feedDataModels.add(videoContentModel);
            }
            //添加item之间的分割线
            feedDataModels.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8.0F), entity.getFeedId()));
            //footer区域Model
            feedDataModels.add(buildFooterModel(itemCommentEntity, entity, pageType));
            //外部评论Model
            feedDataModels.add(new ItemFeedOutSideCommentModel(entity, pageType, false));
            //更新时间Model
            feedDataModels.add(new ItemFeedTimestampModel(entity, isSelf));
            //添加item之间的分割线
            boolean hasOutsideComments = !TextUtils.isEmpty(entity.getContent())
                    || (entity.getFeedFollowUserInfo() != null && !CollectionUtils.isEmpty(entity.getFeedFollowUserInfo().getList()))
                    || (entity.getComments() != null && !CollectionUtils.isEmpty(entity.getComments().getList()));
            // A feed with text, follow-user info or comments ends in a 21dp divider instead of
            // 16dp; for example, a feed with only a caption gets 21dp.
            feedDataModels.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(hasOutsideComments ? 21.0F : 16.0F), entity.getFeedId()));

            // each feed adds seven models, so the target feed starts at (index - 1) * 7
            if (!entity.getFeedId().equals(firstFeedId)) continue;

            // Worked example: if the third feed of this batch matches, currentIndex is 3 and
            // targetPosition is 14. The offset counts from the start of the batch, not from
            // originSize. If several feeds match, the last one wins; if none match, 0 is reported.
            targetPosition = currentIndex * 7 - 7;
        }
        // The count covers every row added, including the leading divider when the list started
        // empty.
        adapter.notifyItemRangeInserted(originSize, feedDataModels.size() - originSize);
        if (onPositionListener != null) {
            onPositionListener.onPosition(targetPosition);
        }
        // Only a batch that filled an empty list binds the adapter for playback, starting at
        // position 0.
        if (originSize == 0) {
            int playPosition = 0;
            UserUtils.bindDetailAdapter(playPosition, adapter);
        }
    }

    /**
     * When opened from a message mention, the feed's comment list is set to null after the footer
     * model was built from that entity, changing the entity in place. A comment entity is attached
     * only if it has a non-empty nickname.
     */
    private ItemFeedFooterModel buildFooterModel(ItemCommentEntity itemCommentEntity, ItemFeedDataEntity userFeedEntity, FeedPageType pageType) {
        ItemFeedFooterModel modelFooter = new ItemFeedFooterModel(userFeedEntity, pageType, false);
        if (fromMessageAt)
            userFeedEntity.getComments().setList(null);
        if (itemCommentEntity != null && ResourceUtils.isNotEmpty(itemCommentEntity.getNickName())) {
            modelFooter.setItemCommentEntity(itemCommentEntity);
        }
        return modelFooter;
    }

    /**
     * Every header shares the loader's exposure tracker and statistic bean.
     */
    @NonNull
    private ItemFeedHeaderModel buildHeaderModel(ItemFeedDataEntity userFeedEntity, FeedPageType pageType, OfflineType offlineType) {
        ItemFeedHeaderModel headerModel = new ItemFeedHeaderModel(userFeedEntity, false, offlineType, pageType);
        headerModel.setStatisticsHelper(statisticsHelper);
        headerModel.setStatisticBean(statisticBean);
        return headerModel;
    }

    /**
     * Receives the adapter position of the requested feed after each batch, as computed in
     * buildFeedModels.
     */
    public interface OnPositionListener {
        void onPosition(int position);
    }
}

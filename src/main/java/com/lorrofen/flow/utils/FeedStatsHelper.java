/*
 * Keeps home-feed list rows in step with changes made on other screens and sends usage statistics.
 * syncCommentsFromIntent reads a result Intent's comment count, new comments and deleted ids. It
 * updates matching footer and outside-comment rows and notifies the adapter row by row.
 * updateFollowRelation refreshes header rows for one user. reportDailyActive skips its request
 * when a per-user timestamp in HomePageDataProvider already falls on today, and stores the time
 * only after a successful response. Each report method serialises a PageUserActionStatisticsData
 * to JSON, stores it on StatisticsType.CLICK and then calls StatisticsReporter.
 */
package com.lorrofen.flow.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseLongArray;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.request.SimpleWithUserIdRequest;
import com.lorrofen.flow.data.model.statistics.LookFriendStatisticRequest;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FeedStatsHelper {

    public static void reportDailyActive() {
        final HomePageDataProvider homePageDataProvider = FlowApplication.getHomePageDataProvider();
        final long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        // shouldReportDau fetches the map through FlowApplication itself. The provider captured
        // above is the one written when the request succeeds.
        if (shouldReportDau(currentUserId)) {
            FlowApplication.getHttpManager().getUserService().userDau(new CommonPostBody(new SimpleWithUserIdRequest(currentUserId))).enqueue(new RepeatLoginResponseListener() {
                @Override
                public void success(Object data) {
                    onDauSuccess((CommonResponse) data);
                }

                public void onDauSuccess(CommonResponse response) {
                    // Only an ok response records the time. After a failed or rejected request the
                    // map is unchanged, so the next call on the same day sends again.
                    if (response.isOk()) {
                        // mark dau time as current time
                        homePageDataProvider.getUserDauMap().append((int) currentUserId, System.currentTimeMillis());
                        // append replaces any existing entry for the same key, so each user keeps
                        // one timestamp. saveData runs after the update so the stored data
                        // includes it.
                        homePageDataProvider.saveData();
                    }
                }
            });
        }
    }

    /**
     * A null Intent leaves the adapter untouched. Missing extras give a count of 0 and null lists,
     * so footers still get notified but their totals do not change.
     */
    public static void syncCommentsFromIntent(Intent data, BaseRecycleAdapter<? extends FeedDataModel> adapter) {
        if (null == data) {
            return;
        }
        String itemFeedId = data.getStringExtra("key_item_feed_id");
        int currentFeedCommentCount = data.getIntExtra("key_current_feed_comment_count", 0);
        List<ItemCommentEntity> newComments = (List<ItemCommentEntity>) data.getSerializableExtra("key_current_feed_new_comments");
        List<String> deleteComments = (List<String>) data.getSerializableExtra("key_current_feed_delete_comments");
        // Runs before the row loop and changes both lists taken from the Intent. For example, new
        // [c1,c2] with deleted [c2,c9] become new [c1] and deleted [c9], so only c9 is then
        // searched for among the outside comments.
        removeCommentsById(newComments, deleteComments);

        List<? extends FeedDataModel> feedList = adapter.getData();
        // Every row is checked. A feed that has both a footer row and an outside-comment row gets
        // both updates.
        for (int index = 0; index < feedList.size(); index++) {
            FeedDataModel baseFeedModel = feedList.get(index);

            // footer
            if (isFooterFeed(itemFeedId, baseFeedModel)) {
                ItemFeedDataEntity.Comments comments = ((ItemFeedFooterModel) baseFeedModel).getItemFeedData().getComments();
                // A missing Comments object is created and attached so the count can be added to
                // it.
                if (null == comments) {
                    comments = new ItemFeedDataEntity.Comments();
                    ((ItemFeedFooterModel) baseFeedModel).getItemFeedData().setComments(comments);
                }
                // The count from the Intent is added to the stored total, for example 3 + 2 = 5.
                comments.setTotal(comments.getTotal() + currentFeedCommentCount);
                adapter.notifyItemChanged(index);
            }

            // outside
            if (isOutsideCommentFeed(itemFeedId, baseFeedModel)) {
                ItemFeedDataEntity.Comments outsideComments = ((ItemFeedOutSideCommentModel) baseFeedModel).getItemFeedData().getComments();
                if (null == outsideComments) {
                    outsideComments = new ItemFeedDataEntity.Comments();
                    ((ItemFeedOutSideCommentModel) baseFeedModel).getItemFeedData().setComments(outsideComments);
                }

                // Both lists are copied into LinkedLists, with a null list treated as empty, so
                // they can be trimmed from either end.
                LinkedList<ItemCommentEntity> outsideList = new LinkedList<>(CollectionUtils.nullToEmpty(outsideComments.getList()));
                LinkedList<ItemCommentEntity> newCommentList = new LinkedList<>(CollectionUtils.nullToEmpty(newComments));

                while (newCommentList.size() > Integer.MAX_VALUE) {
                    newCommentList.pollLast();
                }

                // Removes outside comments whose id is still in the delete list after
                // removeCommentsById has trimmed it.
                removeMatchingComments(deleteComments, outsideList);

                // Moves the remaining outside comments in front of the new ones, taking from the
                // tail each time so their order is kept. For example, outside [a,b] and new [x]
                // become [b,x] and then [a,b,x].
                while (newCommentList.size() < Integer.MAX_VALUE && !ObjectUtils.isEmpty2(outsideList)) {
                    newCommentList.addFirst(outsideList.pollLast());
                }
                // Writes the merged list back into the row's Comments object, which the branch
                // above guaranteed to exist.
                if ((baseFeedModel instanceof ItemFeedOutSideCommentModel) && ((ItemFeedOutSideCommentModel) baseFeedModel).getItemFeedData() != null && ((ItemFeedOutSideCommentModel) baseFeedModel).getItemFeedData().getComments() != null) {
                    ((ItemFeedOutSideCommentModel) baseFeedModel).getItemFeedData().getComments().setList(newCommentList);
                }
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Sends the relation, the viewed user's id and the current user's id. The response is ignored.
     */
    public static void reportLookFriend(int relation, long uId) {
        long currentUserId = UserUtils.getCurrentUserId2();
        LookFriendStatisticRequest lookFriendStatisticRequest = new LookFriendStatisticRequest(relation, uId, currentUserId);
        FlowApplication.getHttpManager().getHomeFeedService().findFriendsStatistic(new CommonPostBody(lookFriendStatisticRequest)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object data) {
                onFriendSuccess((CommonResponse) data);
            }

            public void onFriendSuccess(CommonResponse response) {
                //ignored
            }
        });
    }

    public static void reportClick(PageUserActionStatisticsData.ActionType actionType) {
        // The page type is fixed to PAGE_OTHER.
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(actionType.getActionValue(), PageUserActionStatisticsData.PageType.PAGE_OTHER.getPageValue());
        // The JSON must be stored on the shared CLICK constant before reportStatistics is called,
        // which is the same order every report method uses.
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        StatisticsReporter.reportStatistics(StatisticsType.CLICK);
    }

    public static void reportActionWithExtra(PageUserActionStatisticsData.ActionType actionType, String extra) {
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(actionType.getActionValue(), PageUserActionStatisticsData.PageType.PAGE_OTHER.getPageValue());
        // A null or empty extra is left unset.
        if (!TextUtils.isEmpty(extra)) {
            pageUserActionStatisticsData.setExtra(extra);
        }
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        StatisticsReporter.reportStatistics(StatisticsType.CLICK);
    }

    public static void reportPageAction(PageUserActionStatisticsData.ActionType actionType, PageUserActionStatisticsData.PageType pageType) {
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(actionType.getActionValue(), pageType.getPageValue());
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        StatisticsReporter.reportStatistics(StatisticsType.CLICK);
    }

    public static void reportPageActionWithCallback(PageUserActionStatisticsData.ActionType actionType, PageUserActionStatisticsData.PageType pageType, Callback2<Void> callback2) {
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(actionType.getActionValue(), pageType.getPageValue());
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        // The callback is passed through to StatisticsReporter.
        StatisticsReporter.reportStatistics(StatisticsType.CLICK, callback2);
    }

    public static void reportPageActionWithChannel(PageUserActionStatisticsData.ActionType actionType, PageUserActionStatisticsData.PageType pageType, int channelId) {
        // Uses the constructor that also takes a channel id.
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(actionType.getActionValue(), pageType.getPageValue(), channelId);
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        StatisticsReporter.reportStatistics(StatisticsType.CLICK);
    }

    public static void reportPageActionWithExtra(PageUserActionStatisticsData.ActionType actionType, PageUserActionStatisticsData.PageType pageType, String extra) {
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(actionType.getActionValue(), pageType.getPageValue());
        // The extra is set even when it is null or empty, unlike in reportActionWithExtra.
        pageUserActionStatisticsData.setExtra(extra);
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        StatisticsReporter.reportStatistics(StatisticsType.CLICK);
    }

    public static void reportPageActionWithChannelAndExtra(PageUserActionStatisticsData.ActionType actionType, PageUserActionStatisticsData.PageType pageType, int channelId, String extra) {
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(actionType.getActionValue(), pageType.getPageValue());
        // A negative channelId means no channel: the field is left unset.
        if (channelId >= 0) {
            pageUserActionStatisticsData.setChannelId(channelId);
        }
        pageUserActionStatisticsData.setExtra(extra);
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        StatisticsReporter.reportStatistics(StatisticsType.CLICK);
    }

    /**
     * The caller builds the data, and it is serialised as given.
     */
    public static void reportPageActionData(PageUserActionStatisticsData pageUserActionStatisticsData) {
        StatisticsType.CLICK.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
        StatisticsReporter.reportStatistics(StatisticsType.CLICK);
    }

    // 回传的评论，抠掉【已删除的评论】
    private static void removeCommentsById(List<ItemCommentEntity> source, List<String> wipeId) {
        // If either list is null or empty, nothing is removed.
        if (ObjectUtils.isEmpty2(source) || ObjectUtils.isEmpty2(wipeId)) {
            return;
        }
        for (Iterator iterator = source.iterator(); iterator.hasNext(); ) {
            ItemCommentEntity next = (ItemCommentEntity) iterator.next();
            if (wipeId.contains(next.getCommentId())) {
                iterator.remove();
                // Also drops the matched id, removing its first occurrence, so the later
                // outside-comment pass no longer looks for it.
                wipeId.remove(next.getCommentId());
            }
        }
    }

    // out side 抠掉【已删除的评论】
    private static void removeMatchingComments(List<String> deleteCommentIds, LinkedList<ItemCommentEntity> toBeRemove) {
        // Removes every outside comment whose id appears in deleteCommentIds, comparing with
        // equals.
        for (Iterator iterator = toBeRemove.iterator(); iterator.hasNext(); ) {
            ItemCommentEntity next = (ItemCommentEntity) iterator.next();
            if (deleteCommentIds.contains(next.getCommentId())) {
                iterator.remove();
            }
        }
    }

    // out side check
    private static boolean isOutsideCommentFeed(String itemFeedId, FeedDataModel baseFeedModel) {
        // Compares with the row's feed id on the left, so a null itemFeedId matches no row.
        return (baseFeedModel instanceof ItemFeedOutSideCommentModel) && ((ItemFeedOutSideCommentModel) baseFeedModel).getItemFeedData() != null && ((ItemFeedOutSideCommentModel) baseFeedModel).getItemFeedData().getFeedId().equals(itemFeedId);
    }

    // header 关系刷新
    public static void updateFollowRelation(FollowRelationEvent followRelationEvent, BaseRecycleAdapter<? extends FeedDataModel> adapter) {
        // Only the event's target user id is read. Each matching header or city-header row is
        // remapped and notified.
        List<? extends FeedDataModel> feedList = adapter.getData();
        for (int index = 0; index < feedList.size(); index++) {
            FeedDataModel baseFeedModel = feedList.get(index);
            ItemFeedDataEntity from = null;
            if (baseFeedModel instanceof ItemFeedHeaderModel) {
                from = ((ItemFeedHeaderModel) baseFeedModel).getItemFeedData();
            }
            if (baseFeedModel instanceof ItemFeedCityHeaderModel) {
                from = ((ItemFeedCityHeaderModel) baseFeedModel).getItemFeedData();
            }
            // Rows that are neither header type, or whose header has no data, are skipped.
            if (from == null) {
                continue;
            }
            if (from.getUserId() == followRelationEvent.getTargetUserId()) {
                // The new relation comes from ProfileHelper.mapSourceType applied to the row's
                // current relation.
                from.setFollowRelation(ProfileHelper.mapSourceType(from.getFollowRelation()));
                adapter.notifyItemChanged(index);
            }
        }
    }

    // footer check
    private static boolean isFooterFeed(String itemFeedId, FeedDataModel baseFeedModel) {
        // Same matching rule as isOutsideCommentFeed, but for footer rows.
        return (baseFeedModel instanceof ItemFeedFooterModel) && ((ItemFeedFooterModel) baseFeedModel).getItemFeedData() != null && ((ItemFeedFooterModel) baseFeedModel).getItemFeedData().getFeedId().equals(itemFeedId);
    }

    /**
     * Returns true when there is no map, no entry for the user, or an entry from a day other than
     * today. For example, a timestamp from yesterday returns true.
     */
    private static boolean shouldReportDau(long userId) {
        SparseLongArray userDauMap = FlowApplication.getHomePageDataProvider().getUserDauMap();
        if (null != userDauMap) {
            // SparseLongArray.get returns 0 for a missing key. The userId is cast to int the same
            // way as on write, so reads and writes use the same key.
            long dauTime = userDauMap.get((int) userId);
            if (dauTime != 0L && TimeUtils.isToday(dauTime)) {
                return false;
            }
        }
        return true;
    }
}

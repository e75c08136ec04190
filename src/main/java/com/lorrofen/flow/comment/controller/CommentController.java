/*
 * Manages the comment list around light cells, which are rows flagged isLightCell whose ids the
 * registry lists. It turns light cells into normal rows and works out which comment id the next
 * level-2 page request should start from. It also replaces a sent comment's local row with the
 * server result, matched by uuid, and scrolls past leading header rows through a delayed
 * ScrollTask. Page type, channel and empty-follow flag come from the launching Activity's intent;
 * they choose how statistics are reported and where sent comments are cached.
 */
package com.lorrofen.flow.comment.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.helper.CommentMessageStatus;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.comment.request.CommentLevel2ListRequest;
import com.lorrofen.flow.data.model.comment.response.MultiCommentDataResponse;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.room.follow.FollowFeedCache;
import com.lorrofen.flow.data.room.recommend.RecommendFeedRepository;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.UserUtils;

import java.util.LinkedList;
import java.util.List;

public class CommentController extends BaseCommentController {
    private final FeedPageType pageType;
    private final boolean emptyFollowFlag;
    private final int channelId;

    public int getPendingRequests() {
        return pendingRequests;
    }

    /**
     * Counts in-flight requests: onRequestStarted raises it and onRequestFinished lowers it.
     * Callers must pair the calls for the getter to read zero when idle.
     */
    private int pendingRequests;

    /**
     * Defaults when extras are missing: pageType stays null, which makes saveComment do nothing;
     * channelId becomes -1, which reportCommentAction treats as no channel; the flag becomes
     * false.
     */
    public CommentController(Activity activity) {
        this.pageType = (FeedPageType) activity.getIntent().getSerializableExtra("key_feed_page_type");
        this.channelId = activity.getIntent().getIntExtra("key_recommend_channel_id", -1);
        this.emptyFollowFlag = activity.getIntent().getBooleanExtra("key_is_empty_follow_flag", false);
    }

    /**
     * 将轻量cell刷新为正式的cell
     */
    public void refreshLightCell(String commentId) {
        // Acts only when the registry holds at least one light id and that set includes this one.
        if (isEnabled()) {
            if (idRegistry.getLightCommentIds().contains(commentId)) {
                clearLightCell(commentId);
            }
        }
    }

    /**
     * @return 数据为 null 说明是二级评论的最后一个 cell
     */
    public CommentLevel2ListRequest buildLevel2Request(String level1CommentId, String level2CommentId) {
        // When light mode is off, or this comment is not light, the request starts at the given
        // level-2 id.
        if (!isEnabled() || !idRegistry.getLightCommentIds().contains(level2CommentId)) {
            return CommentLevel2ListRequest.builder().commentId(level2CommentId).build();
        }
        LinkedList<ItemCommentLevel2Model> replies = findReplies(level1CommentId);
        // With a single reply under the parent, the request keeps the given id and sets
        // limitCommentTime to 0, without checking that the reply has that id.
        if (replies.size() == 1) {
            return CommentLevel2ListRequest.builder().limitCommentTime(0).commentId(level2CommentId).build();
        }
        // Walks the replies in adapter order up to the given id and starts the request at the
        // reply after it. Example: replies A, B, C with level2CommentId B give a request for C;
        // with C the next poll is null, so null is returned.
        while (!replies.isEmpty()) {
            ItemCommentLevel2Model reply = replies.pollFirst();
            if (TextUtils.equals(reply.getLevel2CommentEntity().getCommentId(), level2CommentId)) {
                ItemCommentLevel2Model lastReply = replies.pollFirst();
                return lastReply == null ? null
                        : CommentLevel2ListRequest.builder()
                        .commentId(lastReply.getLevel2CommentEntity().getCommentId())
                        .build();
            }
        }
        // Reached when no reply under the parent has the given id, including when there are no
        // replies.
        return CommentLevel2ListRequest.builder().commentId(level2CommentId).build();
    }

    public void handleEmptyComment(ItemCommentEntity comment) {
        if (comment == null) {
            keyboard.clearReplyTarget();
        }
    }

    public void reportCommentAction() {
        // The page type and empty-follow flag map to a statistics page. PAGE_NON skips the report,
        // and channel -1 picks the report without a channel.
        PageUserActionStatisticsData.PageType pageType = StatisticsReporter.toPageType(this.pageType, this.emptyFollowFlag);
        if (pageType != PageUserActionStatisticsData.PageType.PAGE_NON) {
            if (channelId == -1) {
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.COMMENT_ACTION, pageType);
            } else {
                FeedStatsHelper.reportPageActionWithChannel(PageUserActionStatisticsData.ActionType.COMMENT_ACTION, pageType, channelId);
            }
        }
    }

    public void saveComment(String feedId, ItemCommentEntity localComment) {
        // A blank feed id or missing page type skips caching. FOLLOW pages save into the follow
        // cache and every other page type into the recommend repository.
        if (TextUtils.isEmpty(feedId) || pageType == null) return;
        UserUtils.saveCommentLocally(feedId, localComment, pageType == FeedPageType.FOLLOW ? FollowFeedCache.getInstance() : RecommendFeedRepository.getInstance());
    }

    public void onRequestStarted() {
        pendingRequests++;
    }

    public void onRequestFinished() {
        pendingRequests--;
    }

    /**
     * Handles only the first level-1 or level-2 row whose uuid equals the response's uuid. If the
     * response has no comment id, that row is removed. Otherwise the row gets the real id, loses
     * the light flag, is marked as sent or successful, and gets a fresh like detail. The adapter
     * passed in is used, not the field.
     */
    public void replaceSentComment(FeedCommentAdapter adapter, MultiCommentDataResponse.CommentInfo request) {
        List<BaseCommentDataModel> dataList = adapter.getData();
        if (!CollectionUtils.isNotEmpty(dataList)) return;

        for (int i = 0; i < dataList.size(); i++) {
            BaseCommentDataModel model = dataList.get(i);

            if (model instanceof ItemCommentDataModel) {
                ItemCommentDataModel itemCommentDataModel = (ItemCommentDataModel) model;
                // A null response uuid matches no row, so the loop ends with no change and no
                // refresh.
                if (request.getUuid() == null || !request.getUuid().equals(itemCommentDataModel.getItemComment().getUuid())) {
                    continue;
                }
                if (ObjectUtils.isEmpty(request.getCommentId())) {
                    dataList.remove(i);
                } else {
                    itemCommentDataModel.getItemComment().setCommentId(request.getCommentId());
                    itemCommentDataModel.getItemComment().setLightCell(false);
                    itemCommentDataModel.setSending(false);
                    itemCommentDataModel.getItemComment().setCommentLikeDetail(new ItemCommentEntity.CommentLikeDetail());
                }
            } else if (model instanceof ItemCommentLevel2Model) {
                ItemCommentLevel2Model itemCommentLevel2Model = (ItemCommentLevel2Model) model;
                if (request.getUuid() == null || !request.getUuid().equals(itemCommentLevel2Model.getLevel2CommentEntity().getUuid())) {
                    continue;
                }
                if (ObjectUtils.isEmpty(request.getCommentId())) {
                    dataList.remove(i);
                } else {
                    itemCommentLevel2Model.getLevel2CommentEntity().setCommentId(request.getCommentId());
                    itemCommentLevel2Model.getLevel2CommentEntity().setLightCell(false);
                    itemCommentLevel2Model.getLevel2CommentEntity().setCommentStatus(CommentMessageStatus.SUCCESS.getValue());
                    itemCommentLevel2Model.getLevel2CommentEntity().setCommentLikeDetail(new ItemLevel2CommentEntity.CommentLikeDetail());
                }
            } else {
                continue;
            }
            // Reached only after a match, because every other path continues. One full refresh
            // covers both a removal and an update, and the early return keeps the shifted indices
            // from mattering.
            adapter.notifyDataSetChanged();
            return;
        }
    }

    /**
     * Type 1 rows are cast to the level-2 model, so that type must hold only level-2 rows. Parent
     * ids are compared with TextUtils.equals, which is null-safe.
     */
    private LinkedList<ItemCommentLevel2Model> findReplies(String level1CommentId) {
        LinkedList<ItemCommentLevel2Model> ret = new LinkedList<>();
        List<BaseCommentDataModel> datas = adapter.getData();
        for (BaseCommentDataModel data : datas) {
            if (data.getItemType() == 1) {
                ItemCommentLevel2Model model = (ItemCommentLevel2Model) data;
                if (TextUtils.equals(model.getLevel2CommentEntity().getParentCommentId(), level1CommentId)) {
                    ret.add(model);
                }
            }
        }
        return ret;
    }

    /**
     * Light mode is on while the registry lists any light id; setIdRegistry must have run first.
     */
    final boolean isEnabled() {
        return ObjectUtils.isNotEmpty(idRegistry.getLightCommentIds());
    }

    /**
     * Returns false only when the registry lists this entity's id. With no light ids listed, every
     * comment counts as visible.
     */
    public Boolean isCommentVisible(ItemLevel2CommentEntity entity) {
        return ObjectUtils.isEmpty(idRegistry.getLightCommentIds())
                || !idRegistry.getLightCommentIds().contains(entity.getCommentId());
    }

    /**
     * @return adapter 开头到第一个非标题的 0 类型条目之前的条目数量
     */
    public int countLeadingHeaders() {
        // Counts from the top of the data until the first type 0 row that is not a comment header.
        // Example: two header rows and then a plain type 0 row give 2; with no such row the full
        // size comes back. Adapter header layouts are not counted, and ScrollTask adds them.
        int index = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            BaseCommentDataModel item = adapter.getData().get(i);
            if (item.getItemType() == 0
                    && !isHeaderItem(item)) {
                break;
            }
            index++;
        }
        return index;
    }

    public void scheduleScroll() {
        // The task runs on the UI thread 50 ms later, not at once. Each call posts a new task.
        recyclerView.postDelayed(ScrollTask.create(this), 50);
    }

    private boolean isHeaderItem(BaseCommentDataModel item) {
        return item instanceof ItemCommentDataModel && ((ItemCommentDataModel) item).isCommentHeader();
    }

    /**
     * Scans every row, so all matching rows are cleared: type 3 rows are read as level-1 models
     * and type 1 rows as level-2 models. Only rows still flagged light are changed, and setData
     * refreshes that one position.
     */
    private void clearLightCell(String commentId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            BaseCommentDataModel baseCommentDataModel = adapter.getData().get(i);
            if (baseCommentDataModel.getItemType() == 3) {
                ItemCommentDataModel commentDataModel = (ItemCommentDataModel) baseCommentDataModel;
                if (TextUtils.equals(commentId, commentDataModel.getItemComment().getCommentId()) &&
                        commentDataModel.getItemComment().isLightCell()) {
                    commentDataModel.getItemComment().setLightCell(false);
                    adapter.setData(i, commentDataModel);
                }
            } else if (baseCommentDataModel.getItemType() == 1) {
                ItemCommentLevel2Model level2Model = (ItemCommentLevel2Model) baseCommentDataModel;
                if (TextUtils.equals(commentId, level2Model.getLevel2CommentEntity().getCommentId()) && level2Model.getLevel2CommentEntity().isLightCell()) {
                    level2Model.getLevel2CommentEntity().setLightCell(false);
                    adapter.setData(i, level2Model);
                }
            }
        }
    }

}

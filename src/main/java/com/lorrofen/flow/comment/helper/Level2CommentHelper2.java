/*
 * Manages second-level replies that live in the same flat adapter list as their parent: one header
 * row per parent (item type 2), with its reply rows (item type 1) placed directly after it.
 * bindLevel2Header restores each parent's expand/collapse widget from the state stored on its
 * Level2Comment and attaches a fresh Level2StateListener. Expanding replays cached replies or
 * loads a page from the feed or school bibi service. Loaded pages end in appendLevel2Replies,
 * which inserts rows and writes the remaining count and state back, so a rebound row shows the
 * same thing.
 */
package com.lorrofen.flow.comment.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2HeaderModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.stateLayout.CoreState;
import com.lorrofen.flow.commonui.stateLayout.StateConfigBuilder;
import com.lorrofen.flow.commonui.stateLayout.StateEventAdapter;
import com.lorrofen.flow.commonui.stateLayout.StateLayout;
import com.lorrofen.flow.data.model.bibi.common.BibiCommentEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiLikeDetail;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.response.BibiCommentLevel2DataResponse;
import com.lorrofen.flow.data.model.comment.request.CommentLevel2ListRequest;
import com.lorrofen.flow.data.model.comment.response.CommentLevel2DataResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import rx.Observable;

/**
 * level2评论加载相关逻辑
 */
//处理二级评论和二级评论的加载更多
public class Level2CommentHelper2 {

    /**
     * Builds paging requests and, through Level2EntityMapper, decides which loaded replies are
     * shown.
     */
    private final CommentController presenter;

    private final FeedCommentAdapter adapter;

    /**
     * Copied into every ItemCommentLevel2Model this helper creates.
     */
    private final boolean fromBibi;

    public Level2CommentHelper2(CommentController commentController, FeedCommentAdapter feedCommentAdapter, boolean bibiComment) {
        this.presenter = commentController;
        this.adapter = feedCommentAdapter;
        this.fromBibi = bibiComment;
    }

    /**
     * The state is read from the Level2Comment rather than kept in the view, so a recycled row
     * shows its item's stored state. SATE_NON hides the layout; any other state shows it with the
     * stored reply count as the label count.
     */
    public void bindLevel2Header(BaseViewHolder helper, final ItemCommentLevel2HeaderModel item) {//显示几条'所有回复'
        final StateLayout stateLayout = helper.getView(R.id.state_layout);
        ItemCommentEntity.Level2Comment level2Comment = item.getItemComment().getLevel2Comment();//该评论的二级评论
        if (CoreState.get(level2Comment.getState()) == CoreState.SATE_NON) {//该data没有二级评论
            stateLayout.setVisibility(View.GONE);
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            // A new listener on every bind ties clicks to this row's current item and layout, not
            // whatever the recycled view held before.
            stateLayout.setStateEventListener(new Level2StateListener(item, level2Comment, stateLayout));
            stateLayout.showState(CoreState.get(level2Comment.getState()), StateConfigBuilder.create().count(level2Comment.getReplyCount()).build());
        }
    }

    private class Level2StateListener extends StateEventAdapter {// state view 显示点击二级评论时跟随的展开、收起一级评论

        private final ItemCommentLevel2HeaderModel header;//二级评论所属的一级评论头部

        private final StateLayout stateLayout;//展开、收起的控件

        private final ItemCommentEntity.Level2Comment level2Comment;//该条一级评论的二级评论情况说明

        Level2StateListener(ItemCommentLevel2HeaderModel header, ItemCommentEntity.Level2Comment level2Comment, StateLayout stateLayout) {
            this.header = header;
            this.level2Comment = level2Comment;
            this.stateLayout = stateLayout;
        }

        @Override
        public void onCollapseClick(View collapseView) {//收起二级评论
            // Collapse snapshots every displayed reply of this parent, caches the snapshot as the
            // Level2Comment's list, removes those rows, then reinserts only the first
            // getShouldShowLevel2Num entries. Example: 5 shown and 2 to keep gives leftCount 3, a
            // complete state labelled 3, and a later expand replays from the cache.
            List<ItemLevel2CommentEntity> visibleLevel2List = this.collectLevel2Replies();//当前显示的二级评论
            this.level2Comment.setLevel2CommentList(visibleLevel2List);

            //remove old level2 comments
            Level2CommentHelper2.this.removeLevel2Replies(this.header.getItemComment());

            // The total becomes the number of replies that were on screen, matching exactly what
            // the cache now holds.
            this.level2Comment.setTotalCount(visibleLevel2List.size());

            // When leftCount is zero or less nothing stays hidden, so the widget is hidden and the
            // state becomes SATE_NON, which bindLevel2Header also keeps hidden.
            int leftCount = this.level2Comment.getTotalCount() - this.header.getShouldShowLevel2Num();
            if (leftCount <= 0) {
                this.level2Comment.setReplyCount(0);
                stateLayout.setVisibility(View.GONE);
                this.level2Comment.setState(CoreState.SATE_NON.getValue());
            } else {
                stateLayout.setVisibility(View.VISIBLE);
                this.level2Comment.setReplyCount(leftCount);
                this.stateLayout.showState(CoreState.SATE_COMPLETE, StateConfigBuilder.create().count(leftCount).build());
                this.level2Comment.setState(this.stateLayout.getState().getValue());
            }

            // The snapshot is in reverse display order and insertLevel2Comments reverses again.
            // With d1 to d5 displayed and 2 kept, the sublist is d5 and d4, and the reinserted
            // rows read d4 then d5.
            if (ObjectUtils.isNotEmpty(visibleLevel2List)) {
                Level2CommentHelper2.this.insertLevel2Comments(this.header,
                        CollectionUtils.<ItemLevel2CommentEntity>safeSubList(visibleLevel2List,
                                0, this.header.getShouldShowLevel2Num()));
            }
        }

        /**
         * Scans the adapter data from the last row up and keeps reply models whose parent id
         * equals this header's comment id, so the result is in reverse display order.
         */
        private List<ItemLevel2CommentEntity> collectLevel2Replies() {
            List<ItemLevel2CommentEntity> result = new LinkedList<>();

            List<BaseCommentDataModel> rawList = Level2CommentHelper2.this.adapter.getData();
            for (int i = rawList.size() - 1; i >= 0; i--) {//从后往前遍历
                BaseCommentDataModel model = rawList.get(i);
                if (model instanceof ItemCommentLevel2Model) {
                    if (TextUtils.equals(
                            ((ItemCommentLevel2Model) model).getLevel2CommentEntity().getParentCommentId(),
                            this.header.getItemComment().getCommentId())) {
                        result.add(((ItemCommentLevel2Model) model).getLevel2CommentEntity());
                    }
                }
            }

            return result;
        }

        @Override
        public void onExpandClick(View expandView) {//展开，增加该条一级评论的二级评论(可能直接是空、可能是变成全部收起、可能变成加载更多)

            // A non-empty cache, as left by a collapse, is replayed with no network call.
            // Otherwise the loading state is shown and a page is requested; if buildLevel2Request
            // returns null, no request is sent.
            if (ObjectUtils.isNotEmpty(this.level2Comment.getLevel2CommentList())) {
                this.loadLocalLevel2Replies(this.header);//再次爆开数据
            } else {
                this.stateLayout.showState(CoreState.SATE_LOADING);
                if (this.header.isFromSchoolBibi()) {
                    this.loadBibiLevel2Replies(header.getItemComment());
                } else {
                    // Pages by the id of the last reply appended, which appendLevel2Replies
                    // updates after each page.
                    CommentLevel2ListRequest request = Level2CommentHelper2.this.presenter.buildLevel2Request(
                            this.header.getItemComment().getCommentId(), this.header.getLastLevel2CommentId());
                    if (request != null) {//二级评论的分页请求参数
                        this.loadLevel2Replies(request);
                    }
                }
            }
        }

        /**
         * Bibi paging uses the next and stopNext cursors stored on the parent's Level2Comment and
         * passes 1 as the second argument.
         */
        private void loadBibiLevel2Replies(final ItemCommentEntity data) {
            String parentId = data.getCommentId();
            long next = data.getLevel2Comment().getBibiMoreNext();
            long stopNext = data.getLevel2Comment().getBibiMoreStopNext();

            //加载更多二级评论
            FlowApplication.getHttpManager().getSchoolBibiService()
                    .getMoreLevel2CommentData(parentId, 1, next, stopNext)
                    .enqueue(new RepeatLoginResponseListener<BibiCommentLevel2DataResponse>() {
                        @Override
                        public void success(BibiCommentLevel2DataResponse bibiCommentLevel2DataResponse) {
                            onLevel2Loaded(bibiCommentLevel2DataResponse);
                        }

                        public void onLevel2Loaded(BibiCommentLevel2DataResponse response) {
                            // An empty page shows the empty state and a missing page the error
                            // state; neither changes the cursors.
                            if (response != null && response.getData() != null
                                    && !CollectionUtils.isEmpty(response.getData().getCommentList())) {
                                BibiCommentLevel2DataResponse.BibiCommentLevel2Data bibiCommentLevel2Data = response.getData();
                                //设置新的next跟stopNext
                                data.getLevel2Comment().setBibiMoreNext(bibiCommentLevel2Data.getNext());
                                data.getLevel2Comment().setBibiMorePreNext(bibiCommentLevel2Data.getPreNext());
                                data.getLevel2Comment().setBibiMoreStopNext(bibiCommentLevel2Data.getStopNext());

                                CommentLevel2DataResponse.CommentData commentData = new CommentLevel2DataResponse.CommentData();
                                List<ItemLevel2CommentEntity> tempList = new ArrayList<>();

                                //BiBi Data
                                List<BibiCommentEntity> bibiCommentEntityList = bibiCommentLevel2Data.getCommentList();
                                for (BibiCommentEntity bibiCommentEntity : bibiCommentEntityList) {
                                    // Each bibi entry is converted with the parent as fallback.
                                    // The list is then reversed because insertLevel2Comments
                                    // inserts from the end, which puts the rows on screen in the
                                    // order the service returned them.
                                    tempList.add(toLevel2Entity(data, bibiCommentEntity));
                                }
                                Collections.reverse(tempList);
                                commentData.setList(tempList);
                                // Goes through the same visibility filter and append step as the
                                // regular reply path.
                                showLevel2Data(commentData);
                            } else if (response != null && response.getData() != null) {
                                appendLevel2Replies(new ArrayList<ItemLevel2CommentEntity>());
                            } else {
                                stateLayout.showState(CoreState.SATE_ERROR);
                                level2Comment.setState(stateLayout.getState().getValue());
                            }
                        }

                        @Override
                        public void failure(int errorCode) {
                            stateLayout.showState(CoreState.SATE_ERROR);
                            level2Comment.setState(stateLayout.getState().getValue());
                        }
                    });
        }

        //根据BibiEntity，创建Level2Comment
        private ItemLevel2CommentEntity toLevel2Entity(ItemCommentEntity parent, BibiCommentEntity bibiCommentEntity) {
            // Produces a reply entity marked SUCCESS with a fresh random UUID. Like details keep a
            // new CommentLikeDetail's initial values when the entry has none. The reply target
            // starts as the parent comment's author and is replaced by the entry's reply-to user
            // when one is present.
            ItemLevel2CommentEntity level2CommentEntity = new ItemLevel2CommentEntity();
            level2CommentEntity.setCommentId(bibiCommentEntity.getCommentId());
            BibiUserInfo commentUser = bibiCommentEntity.getCommentUser();
            level2CommentEntity.setAvatarPath(commentUser.getAvatarPath());
            level2CommentEntity.setNickName(commentUser.getNickName());
            level2CommentEntity.setUserId(commentUser.getUserId());
            ItemLevel2CommentEntity.CommentLikeDetail commentLikeDetail = new ItemLevel2CommentEntity.CommentLikeDetail();

            BibiLikeDetail bibiLikeDetail = bibiCommentEntity.getLikeDetail();
            if (bibiLikeDetail != null) {
                commentLikeDetail.setCommentLikeFlag(bibiLikeDetail.isLikeFlag());
                commentLikeDetail.setCommentLikeTotal(bibiLikeDetail.getLikeNum());
            }
            level2CommentEntity.setCommentLikeDetail(commentLikeDetail);
            level2CommentEntity.setCommentStatus(CommentMessageStatus.SUCCESS.getValue());
            level2CommentEntity.setContent(bibiCommentEntity.getContent());
            level2CommentEntity.setFeedId(parent.getFeedId());
            // insertLevel2Comments later overwrites this with the header's comment id.
            level2CommentEntity.setParentCommentId(bibiCommentEntity.getParentCommentId());
            BibiUserInfo replyTo = new BibiUserInfo();
            replyTo.setAvatarPath(parent.getAvatarPath());
            replyTo.setNickName(parent.getNickName());
            replyTo.setUserId(parent.getUserId());
            if (bibiCommentEntity.getReplyToUser() != null) {
                replyTo = bibiCommentEntity.getReplyToUser();
            }
            if (replyTo != null) {
                level2CommentEntity.setReplyTo(replyTo.getUserId());
                level2CommentEntity.setReplyToAvatarPath(replyTo.getAvatarPath());
                level2CommentEntity.setReplyToNickName(replyTo.getNickName());
            }

            String id = UUID.randomUUID().toString();
            level2CommentEntity.setUuid(id);
            return level2CommentEntity;
        }

        private void loadLevel2Replies(CommentLevel2ListRequest request) {
            // The request is wrapped in CommonPostBody and posted to the feed service. Every
            // outcome below ends in a layout state that is copied onto level2Comment.
            FlowApplication.getHttpManager().getFeedService().getLevel2Comment(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener<CommentLevel2DataResponse>() {

                @Override
                public void success(CommentLevel2DataResponse commentLevel2DataResponse) {
                    onLevel2Response(commentLevel2DataResponse);
                }

                public void onLevel2Response(CommentLevel2DataResponse response) {
                    // An error response shows the error state and an empty list the empty
                    // state.
                    if (response != null && response.isOk() && response.getData() != null
                            && ObjectUtils.isNotEmpty(response.getData().getList())) {
                        showLevel2Data(response.getData());
                    } else if (response != null && response.isOk()) {
                        appendLevel2Replies(new ArrayList<ItemLevel2CommentEntity>());
                    } else {
                        stateLayout.showState(CoreState.SATE_ERROR);
                        level2Comment.setState(stateLayout.getState().getValue());
                    }
                }

                @Override
                public void failure(int errorCode) {
                    stateLayout.showState(CoreState.SATE_ERROR);
                    level2Comment.setState(stateLayout.getState().getValue());//同步Adapter数据
                }
            });
        }

        /**
         * Keeps only replies for which presenter.isCommentVisible is true and gathers them into
         * one list. If every reply is filtered out, appendLevel2Replies receives an empty list and
         * shows the empty state.
         */
        private void showLevel2Data(CommentLevel2DataResponse.CommentData commentData) {
            Observable.from(commentData.getList())
                    .filter(Level2EntityMapper.create(presenter))
                    .toList()
                    .subscribe(new FlowSubscriber<List<ItemLevel2CommentEntity>>() {
                        @Override
                        public void onNext(List<ItemLevel2CommentEntity> list) {
                            onListReady(list);
                        }

                        public void onListReady(List<ItemLevel2CommentEntity> list) {
                            appendLevel2Replies(list);
                        }
                    });
        }

        /**
         * An empty list shows the empty state and zeroes the remaining count. Otherwise the count
         * drops by the number inserted: replyCount 10 with 3 new leaves 7 and a complete state
         * labelled 7, while 10 with 12 new clamps to 0 and shows empty.
         */
        private void appendLevel2Replies(List<ItemLevel2CommentEntity> list) {
            if (ObjectUtils.isEmpty2(list)) {
                stateLayout.showState(CoreState.SATE_EMPTY);
                this.level2Comment.setReplyCount(0);
                this.level2Comment.setState(stateLayout.getState().getValue());
            } else {
                // The size and last id are read before insertLevel2Comments, whose loop takes
                // entries off the list until it is empty.
                int newAddCount = list.size();

                this.header.setLastLevel2CommentId(CollectionUtils.getLast(list).getCommentId());//设置分页信息
                Level2CommentHelper2.this.insertLevel2Comments(this.header, list);
                int leftCount = this.level2Comment.getReplyCount() - newAddCount;
                if (leftCount > 0) {
                    stateLayout.showState(CoreState.SATE_COMPLETE, StateConfigBuilder.create().count(leftCount).build());
                } else {
                    leftCount = 0;
                    stateLayout.showState(CoreState.SATE_EMPTY);
                }
                this.level2Comment.setReplyCount(leftCount);
                this.level2Comment.setState(stateLayout.getState().getValue());
            }
        }

        /**
         * The unshown replies are the last replyCount cached entries. Example: 10 cached,
         * replyCount 4 and limit 3 give start 6 and entries 6 to 8, after which
         * appendLevel2Replies leaves 1 to show.
         */
        private void loadLocalLevel2Replies(ItemCommentLevel2HeaderModel header) {
            List<ItemLevel2CommentEntity> localList = this.level2Comment.getLevel2CommentList();//所有的二级评论
            int startIndex = localList.size() - this.level2Comment.getReplyCount();//第一个待显示的评论的索引
            this.appendLevel2Replies(CollectionUtils.<ItemLevel2CommentEntity>safeSubList(localList, startIndex, startIndex + header.getShowLevel2Limit()));
        }

        @Override
        public void onRetryClick(View failedView) {
            // Retry reruns the expand path, so it either replays the cache or re-requests, just as
            // the first attempt did.
            this.onExpandClick(failedView);
        }
    }

    /**
     * Remove a comment's sub replies
     */
    private void removeLevel2Replies(ItemCommentEntity parentComment) {
        // The iterator's remove lets rows drop mid-walk. A single notifyDataSetChanged then covers
        // rows that may have been removed from scattered positions.
        Iterator<BaseCommentDataModel> iterator = this.adapter.getData().iterator();
        while (iterator.hasNext()) {//遍历data
            BaseCommentDataModel model = iterator.next();
            if (model.getItemType() == 1) {//二级评论
                ItemLevel2CommentEntity level2CommentEntity = ((ItemCommentLevel2Model) model).getLevel2CommentEntity();
                if (TextUtils.equals(parentComment.getCommentId(), level2CommentEntity.getParentCommentId())) {//该类为需要去除的二级评论
                    iterator.remove();
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 插入二级评论
     */
    @SuppressLint("Range")
    private void insertLevel2Comments(ItemCommentLevel2HeaderModel data, List<ItemLevel2CommentEntity> list) {//插入二级评论,过程中需要考虑'所有回复'的展开、收起拍平

        if (ObjectUtils.isEmpty2(list) || ObjectUtils.isEmpty2(this.adapter.getData())) {
            return;
        }

        // Finds this parent's header row (type 2 with the same comment id). When no header
        // matches, nothing is inserted and the list is left untouched.
        int index = -1;
        for (int i = 0; i < this.adapter.getData().size(); i++) {//遍历所有的data
            BaseCommentDataModel model = this.adapter.getData().get(i);
            if (model.getItemType() == 2) {//二级评论的头部
                if (this.isSameComment(data, (ItemCommentLevel2HeaderModel) model)) {//就是同一条
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            // Entries are taken from the end while the insert point moves down one row each time,
            // so rows appear in reverse list order: [a, b, c] shows as c, b, a.
            while (ObjectUtils.isNotEmpty(list)) {
                ItemLevel2CommentEntity level2Entity = CollectionUtils.removeLast(list);
                if (level2Entity != null) {
                    // Sets the parent id to the header's comment id so collectLevel2Replies and
                    // removeLevel2Replies find these rows later.
                    level2Entity.setParentCommentId(data.getItemComment().getCommentId());
                    index++;
                    ItemCommentLevel2Model itemCommentLevel2Model = new ItemCommentLevel2Model(level2Entity, this.fromBibi);
                    itemCommentLevel2Model.setFromSchoolBibi(data.isFromSchoolBibi());
                    this.adapter.addData(index, itemCommentLevel2Model);
                }
            }
        }
    }

    /**
     * Headers match on comment id equality.
     */
    private boolean isSameComment(ItemCommentLevel2HeaderModel data, ItemCommentLevel2HeaderModel level2Data) {
        return level2Data.getItemComment().getCommentId().equals(data.getItemComment().getCommentId());
    }
}

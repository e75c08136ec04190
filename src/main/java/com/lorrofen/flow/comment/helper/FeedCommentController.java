/*
 * Drives the comment list of one feed in a RecyclerView. It fetches comments over HTTP, turns the
 * response entities into adapter rows (level-1 comments, level-2 reply headers, level-2 replies
 * and a highlighted comment) and puts them at the head, at the tail, or in place of the existing
 * rows. Ordinary feeds page by integer page number: pageIndex moves forward and currentPage moves
 * backward for up-fetch. SCHOOL_BIBI feeds first load the feed detail through bibiService, then
 * page with nextCursor and preCursor through loadMoreLevel1Comments. All paths share the adapter's
 * data list, the paging counters and lightCommentIds. A first load (reload, loadComments,
 * loadCommentsWithPageSize or loadFeedDetail) sets that state; the adapter's load-more and
 * up-fetch callbacks then continue from it.
 */
package com.lorrofen.flow.comment.helper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.bibi.feed.SchoolBibiController;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemBibiFeedCommentDescModel;
import com.lorrofen.flow.comment.mvp.model.ItemBibiFeedInfoDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2HeaderModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.comment.mvp.model.ItemHighlightCommentModel;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.stateLayout.CoreState;
import com.lorrofen.flow.data.model.bibi.common.BibiCommentEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiLikeDetail;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.response.BibiCommentLevel1DataResponse;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.data.model.comment.CommentData;
import com.lorrofen.flow.data.model.comment.request.CommentListRequest;
import com.lorrofen.flow.data.model.comment.request.CommentWithPageSizeRequest;
import com.lorrofen.flow.data.model.comment.response.CommentDataResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailEmptyCommentModel;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Action2;

/**
 * Implements the adapter's up-fetch listener so onUpFetch runs when the list nears its top.
 * Load-more is wired separately in bindLoadMore.
 */
public class FeedCommentController implements BaseQuickAdapter.UpFetchListener {
    /**
     * Holds the row list that every load path reads for de-duplication and writes new rows into.
     */
    final FeedCommentAdapter commentAdapter;
    final RecyclerView recyclerView;
    /**
     * Passed to every ordinary-feed row model; bibi rows are always built with false instead.
     */
    private final boolean feedDetailMode;
    final SwipeRefreshLayout refreshLayout;
    /**
     * SCHOOL_BIBI switches reload, load-more, up-fetch and reply loading to the cursor-based bibi
     * requests.
     */
    FeedPageType pageType;
    /**
     * Page number for the next upward fetch. It is one less than the page reported by
     * loadCommentsWithPageSize and is decremented after each previous page loads; a negative value
     * stops up-fetch.
     */
    private int currentPage;
    String feedId;
    private SchoolBibiController bibiService;
    /**
     * Forward cursor for bibi load-more. When it is 0, bindLoadMore falls through to the
     * page-count check instead.
     */
    long nextCursor;
    /**
     * Backward cursor for bibi up-fetch. A value of 0 disables up-fetch, and hasPreCursor requires
     * it to be above 0.
     */
    private long preCursor;
    /**
     * Next forward page to request. While it is 0, buildCommentItems replaces the adapter data
     * instead of appending to it.
     */
    int pageIndex;
    private final CommentController commentPresenter;
    /**
     * One-shot flag. scrollToLightComment clears it after its first match, and nothing in this
     * class sets it back to true.
     */
    private boolean needScrollToLight;
    /**
     * Only the feed-entity constructor creates it, so showMessage does nothing for controllers
     * built from a feed id.
     */
    private CommentHeaderHelper commentViewHelper;
    /**
     * Starts at -1 until a response sets it. bindLoadMore compares it with pageIndex as a page
     * count.
     */
    int totalCount;
    /**
     * Ids to highlight. Level-1 comments with these ids, or whose first reply has one, are left
     * out of the normal rows; level-2 replies with these ids get lightCell set.
     */
    private final Set<String> lightCommentIds;
    /**
     * Called at most once: notifyCommentStatus sets it to null after the first call.
     */
    private Action2<Boolean, String> commentStatusCallback;
    /**
     * When true, an empty comment page adds an empty-comment placeholder row.
     */
    private boolean showEmptyComment;
    /**
     * Receives each non-null bibi detail before the rows are rebuilt.
     */
    Callback2<ItemBibiFeedDetailResponse.ItemBibiFeedDetailData> detailListener;

    /**
     * Sets up the controller from a feed entity: it creates the header helper, binds the adapter
     * to the RecyclerView and registers pull-to-refresh. Counters start at page 0 and totalCount
     * -1 (unknown), and scrolling to a highlighted comment is armed. Type 0 enables only
     * load-more; any other type also enables up-fetch, with this controller as the listener.
     */
    public FeedCommentController(int type, CommentController commentPresenter, FeedPageType fromType, boolean detailMode,
                                 ItemFeedDataEntity data, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                                 FeedCommentAdapter commentAdapter) {
        this.currentPage = 0;
        this.pageIndex = 0;
        this.needScrollToLight = true;
        this.totalCount = -1;
        this.commentPresenter = commentPresenter;
        this.feedDetailMode = detailMode;
        this.recyclerView = recyclerView;
        this.commentAdapter = commentAdapter;
        this.refreshLayout = refreshLayout;
        this.pageType = fromType;
        this.feedId = data.getFeedId();
        this.lightCommentIds = new HashSet<>();

        commentViewHelper = new CommentHeaderHelper(commentAdapter, fromType, detailMode, data);
        commentAdapter.bindToRecyclerView(recyclerView);

        refreshLayout.setOnRefreshListener(CommentRefreshListener.create(this));

        if (type == 0) {
            commentAdapter.setEnableLoadMore(true);
            bindLoadMore();
        } else {
            commentAdapter.setUpFetchEnable(true);
            // Sets the start position the adapter uses to trigger an up-fetch near the top of the
            // list.
            commentAdapter.setStartUpFetchPosition(2);
            commentAdapter.setUpFetchListener(this);
            commentAdapter.setEnableLoadMore(true);
            bindLoadMore();
        }
    }

    /**
     * Same setup from a bare feed id, but without a header helper and with a different refresh
     * listener. With no helper, showMessage never shows the header text here.
     */
    public FeedCommentController(int type, CommentController commentPresenter, FeedPageType fromType, boolean detailMode,
                                 String feedId, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                                 FeedCommentAdapter commentAdapter) {
        this.currentPage = 0;
        this.pageIndex = 0;
        this.needScrollToLight = true;
        this.totalCount = -1;
        this.commentPresenter = commentPresenter;
        this.feedDetailMode = detailMode;
        this.feedId = feedId;
        this.recyclerView = recyclerView;
        this.commentAdapter = commentAdapter;
        this.refreshLayout = refreshLayout;
        this.pageType = fromType;
        this.lightCommentIds = new HashSet<>();
        // Any exception from binding is ignored so the refresh and paging setup below still runs.
        try {
            commentAdapter.bindToRecyclerView(recyclerView);
        } catch (Exception ex) {
        }
        refreshLayout.setOnRefreshListener(CommentPullRefreshListener.create(this));
        if (type == 0) {
            commentAdapter.setEnableLoadMore(true);
            bindLoadMore();
        } else {
            commentAdapter.setUpFetchEnable(true);
            commentAdapter.setStartUpFetchPosition(2);
            commentAdapter.setUpFetchListener(this);
            commentAdapter.setEnableLoadMore(true);
            bindLoadMore();
        }
    }

    /**
     * 获取lightCommentIds
     */
    public Set<String> getLightCommentIds() {
        // Returns the live set, not a copy, so a caller's changes affect which comments are
        // filtered and highlighted.
        return lightCommentIds;
    }

    /**
     * 设置showEmptyComment
     */
    public void setShowEmptyComment(boolean showEmptyComment) {
        this.showEmptyComment = showEmptyComment;
    }

    /**
     * 设置setCommentStatusCallback
     */
    public void setCommentStatusCallback(Action2<Boolean, String> commentStatusCallback) {
        // Stored until the first comment page arrives; see notifyCommentStatus.
        this.commentStatusCallback = commentStatusCallback;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setPreCursor(long preCursor) {
        this.preCursor = preCursor;
    }

    public void setBibiService(SchoolBibiController bibiService) {
        this.bibiService = bibiService;
    }

    public void setDetailListener(Callback2<ItemBibiFeedDetailResponse.ItemBibiFeedDetailData> detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public void onUpFetch() {

        // Up-fetch is switched off for good once no earlier page remains: for ordinary feeds when
        // currentPage has gone below 0, for bibi when preCursor is 0. For example, with
        // currentPage 1, pages 1 and 0 load, and the next call finds -1 and stops.
        if (currentPage < 0 || (pageType == FeedPageType.SCHOOL_BIBI && preCursor == 0L)) {
            commentAdapter.setUpFetchEnable(false);
            return;
        }

        //bibi设置特殊的网络请求
        if (pageType == FeedPageType.SCHOOL_BIBI) {
            // Bibi skips the request while one is still running; the flag is cleared in
            // loadMoreLevel1Comments or endLevel1Request.
            if (!commentAdapter.isUpFetching()) {
                commentAdapter.setUpFetching(true);
                loadMoreLevel1Comments(-1, preCursor, true);
            }
        } else {
            // Ordinary feeds request currentPage itself; loadPreviousPage decrements the counter
            // after the page arrives.
            loadPreviousPage(currentPage);
        }
    }

    /**
     * Pull-to-refresh entry point. It rewinds pageIndex to 0 so the next ordinary build replaces
     * the rows, shows the spinner and disables up-fetch until a later load enables it again.
     */
    final void reload() {
        pageIndex = 0;
        refreshLayout.setRefreshing(true);
        commentAdapter.setUpFetchEnable(false);
        // Clearing the highlight ids stops buildCommentItems from skipping previously highlighted
        // comments on the fresh load.
        lightCommentIds.clear();
        //bibi设置特殊的加载
        if (pageType == FeedPageType.SCHOOL_BIBI) {
            // Bibi re-enables load-more and resets its footer, then reloads the detail with an
            // empty comment id so no comment is highlighted.
            commentAdapter.setEnableLoadMore(true);
            commentAdapter.loadMoreComplete();
            loadFeedDetail(feedId, "");
        } else {
            loadComments(feedId, pageIndex);
        }
    }

    /**
     * Refresh must stay off while earlier pages exist above the list (currentPage > 0). Otherwise
     * it is turned back on after a one-second delay; for example, currentPage 0 re-enables it.
     */
    private void updateRefreshState() {
        if (currentPage > 0) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.postDelayed(() -> refreshLayout.setEnabled(true), 1000L);
        }
    }

    private void bindLoadMore() {
        commentAdapter.setOnLoadMoreListener(() -> {
            // The checks run in order: a bibi feed with a non-zero nextCursor fetches forward
            // (direction 1). Otherwise a page past the last ends load-more. For example, with
            // totalCount -1 and pageIndex 0, 0 > -2, so it ends at once.
            if (pageType == FeedPageType.SCHOOL_BIBI && nextCursor != 0L) {
                loadMoreLevel1Comments(1, nextCursor, false);
            } else if (pageIndex > totalCount - 1) {
                commentAdapter.loadMoreEnd(true);
            } else {
                loadComments(feedId, pageIndex);
            }
        }, recyclerView);
    }

    /**
     * 加载上拉数据
     */
    private void loadPreviousPage(int page) {
        // Marks up-fetch as running for the adapter before the request goes out.
        commentAdapter.setUpFetching(true);
        // The request carries the feed id, the current user id and the page number.
        FlowApplication.getHttpManager().getFeedService().getV2FeedCommentListData(new CommonPostBody(new CommentListRequest(feedId, UserUtils.getCurrentUserId2(), page)))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object response) {
                        handlePreviousPage((CommentDataResponse) response);
                    }

                    public void handlePreviousPage(CommentDataResponse response) {
                        // Cleared before the response is checked, so a response that is not OK
                        // also ends the fetching state.
                        commentAdapter.setUpFetching(false);
                        CommentData commentData = response.getData();
                        if (response.isOk() && commentData != null) {
                            totalCount = commentData.getTotal();
                            // Inserts the page at position 0, above the rows already shown, and
                            // skips ids already present.
                            appendCommentItems(commentData.getList(), commentData, true);
                            // Decremented only after the insert, so the next onUpFetch asks for
                            // the page before this one.
                            currentPage--;
                            if (ObjectUtils.isEmpty(commentData.getList())) {
                                commentAdapter.setUpFetchEnable(false);
                            }
                            // Reaching page 0 also shows the header helper's text.
                            if (page <= 0) {
                                showMessage(commentData.getReportCopy());
                            }
                            // Runs after the decrement, so arriving at page 0 lets refresh be
                            // enabled again.
                            updateRefreshState();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed request releases the up-fetch flag so another fetch can start.
                        commentAdapter.setUpFetching(false);
                    }
                });
    }

    /**
     * 加载评论数据
     */
    public void loadComments(final String feedId, final int page) {
        // Same as loadCommentPage with no callback.
        loadCommentPage(feedId, page, null);
    }

    //加载bibi  用这个
    public void loadFeedDetail(String feedId, final String commentId) {
        // Does nothing until setBibiService has been called. The bibi service delivers the detail
        // to onFeedDetailLoaded together with the comment id to highlight.
        if (bibiService != null)
            bibiService.loadFeedDetail(feedId, commentId, data -> onFeedDetailLoaded(commentId, data));
    }

    void onFeedDetailLoaded(String lightCommentId, ItemBibiFeedDetailResponse.ItemBibiFeedDetailData data) {
        // The listener runs before the rows are rebuilt and only for non-null data.
        if (detailListener != null && data != null) {
            detailListener.call(data);
        }
        // The spinner stops whatever the outcome. Data without a feed hides the list.
        refreshLayout.setRefreshing(false);
        if (data != null && data.getFeed() != null) {
            // Clears all rows first; the rebuilt rows are then appended to the empty list by
            // buildBibiCommentItems.
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            BibiFeedEntity feed = data.getFeed();
            commentAdapter.setBibiFeed(feed);
            recyclerView.setVisibility(View.VISIBLE);
            List<BaseCommentDataModel> items = new ArrayList<>();
            // The first two rows are always the feed info and the comment-count description.
            // Up-fetched bibi comments are later inserted right after the description row.
            items.add(new ItemBibiFeedInfoDataModel(feed));
            items.add(new ItemBibiFeedCommentDescModel(feed.getCommentNum()));
            ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo = data.getCommentInfo();
            bindBibiComments(lightCommentId, items, feed.getId(), commentInfo, false);
            // With no highlighted comment or no earlier cursor, refresh comes back after one
            // second. Otherwise refresh stays as it is and the list scrolls to the highlight.
            if (!hasPreCursor(lightCommentId)) {
                refreshLayout.postDelayed(() -> refreshLayout.setEnabled(true), 1000L);
            } else {
                scrollToLightComment();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private boolean hasPreCursor(String lightCommentId) {
        // Both parts must hold: an empty id, or a preCursor of 0, gives false.
        return !TextUtils.isEmpty(lightCommentId) && preCursor > 0L;
    }

    //插入bibi的评论数据
    final void bindBibiComments(String lightCommentId, List<BaseCommentDataModel> items, String feedId, ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo, boolean hasInserted) {
        List<ItemCommentEntity> flatCommentList = new ArrayList<>();
        //bibi评论的数据结构和普通feed不同，把BibiCommentEntity转换成ItemCommentEntity
        for (BibiCommentEntity bibiComment : CollectionUtils.nullToEmpty(commentInfo.getCommentList())) {
            ItemCommentEntity flatComment = new ItemCommentEntity();
            BibiUserInfo userInfo = bibiComment.getCommentUser();
            flatComment.setAvatarPath(userInfo.getAvatarPath());
            flatComment.setUserId(userInfo.getUserId());
            flatComment.setNickName(userInfo.getNickName());
            flatComment.setLightCell(bibiComment.getCommentId().equals(lightCommentId));
            flatComment.setCommentId(bibiComment.getCommentId());
            BibiLikeDetail likeDetail = bibiComment.getLikeDetail();
            // A like-detail object is always attached; it keeps its defaults when the bibi comment
            // has none.
            ItemCommentEntity.CommentLikeDetail commentLikeDetail = new ItemCommentEntity.CommentLikeDetail();
            if (likeDetail != null) {
                commentLikeDetail.setCommentLikeFlag(likeDetail.isLikeFlag());
                commentLikeDetail.setCommentLikeTotal(likeDetail.getLikeNum());
            }
            flatComment.setCommentLikeDetail(commentLikeDetail);
            flatComment.setContent(bibiComment.getContent());
            flatComment.setFeedId(feedId);
            flatComment.setLevel2Comment(convertLevel2Comment(bibiComment.getCommentId(), userInfo, feedId, bibiComment.getSubsetComment()));
            // Each conversion gets a new random UUID, so the same comment loaded twice gets
            // different uuids.
            flatComment.setUuid(UUID.randomUUID().toString());
            flatCommentList.add(flatComment);
        }
        CommentData commentData = new CommentData();
        commentData.setList(flatCommentList);
        // Fixed values for bibi: 2 is passed as the reply count to show in level-2 headers, and 3
        // is the show limit.
        commentData.setShouldShowLevel2Num(2);
        commentData.setShowLevel2Limit(3);
        buildBibiCommentItems(items, flatCommentList, commentData, hasInserted);
    }

    /**
     * Returns null when there is no reply subset, and addLevel2Items then adds no reply rows. The
     * subset's next, pre and stop cursors are copied so later reply paging can continue from them.
     */
    private ItemCommentEntity.Level2Comment convertLevel2Comment(String commentId, BibiUserInfo commentUser, String feedId, BibiCommentEntity.SubsetComment subsetComment) {
        ItemCommentEntity.Level2Comment level2Comment = null;
        if (subsetComment != null) {
            level2Comment = new ItemCommentEntity.Level2Comment();
            level2Comment.setTotalCount(subsetComment.getSubCount());
            level2Comment.setBibiMoreNext(subsetComment.getNext());
            level2Comment.setBibiMorePreNext(subsetComment.getPreNext());
            level2Comment.setBibiMoreStopNext(subsetComment.getStopNext());
            List<ItemLevel2CommentEntity> level2CommentList = new ArrayList<>();
            for (BibiCommentEntity bibiLevel2Comment : CollectionUtils.nullToEmpty(subsetComment.getSubsetList())) {
                ItemLevel2CommentEntity flatLevel2Comment = new ItemLevel2CommentEntity();
                flatLevel2Comment.setCommentId(bibiLevel2Comment.getCommentId());
                BibiUserInfo userInfo = bibiLevel2Comment.getCommentUser();
                flatLevel2Comment.setAvatarPath(userInfo.getAvatarPath());
                flatLevel2Comment.setNickName(userInfo.getNickName());
                flatLevel2Comment.setUserId(userInfo.getUserId());
                ItemLevel2CommentEntity.CommentLikeDetail commentLikeDetail = new ItemLevel2CommentEntity.CommentLikeDetail();
                BibiLikeDetail likeDetail = bibiLevel2Comment.getLikeDetail();
                if (likeDetail != null) {
                    commentLikeDetail.setCommentLikeFlag(likeDetail.isLikeFlag());
                    commentLikeDetail.setCommentLikeTotal(likeDetail.getLikeNum());
                }
                flatLevel2Comment.setCommentLikeDetail(commentLikeDetail);
                // Replies coming from the server are marked SUCCESS.
                flatLevel2Comment.setCommentStatus(CommentMessageStatus.SUCCESS.getValue());
                flatLevel2Comment.setContent(bibiLevel2Comment.getContent());
                flatLevel2Comment.setFeedId(feedId);
                flatLevel2Comment.setParentCommentId(commentId);
                // When a reply names no target user, the parent comment's user is used as the one
                // being replied to.
                BibiUserInfo replyUserInfo = bibiLevel2Comment.getReplyToUser() == null ? commentUser : bibiLevel2Comment.getReplyToUser();
                if (replyUserInfo != null) {
                    flatLevel2Comment.setReplyTo(replyUserInfo.getUserId());
                    flatLevel2Comment.setReplyToAvatarPath(replyUserInfo.getAvatarPath());
                    flatLevel2Comment.setReplyToNickName(replyUserInfo.getNickName());
                }
                flatLevel2Comment.setUuid(UUID.randomUUID().toString());
                level2CommentList.add(flatLevel2Comment);
            }
            level2Comment.setLevel2CommentList(level2CommentList);
        }
        return level2Comment;
    }

    /**
     * Forward page loader for ordinary feeds; it also serves page 0 as a fresh load. The callback
     * runs only for page 0 or below. A failed request stops the spinner.
     */
    public void loadCommentPage(String feedId, final int page, final Callback2<CommentData> callback) {
        FlowApplication.getHttpManager().getFeedService()
                .getV2FeedCommentListData(new CommonPostBody(new CommentListRequest(feedId, UserUtils.getCurrentUserId2(), page)))
                .enqueue(new RepeatLoginResponseListener() {

                    @Override
                    public void success(Object response) {
                        handleCommentPage((CommentDataResponse) response);
                    }

                    public void handleCommentPage(CommentDataResponse response) {
                        CommentData commentData = response.getData();
                        if (response.isOk() && commentData != null) {
                            // Lets the one-shot status callback see the forbid flag and gender
                            // from the first page that arrives.
                            notifyCommentStatus(commentData);
                            List<BaseCommentDataModel> items = new ArrayList<>();
                            // Page 0 drops every row except header rows and removes the header
                            // views. New rows are then built straight into the adapter's own list,
                            // so the kept rows stay first.
                            if (page == 0) {
                                clearNonHeaderItems();
                                commentAdapter.removeAllHeaderView();
                                items = commentAdapter.getData();
                            }
                            buildCommentItems(items, commentData.getList(), commentData, false);
                            totalCount = commentData.getTotal();
                            // Incremented after the build, because buildCommentItems checks
                            // pageIndex == 0 to decide between replacing and appending.
                            pageIndex++;
                            // An empty page ends load-more with gone set to true; any rows end
                            // only the current load.
                            if (ObjectUtils.isNotEmpty(commentData.getList())) {
                                commentAdapter.loadMoreComplete();
                            } else {
                                commentAdapter.loadMoreEnd(true);
                            }
                            // First-page work: show the header text, stop the spinner and hand the
                            // data to the callback.
                            if (page <= 0) {
                                showMessage(commentData.getReportCopy());
                                refreshLayout.setRefreshing(false);
                                if (callback != null) {
                                    callback.call(commentData);
                                }
                            }
                        }
                    }


                    @Override
                    public void failure(int code) {
                        super.failure(code);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    public void updateFeedCollectFlag(boolean collectFlag) {
        // Finds the first type-5 row for this feed, updates its collect flag and redraws only that
        // row. Type-5 rows are cast to the hot-video model. With no match, nothing changes.
        List<BaseCommentDataModel> models = commentAdapter.getData();
        for (int i = 0; i < models.size(); i++) {
            BaseCommentDataModel model = models.get(i);
            if (model.getItemType() == 5) {
                ItemHotVideoInfoModel itemHotVideoInfoModel = (ItemHotVideoInfoModel) model;
                if (TextUtils.equals(feedId, itemHotVideoInfoModel.feedId())) {
                    itemHotVideoInfoModel.getItemFeed().setFeedCollectFlag(collectFlag);
                    commentAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    private void clearNonHeaderItems() {
        for (Iterator<BaseCommentDataModel> iterator = commentAdapter.getData().iterator(); iterator.hasNext(); ) {
            BaseCommentDataModel model = iterator.next();
            // && binds tighter than ||, so a type-0 row is kept only if it is a comment header.
            // Types 10, 11 and 12 are always kept. For example, an ordinary type-0 comment row is
            // removed.
            if (model.getItemType() == 0 && ((ItemCommentDataModel) model).isCommentHeader() ||
                    model.getItemType() == 10 ||
                    model.getItemType() == 11 ||
                    model.getItemType() == 12) continue;
            // Removing through the iterator avoids a ConcurrentModificationException. The adapter
            // is not notified here; the later setNewData refreshes it.
            iterator.remove();
        }
    }


    private void notifyCommentStatus(CommentData commentData) {
        if (commentStatusCallback != null && commentData != null) {
            // Runs once and is then dropped, so later pages never call it again.
            commentStatusCallback.call(commentData.isForbidCommentStatus(), commentData.getGender());
            commentStatusCallback = null;
        }
    }

    public void loadReplyComments(String feedId, final String commentId) {
        //bibi特别的加载
        if (pageType == FeedPageType.SCHOOL_BIBI) {
            // Bibi records the target id for highlighting and reloads the whole detail with it.
            lightCommentIds.add(commentId);
            loadFeedDetail(feedId, commentId);
        } else {
            // Ordinary feeds fetch the page holding the target comment, using its id.
            loadCommentsWithPageSize(feedId, commentId, null);
        }
    }

    /**
     * Opens the list at a given comment: the response's current page sets both paging directions.
     * The target and highlight ids are recorded before any rows are built. The page's rows are
     * appended, and the highlight row is placed on top. The callback runs only when the response
     * is page 0.
     */
    public void loadCommentsWithPageSize(String feedId, final String commentId, final Callback2<CommentData> callback) {
        FlowApplication.getHttpManager().getFeedService()
                .getV2FeedCommentListData(new CommonPostBody(new CommentWithPageSizeRequest(feedId, commentId, UserUtils.getCurrentUserId2())))
                .enqueue(new RepeatLoginResponseListener() {

                    @Override
                    public void success(Object response) {
                        handleCommentPageWithSize((CommentDataResponse) response);
                    }

                    public void handleCommentPageWithSize(CommentDataResponse response) {
                        final CommentData commentData = response.getData();
                        if (!response.isOk() || commentData == null) {
                            return;
                        }
                        // Both counters start from the response page and then move one step each
                        // way. For example, page 3 gives currentPage 2 for up-fetch and pageIndex
                        // 4 for load-more.
                        currentPage = commentData.getCurrentPage();
                        pageIndex = commentData.getCurrentPage();
                        totalCount = commentData.getTotal();
                        currentPage--;
                        pageIndex++;
                        notifyCommentStatus(commentData);
                        // Must come before appendCommentItems so the highlighted and requested
                        // comments are left out of the normal rows and matching replies get
                        // lightCell set.
                        addLightCommentId(commentData.getHighLightComment(), commentId);
                        // pageIndex is now at least 1, so these rows are appended instead of
                        // replacing the list.
                        appendCommentItems(commentData.getList(), commentData, false);
                        // Added at index 0, above the normal rows added just before.
                        addHighlightComment(commentData.getHighLightComment(), commentData, commentId);
                        // The presenter is given the highlight comment, which may be null.
                        commentPresenter.handleEmptyComment(commentData.getHighLightComment());
                        if (commentData.getCurrentPage() == 0) {
                            showMessage(commentData.getReportCopy());
                            if (callback != null) {
                                callback.call(commentData);
                            }
                        }
                        updateRefreshState();
                    }
                });
    }

    private void addLightCommentId(ItemCommentEntity highLightComment, String commentId) {
        if (highLightComment != null) {
            lightCommentIds.add(highLightComment.getCommentId());
            // The requested id is added as well when it differs from the highlight, for example
            // when a reply was requested and the highlight is another comment. commentId must be
            // non-null here.
            if (!commentId.equals(highLightComment.getCommentId())) {
                lightCommentIds.add(commentId);
            }

        }
    }

    private void addHighlightComment(ItemCommentEntity highLightComment, CommentData commentData, String commentId) {
        if (highLightComment != null) {
            List<BaseCommentDataModel> items = new ArrayList<>();
            // If the highlight is the requested comment itself, its header uses the page's reply
            // count; otherwise it uses 1.
            boolean currentCommentIsHighlight = TextUtils.equals(highLightComment.getCommentId(), commentId);
            highLightComment.setLightCell(currentCommentIsHighlight);
            items.add(new ItemHighlightCommentModel(highLightComment, feedDetailMode));
            addLevel2Items(items, highLightComment, feedDetailMode, commentData, currentCommentIsHighlight ? commentData.getShouldShowLevel2Num() : 1, false);
            // The highlight row and its replies go to the top of the list as one batch.
            commentAdapter.addData(0, items);
        }
    }

    private void appendCommentItems(List<ItemCommentEntity> comments, CommentData commentData, boolean insertFromHead) {
        // Uses a new list, so when pageIndex is 0 the adapter gets only these rows through
        // setNewData.
        List<BaseCommentDataModel> items = new ArrayList<>();
        buildCommentItems(items, comments, commentData, insertFromHead);
    }

    private void buildCommentItems(List<BaseCommentDataModel> items, List<ItemCommentEntity> comments, CommentData commentData, boolean insertFromHead) {
        // An empty page adds the placeholder to items, refreshes the adapter and returns without
        // inserting anything. The placeholder shows only when items is the adapter's own list, as
        // on a page-0 load.
        if (CollectionUtils.isEmpty(comments)) {
            if (showEmptyComment) {
                items.add(new ItemFeedDetailEmptyCommentModel());
                commentAdapter.notifyDataSetChanged();
            }
            return;
        }
        // The set is seeded with ids already on screen. add() returns false for a duplicate, so
        // repeats from the list or from within this page are skipped.
        Set<String> commentIds = new HashSet<>();
        collectCommentIds(commentIds);
        int len = comments.size();
        for (int i = 0; i < len; i++) {
            ItemCommentEntity comment = comments.get(i);
            if (comment == null || ResourceUtils.isEmpty(comment.getCommentId()) || !commentIds.add(comment.getCommentId()))
                continue;
            // A highlighted comment is left out because it is shown separately by
            // addHighlightComment.
            if (ObjectUtils.isNotEmpty(lightCommentIds) && lightCommentIds.contains(comment.getCommentId()))
                continue;
            // A comment whose first reply is highlighted is also left out of the normal rows.
            if (ObjectUtils.isNotEmpty(lightCommentIds) && comment.getLevel2Comment() != null && ObjectUtils.isNotEmpty(comment.getLevel2Comment().getLevel2CommentList()) && lightCommentIds.contains(CollectionUtils.getFirst(comment.getLevel2Comment().getLevel2CommentList()).getCommentId()))
                continue;
            ItemCommentDataModel model = new ItemCommentDataModel(comment, this.feedDetailMode, false);
            model.setFromSchoolBibi(false);
            items.add(model);
            addLevel2Items(items, comment, feedDetailMode, commentData, commentData.getShouldShowLevel2Num(), false);
        }
        // Up-fetched pages go to the head. Otherwise the list is replaced while pageIndex is 0 and
        // appended to after that.
        if (insertFromHead)
            commentAdapter.addData(0, items);
        else if (pageIndex == 0)
            commentAdapter.setNewData(items);
        else
            commentAdapter.addData(items);
    }

    /**
     * Builds bibi rows without de-duplication; filterNewComments has already removed repeats for
     * cursor pages. The rows are appended to items, then either inserted after the description row
     * (hasInserted) or appended to the adapter. Rows with a null entity or an empty id are
     * skipped.
     */
    private void buildBibiCommentItems(List<BaseCommentDataModel> items, List<ItemCommentEntity> comments, CommentData commentData, boolean hasInserted) {
        if (!CollectionUtils.isEmpty(comments)) {
            int len = comments.size();
            for (int i = 0; i < len; i++) {
                ItemCommentEntity comment = comments.get(i);
                if (comment == null || ResourceUtils.isEmpty(comment.getCommentId())) continue;
                ItemCommentDataModel model = new ItemCommentDataModel(comment, false, false);
                model.setFromSchoolBibi(true);
                items.add(model);
                //把这条评论的回复也放到items
                addLevel2Items(items, comment, false, commentData, commentData.getShouldShowLevel2Num(), true);
            }
        }
        // Used for up-fetched comments, so older comments appear just below the description row
        // and above the ones already loaded.
        if (hasInserted) {
            // 插入到评论描述项之后，找不到描述项时不插入
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                if (commentAdapter.getData().get(i) instanceof ItemBibiFeedCommentDescModel) {
                    commentAdapter.addData(i + 1, items);
                    break;
                }
            }
        } else {
            //追加到列表末尾
            commentAdapter.addData(items);
        }
        // Runs after every bibi batch, but scrolls at most once because of needScrollToLight.
        scrollToLightComment();
    }

    final void scrollToLightComment() {
        if (needScrollToLight) {
            // The loop does not stop at the first match, so every highlighted row scrolls in turn
            // and the last one wins. For example, matches at 4 and 7 leave the list at 7.
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                BaseCommentDataModel model = commentAdapter.getData().get(i);
                // Both reply rows and level-1 rows are checked for lightCell.
                if (model instanceof ItemCommentLevel2Model && ((ItemCommentLevel2Model) model).getLevel2CommentEntity().isLightCell()) {
                    recyclerView.scrollToPosition(i);
                    needScrollToLight = false;
                }
                if (model instanceof ItemCommentDataModel && ((ItemCommentDataModel) model).getItemComment().isLightCell()) {
                    recyclerView.scrollToPosition(i);
                    needScrollToLight = false;
                }
            }
        }
    }

    private void collectCommentIds(final Set<String> ids) {
        if (!ObjectUtils.isEmpty(commentAdapter.getData())) {
            // Without a scheduler this observable runs synchronously, so ids is filled before
            // buildCommentItems checks it. Empty ids from non-comment rows are dropped.
            Observable.from(commentAdapter.getData())
                    .map(FeedCommentController::getItemCommentId)
                    .subscribe(new FlowSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            addIfPresent((String) o);
                        }

                        public void addIfPresent(String o) {
                            if (ObjectUtils.isNotEmpty(o)) {
                                ids.add(o);
                            }
                        }
                    });
        }
    }

    // 取出列表项对应的评论id，非评论项返回空串
    static String getItemCommentId(BaseCommentDataModel model) {
        // Level-2 header rows give their parent comment's id, the same id its level-1 row gives.
        return model instanceof ItemCommentDataModel ? ((ItemCommentDataModel) model).getItemComment().getCommentId()
                : model instanceof ItemCommentLevel2Model
                ? ((ItemCommentLevel2Model) model).getLevel2CommentEntity().getCommentId()
                : model instanceof ItemCommentLevel2HeaderModel
                ? ((ItemCommentLevel2HeaderModel) model).getItemComment().getCommentId() : "";
    }

    /**
     * Appends one comment's reply rows to items. Nothing is added without a reply block or with an
     * empty reply list. A header row may come before the replies, and each reply is tied to its
     * parent and marked if highlighted.
     */
    private void addLevel2Items(List<BaseCommentDataModel> items, ItemCommentEntity level1Comment, boolean feedDetailMode, CommentData commentData, int subShouldShowNum, boolean isNotFetch) {
        ItemCommentEntity.Level2Comment level2Comment = level1Comment.getLevel2Comment();
        if (level2Comment == null) {
            return;
        }
        List<ItemLevel2CommentEntity> level2CommentList = level2Comment.getLevel2CommentList();
        if (ObjectUtils.isEmpty(level2CommentList)) {
            return;
        }
        // When hasReplyCommentCount holds for the shown count, a header row records how many
        // replies remain. For example, a total of 10 with 2 shown gives a reply count of 8.
        if (level2Comment.hasReplyCommentCount(level2CommentList.size())) {
            level2Comment.setReplyCount(level2Comment.getTotalCount() - level2CommentList.size());
            level2Comment.setState(CoreState.SATE_COMPLETE.getValue());
            ItemCommentLevel2HeaderModel headerModel = new ItemCommentLevel2HeaderModel(level1Comment, subShouldShowNum, commentData.getShowLevel2Limit());
            headerModel.setFromSchoolBibi(isNotFetch);
            // The header keeps the first shown reply's id as its last level-2 comment id.
            headerModel.setLastLevel2CommentId(CollectionUtils.getFirst(level2CommentList).getCommentId());
            items.add(headerModel);
        }


        for (ItemLevel2CommentEntity entity : level2CommentList) {
            if (entity == null) continue;
            // Highlighting here depends on lightCommentIds being filled before the rows are built.
            if (lightCommentIds.contains(entity.getCommentId()))
                entity.setLightCell(true);
            entity.setParentCommentId(level1Comment.getCommentId());
            ItemCommentLevel2Model model = new ItemCommentLevel2Model(entity, feedDetailMode);
            model.setFromSchoolBibi(isNotFetch);
            items.add(model);
        }
        // The reply list is set to null after its rows are made, so from here the replies live
        // only in the rows.
        level2Comment.setLevel2CommentList(null);
    }

    private void showMessage(String reportCopy) {
        // Shows the report text through the header helper when one exists.
        if (commentViewHelper != null)
            commentViewHelper.onCommentsLoaded(reportCopy);
    }

    //加载更多评论
    void loadMoreLevel1Comments(final int cursorDirection, long cursor, final boolean fromUpFetch) {
        // Loads a page of bibi level-1 comments. Direction 1 moves forward from nextCursor; -1
        // moves backward from preCursor for up-fetch. A null response or a failed request only
        // ends the current request state.
        FlowApplication.getHttpManager().getSchoolBibiService().getMoreLevel1CommentData(feedId, cursorDirection, cursor)
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object response) {
                        handleLevel1Response((BibiCommentLevel1DataResponse) response);
                    }

                    public void handleLevel1Response(BibiCommentLevel1DataResponse response) {
                        if (response == null || response.getData() == null) {
                            endLevel1Request(fromUpFetch);
                            return;
                        }
                        ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo = response.getData();
                        if (!CollectionUtils.isEmpty(commentInfo.getCommentList())) {
                            // Comments already shown as level-1 rows are removed before the batch
                            // is built.
                            commentInfo.setCommentList(filterNewComments(commentInfo.getCommentList()));
                            // An empty highlight id means no row in this batch is marked, and the
                            // new list holds only the batch.
                            bindBibiComments("", new ArrayList<BaseCommentDataModel>(), feedId, commentInfo, fromUpFetch);
                            commentAdapter.loadMoreComplete();
                        } else {
                            // An empty batch turns load-more off, even when the request came from
                            // up-fetch.
                            commentAdapter.setEnableLoadMore(false);
                        }
                        // A forward load that returns next 0 also turns load-more off.
                        if (commentInfo.getNext() == 0L && cursorDirection == 1) {
                            commentAdapter.setEnableLoadMore(false);
                        }
                        // Only the cursor for the direction just loaded is updated.
                        if (cursorDirection == 1)
                            nextCursor = commentInfo.getNext();
                        if (cursorDirection == -1)
                            preCursor = commentInfo.getPreNext();
                        // The up-fetch flag is released only while earlier comments remain. When
                        // preCursor drops to 0, up-fetch is switched off instead.
                        if (fromUpFetch && preCursor > 0L)
                            commentAdapter.setUpFetching(false);
                        // Checked after any load, forward ones included: once preCursor is 0,
                        // refresh is enabled and up-fetch is disabled.
                        if (preCursor == 0L) {
                            refreshLayout.setEnabled(true);
                            commentAdapter.setUpFetchEnable(false);
                        }

                    }

                    @Override
                    public void failure(int code) {
                        super.failure(code);
                        endLevel1Request(fromUpFetch);
                    }
                });
    }

    private void endLevel1Request(boolean fromUpFetch) {
        // Up-fetch only drops its running flag; load-more marks the footer as failed so the
        // adapter can offer a retry.
        if (fromUpFetch)
            commentAdapter.setUpFetching(false);
        else
            commentAdapter.loadMoreFail();
    }

    private List<BibiCommentEntity> filterNewComments(List<BibiCommentEntity> comments) {
        // Null or empty input gives an immutable empty list.
        if (CollectionUtils.isEmpty(comments))
            return Collections.emptyList();
        List<BibiCommentEntity> filteredComments = new ArrayList<>();
        List<String> existingCommentIds = new ArrayList<>();
        // Only level-1 comment rows count as existing, so a reply with the same id does not block
        // a comment.
        for (BaseCommentDataModel model : commentAdapter.getData()) {
            if (model instanceof ItemCommentDataModel)
                existingCommentIds.add(((ItemCommentDataModel) model).getItemComment().getCommentId());
        }
        // Keeps comments whose id is not on screen. For example, with a and b shown, a response of
        // a and c keeps only c.
        for (BibiCommentEntity comment : comments)
            if (!existingCommentIds.contains(comment.getCommentId()))
                filteredComments.add(comment);
        return filteredComments;
    }
}

/*
 * Prepares the top of a feed's comment list after comments load. It may add a dismissible report
 * tip as an adapter header view, then insert the feed's own text as the first comment row.
 * onCommentsLoaded is the entry point and runs addReportHeader before insertFeedPageComments. The
 * feed row comes from the feed given to the constructor, or, on MESSAGE pages, from a feed-detail
 * HTTP call. The adapter field is package-visible so RemoveHeaderClickListener can remove the tip,
 * and whether the tip is still wanted is kept in shared preferences under
 * COMMENT_HEADER_GUIDE_KEY.
 */
package com.lorrofen.flow.comment.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailInfoResponse;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

import java.util.List;

class CommentHeaderHelper {

    /**
     * Preference flag that addReportHeader reads with a default of true. RemoveHeaderClickListener
     * sets it to false using the same literal string, so the two must change together.
     */
    private static final String COMMENT_HEADER_GUIDE_KEY = "first_show_report_guide";

    /**
     * Package-visible so RemoveHeaderClickListener can call removeHeaderView on it.
     */
    final FeedCommentAdapter adapter;

    private final FeedPageType pageType;

    private final boolean fromHeader;

    private final ItemFeedDataEntity feed;

    CommentHeaderHelper(FeedCommentAdapter adapter, FeedPageType feedPageType, boolean fromHeader, ItemFeedDataEntity feed) {
        this.adapter = adapter;
        this.pageType = feedPageType;
        this.fromHeader = fromHeader;
        this.feed = feed;
    }

    /**
     * Same operations after load comments
     */
    public void onCommentsLoaded(String reportEntityName) {
        // listData is handed on and later mutated in place by insertFeedAsComment, which is why
        // that insert is paired with notifyItemInserted(0).
        List<BaseCommentDataModel> listData = adapter.getData();
        //Don't add feed and header for VIDEO PAGE (including video later)
        if (this.pageType == FeedPageType.HOT_VIDEO || this.pageType == FeedPageType.VIDEO_LATER) {
            return;
        }
        //reportEntityName not empty, add header
        this.addReportHeader(reportEntityName, listData);
        // Runs whether or not a tip was added; it has its own guard against a second feed row.
        this.insertFeedPageComments(listData);
    }

    private void addReportHeader(String reportName, List<BaseCommentDataModel> listData) {
        //是否显示举报提示
        boolean showReportTip = listData.size() > 0 && this.feed != null && !TextUtils.isEmpty(reportName)
                && ProfileHelper.isSelf(this.feed.getUserId())
                && FlowApplication.getSharedPreferenceProvider().getCommentDataProvider().get(COMMENT_HEADER_GUIDE_KEY, true);
        // The tip appears only when every condition holds: the list has items, a feed is present,
        // reportName is non-empty, ProfileHelper.isSelf is true for the feed's user id, and the
        // stored guide flag is still true. Dismissing the tip stores false, so later loads skip
        // it.
        if (showReportTip) {
            this.adapter.addHeaderView(this.createReportTip(reportName));
        }
    }

    private void insertFeedPageComments(final List<BaseCommentDataModel> listData) {
        // Only an ItemCommentDataModel first item whose isCommentHeader is true counts as already
        // added. An empty list or an ordinary first comment lets the feed be inserted, and this
        // check keeps repeated loads from stacking feed rows at the top.
        boolean feedAdded =
                CollectionUtils.getFirstOrNull(listData) instanceof ItemCommentDataModel && ((ItemCommentDataModel) CollectionUtils.getFirstOrNull(listData)).isCommentHeader();
        if (feedAdded) {
            return;
        }
        // MESSAGE pages ask the feed service for details by the feed's user id, feed id and its
        // comment's id, and insert the returned data. Every other page type uses the constructor's
        // feed directly.
        if (this.pageType != FeedPageType.MESSAGE) {
            this.insertFeedAsComment(this.fromHeader, listData, this.feed);
        } else {
            FlowApplication
                    .getHttpManager()
                    .getFeedService()
                    .getItemFeedDetailInfo(this.feed.getUserId(), this.feed.getFeedId(), this.feed.getComment().getCommentId())
                    .enqueue(new RepeatLoginResponseListener<ItemFeedDetailInfoResponse>() {
                        @Override
                        public void success(ItemFeedDetailInfoResponse itemFeedDetailInfoResponse) {
                            onDetailLoaded(itemFeedDetailInfoResponse);
                        }

                        // Insertion happens when the response arrives, so listData may have
                        // changed since the request; the row still goes to index 0.
                        public void onDetailLoaded(ItemFeedDetailInfoResponse itemFeedDetailInfoResponse) {
                            insertFeedAsComment(fromHeader, listData, itemFeedDetailInfoResponse.getData());
                        }
                    });
        }
    }

    private void insertFeedAsComment(boolean fromHeader, List<BaseCommentDataModel> listData, ItemFeedDataEntity feedEntity) {
        // A missing feed or one with an empty text body adds no row.
        if (feedEntity == null || TextUtils.isEmpty(feedEntity.getContent())) {
            return;
        }

        // Copies author, text, VIP flag and touch-user details into a comment entity so the feed
        // renders as a normal comment row; light-cell is forced off.
        ItemCommentEntity feedComment = new ItemCommentEntity();
        feedComment.setAvatarPath(feedEntity.getAvatarPath());
        feedComment.setContent(feedEntity.getContent());
        feedComment.setNickName(feedEntity.getNickName());
        feedComment.setLightCell(false);
        feedComment.setUserVipFlag(feedEntity.getUserVipFlag());
        feedComment.setUserId(feedEntity.getUserId());
        feedComment.setTouchUserDetailList(feedEntity.getTouchUserDetailList());

        ItemCommentDataModel commentDataModel = new ItemCommentDataModel(feedComment, fromHeader, true);
        // The timestamp is set only for a positive created time, and special topics only when
        // non-empty, while joined topics are copied as they are, even null or empty.
        if (feedEntity.getCreatedTime() > 0) {
            commentDataModel.setFeedTimestamp(feedEntity.getCreatedTime());
        }
        if (!CollectionUtils.isEmpty(feedEntity.getSpecialTopics())) {
            commentDataModel.setSpecialTopics(feedEntity.getSpecialTopics());
        }
        commentDataModel.setJoinTopicList(feedEntity.getTopics());

        // Index 0 puts the feed above every comment, and notifyItemInserted(0) reports just this
        // single insert instead of a full refresh.
        listData.add(0, commentDataModel);
        adapter.notifyItemInserted(0);
    }

    /**
     * The text is passed through StringUtils.toHalfWidth. The delete icon's listener keeps this
     * root view, which is the exact view it later removes from the adapter.
     */
    private View createReportTip(String reportName) {
        View v = ViewUtils.inflateLayoutFromApp(R.layout.item_comment_header_tip_view);
        TextView info = (TextView) v.findViewById(R.id.text_tip);
        info.setText(StringUtils.toHalfWidth(reportName));
        View deleteImage = v.findViewById(R.id.image_delete_tip);
        deleteImage.setOnClickListener(RemoveHeaderClickListener.create(this, v));
        return v;
    }
}

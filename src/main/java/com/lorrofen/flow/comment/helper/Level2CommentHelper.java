/*
 * Handles the second-level reply rows of a comment list and the actions on them: liking, replying,
 * copying, deleting, reporting and opening a profile. A reply is sent optimistically. A pending
 * row with a random UUID is inserted under its thread, and the request goes to the feed service or
 * the school bibi service. On success the row with that UUID gets the server comment id and is
 * marked sent. Both the adapter data and the pageType field are shared with the inner sender. Set
 * pageType, through setPageType or handleItemClick, before a reply is sent, because it decides
 * which service is used.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.request.BibiSendCommentRequest;
import com.lorrofen.flow.data.model.bibi.response.BibiSendCommentResponse;
import com.lorrofen.flow.data.model.comment.request.LikeOrDislikeCommentRequest;
import com.lorrofen.flow.data.model.comment.request.SendCommentRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SendFeedListener;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.ImageAnimationUtils;
import com.lorrofen.flow.utils.ReportSheetDialog;
import com.lorrofen.flow.widget.newkeyboard.ReplyInputController;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import rx.functions.Action1;

public class Level2CommentHelper {
    /**
     * Receives the request lifecycle and persistence callbacks: onRequestStarted,
     * onRequestFinished, saveComment, refreshLightCell and reportCommentAction.
     */
    private final CommentController commentView;
    final FeedCommentAdapter commentAdapter;
    /**
     * This list is supplied by the caller and is appended to here; confirmed replies are added to
     * it as ItemCommentEntity wrappers.
     */
    private final LinkedList<ItemCommentEntity> commentList;
    /**
     * This list is also supplied by the caller; it is only handed on to
     * CommentActions.removeComment.
     */
    private final LinkedList<String> commentIds;
    private final RecyclerView recyclerView;
    final String feedId;
    private final String feedExposureId;
    /**
     * Read once from the activity intent and passed to every new reply row model.
     */
    private final boolean showTimestamp;
    private final Activity activity;
    private final ReplyInputController keyboard;
    /**
     * When pageType is SCHOOL_BIBI, createReplyEntity uses this for the name and avatar of a
     * pending reply, provided it is non-null.
     */
    private BibiUserInfo bibiUserInfo;
    private String sourceFeedId;
    private FeedPageType pageType;
    /**
     * This one scroller is reused for each reply insertion; its target position is reset before
     * every scroll.
     */
    private final LinearSmoothScroller topSmoothScroller;
    /**
     * Written by sendFeedComment and read by handleItemClick for the avatar click event; it stays
     * 0 until the first feed reply is sent.
     */
    private int commentIndex;

    public void setPageType(FeedPageType pageType) {
        this.pageType = pageType;
    }

    public void setBibiUserInfo(BibiUserInfo bibiUserInfo) {
        this.bibiUserInfo = bibiUserInfo;
    }

    public void setSourceFeedId(String sourceFeedId) {
        this.sourceFeedId = sourceFeedId;
    }

    public Level2CommentHelper(Activity activity, CommentController commentController, FeedCommentAdapter commentAdapter, LinkedList<ItemCommentEntity> userComments, LinkedList<String> commentIds, RecyclerView recyclerView, String feedId, ReplyInputController keyboard) {
        this.commentView = commentController;
        this.commentAdapter = commentAdapter;
        this.commentList = userComments;
        this.commentIds = commentIds;
        this.recyclerView = recyclerView;
        this.feedId = feedId;
        this.keyboard = keyboard;
        // Both extras come from the intent that started the host activity; a missing timestamp
        // flag defaults to false.
        this.feedExposureId = activity.getIntent().getStringExtra("key_feed_exposure_id");
        this.showTimestamp = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        this.activity = activity;
        // SNAP_TO_END makes a smooth scroll stop with the target row at the bottom edge of the
        // list, so a row inserted below the viewport becomes visible.
        this.topSmoothScroller = new LinearSmoothScroller(ContextHolder.getContext()) {

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };

    }

    /**
     * Posts a feed comment or reply. The reply target and the client UUID go into the request so
     * the server can echo the UUID back. The commentIndex argument is also stored in the field as
     * a side effect.
     */
    private void sendFeedComment(String text, String feedId, long userId,
                                 long bibiId, List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos,
                                 String uuid, String feedExposureId,
                                 String commentId, int commentIndex, FeedPageType pageType,
                                 Action1<SimpleUUIDResponse> callback) {
        // A user id that is zero or negative is sent as 0.
        SendCommentRequest entity = new SendCommentRequest(text, feedId, userId > 0 ? userId : 0, bibiId, atFriendInfos, uuid);
        entity.setExposeId(feedExposureId);
        entity.setReplyCommentId(commentId);
        this.commentIndex = commentIndex;
        Call<SimpleUUIDResponse> call = FlowApplication.getHttpManager().getFeedService().sendItemComment(new CommonPostBody(entity));
        // The start time is captured before enqueueing so that each of the three outcomes can
        // report the elapsed time of the request.
        long startTime = System.currentTimeMillis();
        call.enqueue(new RepeatLoginResponseListener<SimpleUUIDResponse>() {
            @Override
            public void success(SimpleUUIDResponse simpleUUIDResponse) {
                // The caller's callback runs first, so the pending row is confirmed before the
                // notification guide is shown or statistics are sent.
                callback.call(simpleUUIDResponse);
                // The guide is shown only if AFTER_SEND_COMMENT is eligible and the day cooldown
                // of AFTER_SEND_FEED has passed; the two guide types share that cooldown check.
                if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.AFTER_SEND_COMMENT) && NotificationGuideManager.getInstance().isDayCooldownOver(NotificationGuideType.AFTER_SEND_FEED)) {
                    NotificationGuideManager.getInstance().showGuideWithTexts(activity, NotificationGuideType.AFTER_SEND_COMMENT, ResourceUtils.getString(R.string.text_notice_permission_title), ResourceUtils.getString(R.string.text_notice_permission_content), ResourceUtils.getString(R.string.text_go_setting), ResourceUtils.getString(R.string.text_no));
                }
                // The pageType parameter maps to the event source: FOLLOW gives "mark",
                // CITY_SINGLE gives "city", and anything else, including null, gives "detail".
                String source = "detail";
                if (pageType != null && pageType.ordinal() == FeedPageType.FOLLOW.ordinal()) {
                    source = "mark";
                } else if (pageType != null && pageType.ordinal() == FeedPageType.CITY_SINGLE.ordinal()) {
                    source = "city";
                }
                FlowUBCFeedDetail.eventComment(source, sourceFeedId, feedId, commentIndex, bibiId, pageType == null ? -1 : pageType.ordinal());
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(1, simpleUUIDResponse, startTime);
            }

            @Override
            public void failureWithResponse(SimpleUUIDResponse simpleUUIDResponse) {
                // The server refused the comment, so the optimistic row is withdrawn. Only the
                // UUID echoed in the response is known here, so an entity carrying just that UUID
                // is passed to removeComment.
                ToastUtils.show(simpleUUIDResponse.getErrMsg());
                ItemLevel2CommentEntity itemLevel2CommentEntity = new ItemLevel2CommentEntity();
                itemLevel2CommentEntity.setUuid(simpleUUIDResponse.getData().getUuid());
                removeComment(itemLevel2CommentEntity, feedId);
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(1, simpleUUIDResponse, startTime);
            }

            @Override
            public boolean responseOnFailure(CommonResponse response) {
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(1, response, startTime);
                return String.valueOf(10007).equals(response.getErrCode())
                        || String.valueOf(10008).equals(response.getErrCode());
            }
        });
    }

    /**
     * The row at position must be a level-2 model, because the cast fails for any other row type.
     * The pageType argument replaces the field, and that changes how later likes, menus and
     * replies behave. Clicks on views other than the like area, the text, the row root or the
     * avatar do nothing.
     */
    public void handleItemClick(FeedCommentAdapter adapter, View view, int position, FeedPageType pageType, ItemFeedDataEntity entity) {
        ItemCommentLevel2Model item = (ItemCommentLevel2Model) adapter.getItem(position);
        this.pageType = pageType;
        if (item != null) {
            ItemLevel2CommentEntity level2CommentEntity = item.getLevel2CommentEntity();
            if (level2CommentEntity != null) {
                switch (view.getId()) {
                    case R.id.rl_comment_like:
                        toggleLike(level2CommentEntity, view, adapter);
                        break;
                    case R.id.text_comment_content:
                    case R.id.layout_comment_root_view:
                        replyToComment(level2CommentEntity, adapter);
                        break;
                    case R.id.image_comment_iamge:
                        // Rows from school bibi do not open a profile or send the avatar click
                        // event.
                        if (!item.isFromSchoolBibi()) {
                            FlowUBCClick.avatarClick("comment", entity.getFeedId(), commentIndex,
                                    entity.getUserId(), pageType == null ? -1 : pageType.ordinal(), level2CommentEntity.getUserId());
                            openUserProfile(level2CommentEntity);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Opens the long-press sheet for a level-2 row. Rows written by the current user get the
     * delete menu; all other rows get the copy and report menu. Null items and items without an
     * entity are ignored.
     */
    public void showCommentActions(FeedCommentAdapter adapter, int position) {
        ItemCommentLevel2Model item = (ItemCommentLevel2Model) adapter.getItem(position);
        if (item != null && item.getLevel2CommentEntity() != null) {
            ItemLevel2CommentEntity level2CommentEntity = item.getLevel2CommentEntity();
            if (ProfileHelper.isSelf(level2CommentEntity.getUserId())) {
                showOwnCommentMenu(activity, level2CommentEntity);
            } else {
                boolean isCommentFromSelf = ProfileHelper.isSelf(level2CommentEntity.getUserId());
                showOtherCommentMenu(activity, level2CommentEntity, isCommentFromSelf);
            }
        }
    }


    /**
     * Builds the action sheet for another user's reply. When isCommentFromSelf is true, a separate
     * middle report entry is shown and the bottom button deletes. Otherwise the bottom delete
     * button is relabelled and used for reporting.
     */
    private void showOtherCommentMenu(Activity activity, ItemLevel2CommentEntity itemCommentEntity, boolean isCommentFromSelf) {
        View view = ViewUtils.inflateLayout(activity, R.layout.layout_delete_comment_action_sheet);
        PopupDialog popupDialog = PopupDialog.show(activity, view);
        ((TextView) view.findViewById(R.id.text_copy_button)).setOnClickListener(v -> {
            ClipboardUtils.copyText(activity, "comment", itemCommentEntity.getContent());
            ToastUtils.showRes(R.string.text_copy_success_tip);
            popupDialog.dismiss();
        });
        view.findViewById(R.id.text_cancel_button)
                .setOnClickListener(v -> popupDialog.dismiss());
        int type;
        // The report type sent to ReportSheetDialog is 6 for school bibi pages and 0 for every
        // other page type.
        if (pageType == FeedPageType.SCHOOL_BIBI) {
            type = 6;
        } else {
            type = 0;
        }
        if (isCommentFromSelf) {
            TextView textToReport = (TextView) view.findViewById(R.id.text_tip_middle);
            textToReport.setVisibility(View.VISIBLE);
            view.findViewById(R.id.middle_driver_line).setVisibility(View.VISIBLE);
            textToReport.setText(ResourceUtils.getString(R.string.text_to_report));
            textToReport.setOnClickListener(v -> {
                popupDialog.dismiss();
                // The row is removed locally only if the report sheet says the report went
                // through. A cancelled report leaves the row in place.
                ReportSheetDialog.configure(itemCommentEntity.getCommentId(), type, itemCommentEntity.getUserId())
                        .showReportSheetWithCallback(activity, ReportSheetDialog.createDefaultReportList(), reported -> {
                            if (reported) {
                                removeComment(itemCommentEntity, feedId);
                            }
                        });
            });
            TextView deleteButton = (TextView) view.findViewById(R.id.text_delete_button);
            deleteButton.setTextColor(ResourceUtils.getColor(R.color.red));
            deleteButton.setOnClickListener(v -> {
                removeComment(itemCommentEntity, feedId);
                popupDialog.dismiss();
            });
        } else {
            // The button reused here still has its default colour, because only the branch above
            // recolours it red.
            TextView textToReport = (TextView) view.findViewById(R.id.text_delete_button);
            textToReport.setText(ResourceUtils.getString(R.string.text_to_report));
            textToReport.setOnClickListener(v -> {
                popupDialog.dismiss();
                ReportSheetDialog.configure(itemCommentEntity.getCommentId(), type, itemCommentEntity.getUserId())
                        .showReportSheetWithCallback(activity, ReportSheetDialog.createDefaultReportList(), reported -> {
                            if (reported) {
                                removeComment(itemCommentEntity, feedId);
                            }
                        });
            });
        }
    }

    /**
     * Builds the action sheet for the user's own reply. It offers copy, cancel and a delete shown
     * in the main red colour.
     */
    private void showOwnCommentMenu(final Activity activity, ItemLevel2CommentEntity itemCommentEntity) {
        View view = ViewUtils.inflateLayout(activity, R.layout.layout_delete_comment_action_sheet);
        PopupDialog popupDialog = PopupDialog.show(activity, view);
        ((TextView) view.findViewById(R.id.text_copy_button)).setOnClickListener(v -> {
            ClipboardUtils.copyText(activity, "comment", itemCommentEntity.getContent());
            ToastUtils.showRes(R.string.text_copy_success_tip);
            popupDialog.dismiss();
        });
        ((TextView) view.findViewById(R.id.text_cancel_button)).setOnClickListener(v -> popupDialog.dismiss());
        TextView deleteButton = (TextView) view.findViewById(R.id.text_delete_button);
        deleteButton.setTextColor(ResourceUtils.getColor(R.color.main_red_color));
        deleteButton.setOnClickListener(v -> {
            // The row is removed before the dialog is dismissed, and there is no confirmation
            // step.
            removeComment(itemCommentEntity, feedId);
            popupDialog.dismiss();
        });
    }

    /**
     * Removes the row from the adapter and commentIds through CommentActions. The controller is
     * told that a request finished only when the entity has a non-empty server comment id. A
     * pending row without one is dropped quietly.
     */
    void removeComment(final ItemLevel2CommentEntity itemCommentEntity, String sourceId) {
        CommentActions.removeComment(commentAdapter, itemCommentEntity, commentIds, sourceId);
        if (ObjectUtils.isNotEmpty(itemCommentEntity.getCommentId())) {
            commentView.onRequestFinished();
        }
    }

    /**
     * Chooses one of four like paths from two flags: the current like state and whether the page
     * is school bibi. The two conditions are checked as separate ifs, but exactly one of them
     * matches. Taps that come too fast are ignored, and the entity must have a non-null
     * CommentLikeDetail.
     */
    private void toggleLike(ItemLevel2CommentEntity itemCommentEntity, View view,
                            FeedCommentAdapter adapter) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ItemLevel2CommentEntity.CommentLikeDetail commentLikeDetail = itemCommentEntity.getCommentLikeDetail();
        boolean isSchoolBibi = (pageType == FeedPageType.SCHOOL_BIBI);
        boolean hasLiked = commentLikeDetail.isCommentLikeFlag();
        ImageView likeView = (ImageView) view.findViewById(R.id.image_level2_comment_like);

        if (hasLiked && isSchoolBibi) {
            // On school bibi pages the local count changes only in the callback, which runs after
            // the server call and the unlike animation finish.
            unlikeBibiComment(itemCommentEntity.getCommentId(), likeView, v -> decrementLike(itemCommentEntity));
        }

        if (!hasLiked && isSchoolBibi) {
            likeBibiComment(itemCommentEntity.getCommentId(), likeView, v -> incrementLike(itemCommentEntity));
        }

        if (hasLiked && !isSchoolBibi) {
            // On other pages the request is enqueued with a listener built from this helper, the
            // like icon, the entity and the adapter. Updating the local state is left to that
            // listener.
            dislikeComment(itemCommentEntity.getCommentId(), likeView, itemCommentEntity, adapter);
        }

        if (!hasLiked && !isSchoolBibi) {
            likeComment(itemCommentEntity.getCommentId(), likeView, itemCommentEntity, adapter);
        }
    }

    private void dislikeComment(String commentId, final ImageView view, ItemLevel2CommentEntity itemCommentEntity,
                                final FeedCommentAdapter adapter) {
        LikeOrDislikeCommentRequest entity = new LikeOrDislikeCommentRequest(commentId);
        FlowApplication.getHttpManager().getFeedService().disLikeTheComment(new CommonPostBody(entity))
                .enqueue(new CommentLikeHelper(this, view, itemCommentEntity, adapter));
    }

    /**
     * Clears the like flag and lowers the count without going below zero. A total of 5 becomes 4,
     * and a total of 0 stays 0.
     */
    void decrementLike(final ItemLevel2CommentEntity itemCommentEntity) {
        ItemLevel2CommentEntity.CommentLikeDetail commentLikeDetail = itemCommentEntity.getCommentLikeDetail();
        commentLikeDetail.setCommentLikeFlag(false);
        int commentLikeTotal = commentLikeDetail.getCommentLikeTotal();
        commentLikeTotal = commentLikeTotal > 0 ? commentLikeTotal - 1 : 0;
        commentLikeDetail.setCommentLikeTotal(commentLikeTotal);
        itemCommentEntity.setCommentLikeDetail(commentLikeDetail);
    }

    private void likeComment(String commentId, final ImageView view, ItemLevel2CommentEntity itemCommentEntity,
                             final FeedCommentAdapter adapter) {
        LikeOrDislikeCommentRequest likeCommentEntity = new LikeOrDislikeCommentRequest(commentId);
        FlowApplication.getHttpManager().getFeedService().likeTheComment(new CommonPostBody(likeCommentEntity))
                .enqueue(new CommentDislikeHelper(this, view, itemCommentEntity, adapter));
    }

    /**
     * Sets the like flag and raises the count by one with no upper bound, so a total of 3 becomes
     * 4.
     */
    final void incrementLike(final ItemLevel2CommentEntity itemCommentEntity) {
        ItemLevel2CommentEntity.CommentLikeDetail commentLikeDetail = itemCommentEntity.getCommentLikeDetail();
        commentLikeDetail.setCommentLikeFlag(true);

        int commentLikeTotal = commentLikeDetail.getCommentLikeTotal();
        ++commentLikeTotal;
        commentLikeDetail.setCommentLikeTotal(commentLikeTotal);
        itemCommentEntity.setCommentLikeDetail(commentLikeDetail);
    }


    /**
     * The profile screen gets the page type ordinal, or -1 when no page type is set, to match the
     * event fields used elsewhere.
     */
    private void openUserProfile(ItemLevel2CommentEntity itemCommentEntity) {
        UserProfileActivity.startWithUserInfoAndType(activity, itemCommentEntity.getUserId(), itemCommentEntity.getNickName(), itemCommentEntity.getAvatarPath(), pageType == null ? -1 : pageType.ordinal());

    }

    /**
     * Starts a reply from a level-2 row; the flag passed on is true.
     */
    public void replyToComment(ItemLevel2CommentEntity itemCommentEntity, FeedCommentAdapter adapter) {
        replyToCommentWithFlag(itemCommentEntity, adapter, true);
    }

    /**
     * Returns without doing anything on a fast tap or when keyboard.isInputEmpty() is true. When
     * the user taps their own comment, the own-comment menu opens instead of the reply input. For
     * any other comment, the keyboard gets a new sender bound to this comment and adapter, and
     * that sender runs when the user sends.
     */
    public void replyToCommentWithFlag(ItemLevel2CommentEntity itemCommentEntity, FeedCommentAdapter adapter, boolean isFromLevel2) {
        if (ClickUtils.isFastClick() || keyboard.isInputEmpty()) {
            return;
        }
        if (ProfileHelper.isSelf(itemCommentEntity.getUserId())) {
            showOwnCommentMenu(activity, itemCommentEntity);
        } else {
            keyboard.setReplyTarget(isFromLevel2, itemCommentEntity.getUserId(), itemCommentEntity.getNickName(), new Level2CommentSender(itemCommentEntity, adapter));
        }
    }


    /**
     * Sends one reply to a fixed target comment and manages its pending row in the adapter. A new
     * sender is created for each reply target.
     */
    class Level2CommentSender implements SendFeedListener {

        private final ItemLevel2CommentEntity replyEntity;
        private final FeedCommentAdapter adapter;

        Level2CommentSender(ItemLevel2CommentEntity replyEntity, FeedCommentAdapter adapter) {
            this.replyEntity = replyEntity;
            this.adapter = adapter;
        }

        @Override
        public void onSendFeed(String text, long userId, long bibiId, List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos, int commentIndex, FeedPageType pageType) {
            // The service is chosen from the outer pageType field, not from the pageType argument.
            // The argument is only forwarded to the feed request for statistics.
            if (Level2CommentHelper.this.pageType != null && Level2CommentHelper.this.pageType == FeedPageType.SCHOOL_BIBI) {
                sendSchoolBibiReply(replyEntity, text);
            } else {
                sendFeedReply(replyEntity, text, userId, bibiId, atFriendInfos, feedExposureId, commentIndex, pageType);
            }
        }

        /**
         * School bibi reply: the pending row is inserted and marked as a school bibi row. Nothing
         * is cached in preferences, and the comment count is raised by one only after the server
         * accepts the reply.
         */
        private void sendSchoolBibiReply(ItemLevel2CommentEntity itemCommentEntity, String text) {
            ItemLevel2CommentEntity itemLevel2CommentEntity = buildPendingComment(itemCommentEntity, text, null);
            insertReplyUnderParent(true, itemCommentEntity.getParentCommentId(), itemLevel2CommentEntity);

            // The bibi request carries both the thread parent id and the id of the comment being
            // answered. The local UUID travels only in the closure and is used to find the row
            // again.
            sendSchoolBibiComment2(text, feedId, itemCommentEntity.getParentCommentId(), itemCommentEntity.getCommentId(), itemLevel2CommentEntity.getUuid(), response -> {
                confirmSentComment(itemLevel2CommentEntity, response);
                commentView.onRequestStarted();
                commentAdapter.updateCommentCount(feedId, 1);
            });
        }


        private void sendFeedReply(ItemLevel2CommentEntity itemCommentEntity,
                                   String text, long userId, long bibiId,
                                   List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos,
                                   String feedExposureId, int commentIndex, FeedPageType pageType) {
            // Feed reply: the pending row is inserted and also cached in shared preferences under
            // its UUID, then sent. confirmSentComment removes the cached copy on success.
            ItemLevel2CommentEntity itemLevel2CommentEntity = buildPendingComment(itemCommentEntity, text, atFriendInfos);
            insertReplyUnderParent(false, itemCommentEntity.getParentCommentId(), itemLevel2CommentEntity);
            FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().addItemLevel2Comment(itemLevel2CommentEntity);
            sendFeedComment(text, feedId, userId, bibiId, atFriendInfos, itemLevel2CommentEntity.getUuid(), feedExposureId,
                    itemCommentEntity.getCommentId(), commentIndex, pageType,
                    response -> {
                        confirmSentComment(itemLevel2CommentEntity, response);
                        commentView.onRequestStarted();
                    });
        }

        @NonNull
        private ItemLevel2CommentEntity buildPendingComment(ItemLevel2CommentEntity itemCommentEntity, String text, List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos) {
            ItemLevel2CommentEntity itemLevel2CommentEntity = createReplyEntity(itemCommentEntity);
            itemLevel2CommentEntity.setTouchUserDetailList(atFriendInfos);
            itemLevel2CommentEntity.setContent(text);
            itemLevel2CommentEntity.setCommentLikeDetail(new ItemLevel2CommentEntity.CommentLikeDetail());
            itemLevel2CommentEntity.setUuid(UUID.randomUUID().toString());
            itemLevel2CommentEntity.setFeedId(feedId);
            itemLevel2CommentEntity.setLightCell(true);
            itemLevel2CommentEntity.setCommentStatus(CommentMessageStatus.SENDING.getValue());
            if (ObjectUtils.isEmpty2(itemCommentEntity.getParentCommentId())) {
                attachParentCommentId(itemCommentEntity);
            }
            itemLevel2CommentEntity.setParentCommentId(itemCommentEntity.getParentCommentId());
            return itemLevel2CommentEntity;
        }

        /**
         * Finds the thread parent for a target that has no parent id, searching from the end of
         * the list. If a top-level row has the target's id, the target is itself the parent.
         * Otherwise a level-2 row with the same id lends its parent id. If neither is found, the
         * parent id stays empty.
         */
        private void attachParentCommentId(ItemLevel2CommentEntity itemLevel2CommentEntity) {
            List<BaseCommentDataModel> dataModels = adapter.getData();
            for (int i = dataModels.size() - 1; i >= 0; i--) {
                BaseCommentDataModel dataModel = dataModels.get(i);
                if (dataModel instanceof ItemCommentDataModel) {
                    String commentId = ((ItemCommentDataModel) dataModel).getItemComment().getCommentId();
                    if (TextUtils.equals(commentId, itemLevel2CommentEntity.getCommentId())) {
                        itemLevel2CommentEntity.setParentCommentId(commentId);
                        return;
                    }
                }
            }

            for (int i = dataModels.size() - 1; i >= 0; i--) {
                BaseCommentDataModel dataModel = dataModels.get(i);
                if (dataModel instanceof ItemCommentLevel2Model) {
                    ItemLevel2CommentEntity findEntity = ((ItemCommentLevel2Model) dataModel).getLevel2CommentEntity();
                    if (TextUtils.equals(findEntity.getCommentId(), itemLevel2CommentEntity.getCommentId())) {
                        itemLevel2CommentEntity.setParentCommentId(findEntity.getParentCommentId());
                        return;
                    }
                }
            }
        }

        /**
         * Inserts the new row directly after the last reply that has the same parent. If the
         * thread has no replies yet, it goes directly after the top-level parent row. For example,
         * in [C1, R1(parent C1), R2(parent C1), C2] a reply to C1 is found at index 2 and added at
         * index 3. If neither kind of row matches, nothing is inserted, but the request is still
         * sent.
         */
        private void insertReplyUnderParent(boolean fromSchoolBibi, String parentCommentId, ItemLevel2CommentEntity itemLevel2CommentEntity) {
            List<BaseCommentDataModel> dataModels = adapter.getData();

            //插入数据的位置
            int position = -1;
            for (int i = dataModels.size() - 1; i >= 0; i--) {
                BaseCommentDataModel dataModel = dataModels.get(i);
                if (dataModel instanceof ItemCommentLevel2Model) {
                    ItemCommentLevel2Model findLevel2Model = ((ItemCommentLevel2Model) dataModel);
                    String findParentCommentId = findLevel2Model.getLevel2CommentEntity().getParentCommentId();
                    if (TextUtils.equals(findParentCommentId, parentCommentId)) {
                        position = i;
                        insertLevel2Model(fromSchoolBibi, itemLevel2CommentEntity, position);
                        return;
                    }
                }
            }

            for (int i = dataModels.size() - 1; i >= 0; i--) {
                BaseCommentDataModel dataModel = dataModels.get(i);
                if (dataModel instanceof ItemCommentDataModel) {
                    ItemCommentDataModel dataModelFind = ((ItemCommentDataModel) dataModel);
                    String findParentCommentId = dataModelFind.getItemComment().getCommentId();
                    if (TextUtils.equals(findParentCommentId, parentCommentId)) {
                        position = i;
                        insertLevel2Model(fromSchoolBibi, itemLevel2CommentEntity, position);
                        return;
                    }
                }
            }

        }

        /**
         * position is the index of the row to insert after, so the model goes in at position + 1.
         * The scroll is posted 200 ms later instead of running right away.
         */
        private void insertLevel2Model(boolean fromSchoolBibi, ItemLevel2CommentEntity itemLevel2CommentEntity, int position) {
            ItemCommentLevel2Model level2Model = new ItemCommentLevel2Model(itemLevel2CommentEntity, showTimestamp);
            level2Model.setFromSchoolBibi(fromSchoolBibi);
            adapter.addData(position + 1, level2Model);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.postDelayed(() -> scrollToPosition(position, layoutManager), 200);
        }

        void scrollToPosition(int position, LinearLayoutManager layoutManager) {
            // Layout manager positions count header views and adapter data indices do not, so the
            // header count is added. For example, with one header and position 2 the new row is at
            // layout position 4.
            int offset = position + 1 + adapter.getHeaderLayoutCount();
            int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            // A scroll starts only when the new row is not completely visible, that is, when it
            // lies below the last fully visible row or above the first one.
            if (findLastCompletelyVisibleItemPosition < offset || findFirstCompletelyVisibleItemPosition > offset) {
                topSmoothScroller.setTargetPosition(offset);
                recyclerView.getLayoutManager().startSmoothScroll(topSmoothScroller);
            }
        }

        /**
         * Confirms a sent reply using the server comment id (ret) and the UUID from the response.
         * The UUID identifies the row: the first level-2 row with that UUID gets the server id and
         * the SUCCESS status, and its highlight is cleared. For school bibi replies the
         * preferences hold no cached entry, so the removal call finds nothing.
         */
        private void confirmSentComment(ItemLevel2CommentEntity itemLevel2CommentEntity, SimpleUUIDResponse response) {
            String commentId = response.getData().getRet();
            String uuid = response.getData().getUuid();
            //发送成功后就不需要在本地缓存这条自动发送的信息
            FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().removeItemLevel2Comment(uuid);
            int size = adapter.getData().size();
            for (int i = 0; i < size; i++) {
                BaseCommentDataModel dataModel = adapter.getData().get(i);
                if (dataModel instanceof ItemCommentLevel2Model) {
                    ItemLevel2CommentEntity findEntity = ((ItemCommentLevel2Model) dataModel).getLevel2CommentEntity();
                    if (TextUtils.equals(findEntity.getUuid(), uuid)) {
                        findEntity.setCommentId(commentId);
                        itemLevel2CommentEntity.setCommentStatus(CommentMessageStatus.SUCCESS.getValue());
                        itemLevel2CommentEntity.setLightCell(false);
                        // Adapter data indices do not count header views, so the header count is
                        // added to get the position to refresh.
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                        break;
                    }
                }
            }

            // After the row is updated, the replied-to comment's highlight is refreshed. The reply
            // is then added to the shared list, saved for this feed and reported.
            commentView.refreshLightCell(replyEntity.getCommentId());
            commentList.add(new ItemCommentEntity(itemLevel2CommentEntity));
            commentView.saveComment(feedId, new ItemCommentEntity(itemLevel2CommentEntity));
            commentView.reportCommentAction();
        }

        @NonNull
        private ItemLevel2CommentEntity createReplyEntity(ItemLevel2CommentEntity itemCommentEntity) {
            ItemLevel2CommentEntity entity = new ItemLevel2CommentEntity();
            boolean isSchoolBibi = pageType == FeedPageType.SCHOOL_BIBI && bibiUserInfo != null;
            entity.setUserId(FeedViewUtils.getUserInfoData3().getUserId());
            entity.setNickName(isSchoolBibi ? bibiUserInfo.getNickName() : FeedViewUtils.getUserInfoData3().getNickName());
            entity.setAvatarPath(isSchoolBibi ? bibiUserInfo.getAvatarPath() : FeedViewUtils.getUserInfoData3().getAvatarPath());
            entity.setUserVipFlag(FeedViewUtils.getUserInfoData3().getVipFlag());
            if (itemCommentEntity != null) {
                entity.setCommentId(itemCommentEntity.getCommentId());
                entity.setReplyTo(itemCommentEntity.getUserId());
                entity.setReplyToVipFlag(itemCommentEntity.getUserVipFlag());
                entity.setReplyToNickName(itemCommentEntity.getNickName());
                entity.setReplyToAvatarPath(itemCommentEntity.getReplyToAvatarPath());
                entity.setReplyToOfficialFlag(itemCommentEntity.getUserOfficialFlag());
                entity.setCommentLikeDetail(itemCommentEntity.getCommentLikeDetail());
            }
            return entity;
        }
    }

    /**
     * Posts a school bibi comment and turns the result into a SimpleUUIDResponse. The caller's
     * UUID and the returned comment id are put into it, so feed and bibi replies share the same
     * confirmation path. The UUID is not sent to the server. Only success is handled here, and a
     * null callback is allowed.
     */
    public void sendSchoolBibiComment2(String content, String feedId, String parentCommendId, String replyCommentId, String uuid, Callback2<SimpleUUIDResponse> callback) {
        BibiSendCommentRequest request = new BibiSendCommentRequest(feedId, content, parentCommendId, replyCommentId);
        Call<BibiSendCommentResponse> call = FlowApplication.getHttpManager().getSchoolBibiService().sendSchoolBibiComment(new CommonPostBody(request));
        call.enqueue(new RepeatLoginResponseListener<BibiSendCommentResponse>() {
            @Override
            public void success(BibiSendCommentResponse bibiSendCommendResponse) {
                SimpleUUIDResponse simple = new SimpleUUIDResponse();
                SimpleUUIDResponse.Result result = new SimpleUUIDResponse.Result();
                result.setUuid(uuid);
                result.setRet(bibiSendCommendResponse.getData().getComment().getCommentId());
                simple.setData(result);
                if (callback != null) {
                    callback.call(simple);
                }

                if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.AFTER_SEND_COMMENT) && NotificationGuideManager.getInstance().isDayCooldownOver(NotificationGuideType.AFTER_SEND_FEED)) {
                    NotificationGuideManager.getInstance().showGuideWithTexts(activity, NotificationGuideType.AFTER_SEND_COMMENT, ResourceUtils.getString(R.string.text_notice_permission_title), ResourceUtils.getString(R.string.text_notice_permission_content), ResourceUtils.getString(R.string.text_go_setting), ResourceUtils.getString(R.string.text_no));
                }
            }
        });
    }

    /**
     * The callback runs, followed by a full adapter refresh, only after the server call completes
     * and the unlike animation finishes. The new count is therefore drawn after the animation.
     */
    public void unlikeBibiComment(String commentId, ImageView likeView, Callback2<Void> callback) {
        CommentActions.dislikeComment(commentId, v -> ImageAnimationUtils.playImageAnimationWithCallback(likeView, R.drawable.icon_bibi_comment_unlike, finished -> {
            if (callback != null) {
                callback.call(null);
            }
            commentAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * This mirrors unlikeBibiComment with the like animation, which is played through
     * playImageAnimation instead of the callback variant.
     */
    public void likeBibiComment(String commentId,
                                ImageView likeView, Callback2<Void> callback) {
        CommentActions.likeComment(commentId, v -> ImageAnimationUtils.playImageAnimation(likeView, R.drawable.icon_bibi_comment_like, finished -> {
            if (callback != null) {
                callback.call(null);
            }
            commentAdapter.notifyDataSetChanged();
        }));
    }

}

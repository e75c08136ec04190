/*
 * Turns taps on a comment list into actions. Level-1 comment items are handled in this class, and
 * level-2 items are passed, with the bound feed and page type, to Level2CommentHelper. bindFeed
 * should run before clicks arrive, because feedData and pageType feed both the analytics calls and
 * the level-2 delegation. A like tap on a regular comment sends a request, and its listener plays
 * an icon animation and then calls markLiked or markUnliked back on this handler before refreshing
 * the adapter. BiBi comments get the same model updates through LikeAction and UnlikeAction, which
 * are handed to Level2CommentHelper, so the tap handler itself never changes the model.
 */
package com.lorrofen.flow.comment.click;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.helper.Level2CommentHelper;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.data.model.comment.request.LikeOrDislikeCommentRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.widget.newkeyboard.ReplyInputController;

/**
 * Routes child click and long-click events on comment items: level-1 comments
 * are handled here, level-2 comments go to Level2CommentHelper.
 */
public class CommentClickHandler
        implements BaseQuickAdapter.OnItemChildClickListener,
                   BaseQuickAdapter.OnItemChildLongClickListener {

    private final Activity activity;
    private final CommentManager commentDialog;
    /**
     * Package-private so the like and unlike completion callbacks can refresh the list after
     * changing a model; this field, not the adapter argument of the click methods, is what gets
     * passed to the level-2 helper.
     */
    final FeedCommentAdapter adapter;
    private final ReplyInputController keyboard;
    private final Level2CommentHelper commentOperator;  // handles level-2 comments

    /**
     * Both stay null until bindFeed runs; a null feedData skips like and avatar tracking, and a
     * null pageType is sent to the profile screen as -1.
     */
    private FeedPageType pageType;
    private ItemFeedDataEntity feedData;

    public CommentClickHandler(Activity activity,
                                CommentManager commentDialog,
                                FeedCommentAdapter adapter,
                                ReplyInputController keyboard,
                                Level2CommentHelper commentOperator) {
        this.activity = activity;
        this.commentDialog = commentDialog;
        this.adapter = adapter;
        this.keyboard = keyboard;
        this.commentOperator = commentOperator;
    }

    /**
     * Can be called again to rebind, which replaces both values used for tracking and level-2
     * delegation.
     */
    public void bindFeed(ItemFeedDataEntity feedData, FeedPageType pageType) {
        this.feedData = feedData;
        this.pageType = pageType;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are matched by model type, and items of any other type are ignored.
        if (adapter.getItem(position) instanceof ItemCommentDataModel) {
            handleChildClick(adapter, view, position);
        } else if (adapter.getItem(position) instanceof ItemCommentLevel2Model) {
            // Delegate to level-2 handler
            commentOperator.handleItemClick(this.adapter, view, position, pageType, feedData);
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only long presses on the comment root or its text open actions, but the method returns
        // true for every view, so the long press is always reported as consumed.
        if (view.getId() == R.id.layout_comment_root_view || view.getId() == R.id.text_comment_content) {
            if (adapter.getItem(position) instanceof ItemCommentDataModel) {
                handleChildLongClick(adapter, position);
            } else if (adapter.getItem(position) instanceof ItemCommentLevel2Model) {
                // Delegate to level-2 handler
                commentOperator.showCommentActions(this.adapter, position);
            }
        }
        return true;
    }

    /** Handles click events on level-1 comments */
    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        ItemCommentDataModel data = (ItemCommentDataModel) adapter.getItem(position);
        // Returning early on a null item or entity lets every branch below use comment without
        // further checks.
        if (data == null || data.getItemComment() == null) {
            return;
        }
        ItemCommentEntity comment = data.getItemComment();
        switch (view.getId()) {
            case R.id.text_comment_content:
            case R.id.layout_comment_root_view: {
                // Skip for the header item or while the reply input is empty
                if (data.isCommentHeader() || keyboard.isInputEmpty()) {
                    return;
                }
                // Tapping your own comment opens the self-actions dialog instead of starting a
                // reply.
                if (ProfileHelper.isSelf(comment.getUserId())) {
                    commentDialog.showSelfCommentActions(activity, comment);
                } else {
                    // Create level-2 entity and trigger reply
                    ItemLevel2CommentEntity level2Entity = new ItemLevel2CommentEntity(comment);
                    commentOperator.replyToComment(level2Entity, this.adapter);
                }
                break;
            }
            case R.id.rl_comment_like:
                // A tap that ClickUtils reports as a fast click is dropped before any request or
                // tracking.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ItemCommentEntity.CommentLikeDetail likeDetail = comment.getCommentLikeDetail();
                ImageView imageCommentLike = (ImageView) view.findViewById(R.id.image_comment_like);
                // A missing like detail counts as not liked, so the unlike branches only run when
                // getCommentLikeDetail was non-null, and markUnliked relies on that.
                boolean isLiked = likeDetail != null && likeDetail.isCommentLikeFlag();

                // Unlike BiBi comment
                if (isLiked && data.isFromSchoolBibi()) {
                    commentOperator.unlikeBibiComment(
                            comment.getCommentId(),
                            imageCommentLike,
                            UnlikeAction.create(this, data)
                    );
                }

                // Like BiBi comment
                if (!isLiked && data.isFromSchoolBibi()) {
                    commentOperator.likeBibiComment(
                            comment.getCommentId(),
                            imageCommentLike,
                            LikeAction.create(this, data)
                    );
                }

                // Unlike regular comment
                if (isLiked && !data.isFromSchoolBibi()) {
                    unlikeComment(comment.getCommentId(), imageCommentLike, data);
                }

                // Like regular comment
                if (!isLiked && !data.isFromSchoolBibi()) {
                    likeComment(comment.getCommentId(), imageCommentLike, data);
                }

                // Track like event
                if (feedData == null) {
                    return;
                }
                // action records the new state: a tap on a liked comment is logged as 0 and a tap
                // on an unliked one as 1.
                String action = isLiked ? "0" : "1";
                // Ordinals are compared, so FOLLOW maps to the mark source, CITY_SINGLE to city
                // and every other page type to detail, and the ordinal itself is passed along as
                // well.
                if (pageType.ordinal() == FeedPageType.FOLLOW.ordinal()) {
                    FlowUBCFeedDetail.eventLike("mark", "comment", action,
                            feedData.getFeedId(), feedData.getFeedType(),
                            feedData.getUserId(), pageType.ordinal());
                } else if (pageType.ordinal() == FeedPageType.CITY_SINGLE.ordinal()) {
                    FlowUBCFeedDetail.eventLike("city", "comment", action,
                            feedData.getFeedId(), feedData.getFeedType(),
                            feedData.getUserId(), pageType.ordinal());
                } else {
                    FlowUBCFeedDetail.eventLike("detail", "comment", action,
                            feedData.getFeedId(), feedData.getFeedType(),
                            feedData.getUserId(), pageType.ordinal());
                }
                break;
            case R.id.image_comment_avatar:
                // Avatars on BiBi comments do nothing: no tracking and no profile screen.
                if (data.isFromSchoolBibi()) {
                    return;
                }
                // Track avatar click
                if (feedData != null) {
                    FlowUBCClick.avatarClick("comment", feedData.getFeedId(), feedData.getFeedType(),
                            feedData.getUserId(), pageType.ordinal(), comment.getUserId());
                }
                // The profile opens whether or not a feed is bound; only the tracking above needs
                // feedData.
                UserProfileActivity.startWithUserInfoAndType(
                        view.getContext(),
                        comment.getUserId(),
                        comment.getNickName(),
                        comment.getAvatarPath(),
                        pageType == null ? -1 : pageType.ordinal()
                );
                break;
        }
    }

    /** Handles long-click events on level-1 comments */
    private void handleChildLongClick(BaseQuickAdapter adapter, int position) {
        ItemCommentDataModel data = (ItemCommentDataModel) adapter.getItem(position);
        // Uses the same null guards as clicks, and header items get no long-press actions.
        if (data == null || data.getItemComment() == null) {
            return;
        }
        if (data.isCommentHeader()) {
            return;
        }
        ItemCommentEntity comment = data.getItemComment();
        if (ProfileHelper.isSelf(comment.getUserId())) {
            commentDialog.showSelfCommentActions(activity, comment);
        } else {
            // isSelf is always false here, since this branch runs only after the same check failed
            // above.
            boolean isSelf = ProfileHelper.isSelf(comment.getUserId());
            commentDialog.showCommentActions(activity, comment, isSelf);
        }
    }

    /**
     * Wraps the comment id in the common POST body and enqueues the like call; the model is left
     * unchanged until LikeRequestListener's success path finishes its animation.
     */
    private void likeComment(String commentId, ImageView imageView, ItemCommentDataModel model) {
        LikeOrDislikeCommentRequest request = new LikeOrDislikeCommentRequest(commentId);
        CommonPostBody body = new CommonPostBody(request);
        FlowApplication.getHttpManager().getFeedService().likeTheComment(body)
                .enqueue(new LikeRequestListener(this, imageView, model));
    }

    /**
     * Sets the flag and adds one to the total, or creates a new detail starting at 1 when none
     * exists; for example, a total of 4 becomes 5 and a missing detail becomes 1.
     */
    final void markLiked(ItemCommentDataModel model) {
        if (model.getItemComment().getCommentLikeDetail() != null) {
            model.getItemComment().getCommentLikeDetail().setCommentLikeFlag(true);
            int currentLikes = model.getItemComment().getCommentLikeDetail().getCommentLikeTotal();
            model.getItemComment().getCommentLikeDetail().setCommentLikeTotal(currentLikes + 1);
        } else {
            ItemCommentEntity.CommentLikeDetail likeDetail = new ItemCommentEntity.CommentLikeDetail();
            likeDetail.setCommentLikeTotal(1);
            likeDetail.setCommentLikeFlag(true);
            model.getItemComment().setCommentLikeDetail(likeDetail);
        }
    }

    /**
     * Same request shape as likeComment but sent to the dislike endpoint, and
     * UnlikeRequestListener applies the change.
     */
    private void unlikeComment(String commentId, ImageView imageView, ItemCommentDataModel model) {
        LikeOrDislikeCommentRequest request = new LikeOrDislikeCommentRequest(commentId);
        CommonPostBody body = new CommonPostBody(request);
        FlowApplication.getHttpManager().getFeedService().disLikeTheComment(body)
                .enqueue(new UnlikeRequestListener(this, imageView, model));
    }

    /**
     * Needs an existing like detail, which holds because unlike is chosen only when the detail was
     * non-null and flagged; the total drops by one but never below 0, so 3 becomes 2 and 0 stays
     * 0.
     */
    final void markUnliked(ItemCommentDataModel model) {
        model.getItemComment().getCommentLikeDetail().setCommentLikeFlag(false);
        int currentLikes = model.getItemComment().getCommentLikeDetail().getCommentLikeTotal();
        model.getItemComment().getCommentLikeDetail().setCommentLikeTotal(
                currentLikes > 0 ? currentLikes - 1 : 0
        );
    }
}

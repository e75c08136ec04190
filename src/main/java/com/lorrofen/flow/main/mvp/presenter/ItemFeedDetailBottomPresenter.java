/*
 * Runs the bottom bar of a feed detail page: the like count, the comment count and input, and the
 * share button. bind registers with EventBus, stores the model's feed data in feedData and builds
 * the bar. Clicks are routed to small action classes in this package that reach back into the
 * package-private fields (keyboardHelper, recyclerHelper, scrollCount, socialShareHelper,
 * shareHelper, pageType). Likes are applied locally without waiting for the request, and a
 * matching LikeFailEvent rolls the like back. Event delivery stops on onDetach or when the hosting
 * activity posts its destroy event.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.AcitivityDestroyEvent;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.event.LikeFailEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.FeedDetailCommentHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailBottomModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailNewKeyBoardBottomView;
import com.lorrofen.flow.share.QQShareUtils;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.share.WxShareHelper;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.newkeyboard.CommentInputPresenter;
import com.lorrofen.flow.widget.newkeyboard.KeyboardView;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.functions.Action1;

/**
 * Feed详情
 */
public class ItemFeedDetailBottomPresenter extends BasePresenter<ItemFeedDetailNewKeyBoardBottomView, ItemFeedDetailBottomModel> {
    /**
     * Called with the feed data after every local like toggle, including rollbacks after a like
     * failure.
     */
    private Callback2<ItemFeedDataEntity> likeListener;
    /**
     * Only read once, in setCommentHelper, so it must be set before that call to reach the comment
     * manager.
     */
    private Callback2<String> commentListener;

    ShareController shareHelper;
    CommentInputPresenter keyboardHelper;
    CollectionDialogHelper socialShareHelper;
    CommentManager commentHelper;
    FeedDetailCommentHelper recyclerHelper;
    ItemFeedDataEntity feedData;
    /**
     * Shared with CommentButtonClickAction, which counts presses that needed a scroll to the
     * comments; its scroll listener resets the count.
     */
    int scrollCount;
    /**
     * Time of the last rollback from LikeFailEvent; it starts at 0, so the first failure always
     * passes the 100 ms check.
     */
    private long lastLikeTime;
    /**
     * Seconds the share icon pulses before the reset is posted; 0 when the feed has no share
     * config.
     */
    private int shareStay;
    private int shareLimit;
    /**
     * Counts share hint animations actually started, compared against shareLimit.
     */
    private int shareClickCount;
    /**
     * Created lazily in bindClickListener and reused if the bar is built again.
     */
    private DoubleClickLikeAction likeAction;
    FeedPageType pageType;

    public CommentInputPresenter getKeyboardHelper() {
        return keyboardHelper;
    }

    public void setLikeListener(Callback2<ItemFeedDataEntity> likeListener) {
        this.likeListener = likeListener;
    }

    public void setCommentListener(Callback2<String> commentListener) {
        this.commentListener = commentListener;
    }

    PullRecyclerView recyclerView;
    FeedCommentAdapter commentAdapter;

    /**
     * The bar and its compact input row start visible, while the full keyboard stays hidden until
     * the input button is pressed.
     */
    public ItemFeedDetailBottomPresenter(ItemFeedDetailNewKeyBoardBottomView view, FeedDetailCommentHelper recyclerHelper,
                                         PullRecyclerView recyclerView, FeedCommentAdapter commentAdapter, FeedPageType pageType) {
        super(view);
        view.setVisibility(View.VISIBLE);
        view.getKeyboard().setVisibility(View.GONE);
        view.getBottomInputItemView().setVisibility(View.VISIBLE);
        socialShareHelper = CollectionDialogHelper.create();
        this.recyclerHelper = recyclerHelper;
        this.recyclerView = recyclerView;
        this.commentAdapter = commentAdapter;
        this.pageType = pageType;
    }

    @Override
    public void bind(final ItemFeedDetailBottomModel model) {
        // The check lets bind run more than once without a second registration. Registration comes
        // before the activity check, so an early return still leaves the presenter registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Activity activity = ContextHolder.getActivityFromView(view);

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Must be stored before initBottomView, because updateCommentCount reads the feedData
        // field rather than its argument.
        feedData = model.getItemFeedData();

        shareStay = feedData.getShareConfig() != null ? feedData.getShareConfig().shareStay : 0;
        initBottomView(feedData);

        // 评论的发布处理
        keyboardHelper = new CommentInputPresenter(view.getKeyboard(), feedData, pageType);
        // getKeyboardHelper returns null until this point of the first bind.
        keyboardHelper.bind(new SendCommentBottomModel());
        KeyboardView keyboard = view.getKeyboard();
        keyboard.bindActivity(ContextHolder.getActivityFromView(view));
        keyboard.addTouchInterceptView();
        keyboard.setHideWhenPanelDown(true);
        // The text input button opens the full keyboard through ShowKeyboardAction, tagging the
        // source as bottom_comment.
        FeedViewUtils.setIntervalClickListener(view.getBottomInputItemView().getTextInputButton(), 1000L,
                ShowKeyboardAction.create(this, keyboard));

        keyboardHelper.setSendListener(CommentUpdateAction.create(this, model));
    }

    public void setCommentHelper(CommentManager commentHelper) {
        this.commentHelper = commentHelper;
        // Passes the current commentListener; a later setCommentListener does not reach this
        // manager.
        commentHelper.setResultCallback(commentListener);
    }

    public void addAtFriend(long userId, String userName) {
        KeyboardView keyBoard = view.getKeyboard();
        keyBoard.insertEditModel(new CommentAtFriendTag(userId, userName));
        // The tag is inserted first, and the soft keyboard is shown 100 ms later on the UI thread
        // via ShowKeyboardRunnable.
        view.postDelayed(ShowKeyboardRunnable.create(this), 100);
    }

    private void initBottomView(ItemFeedDataEntity itemFeedData) {
        LinearLayout linearLayout = view.getBottomInputItemView().getLinearLayout();
        TextView textView = view.getBottomInputItemView().getTextInputButton();
        View driver = view.getBottomInputItemView().getViewDriverLine();

        linearLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        textView.setHintTextColor(ResourceUtils.getColor(R.color.flow_front_d));
        textView.setBackground(ResourceUtils.getDrawable(R.drawable.rectangle_feed_like));
        driver.setVisibility(View.VISIBLE);

        /** 点赞 */
        TextView likeBtn = view.getBottomInputItemView().getTextFeedLikeCount();
        // handleData false only renders the current like state, leaving counts untouched.
        updateLikeCount(itemFeedData, false);
        bindClickListener(likeBtn);

        /** 评论 */
        TextView textFeedCommentCount = view.getBottomInputItemView().getTextFeedCommentCount();
        // null means initial render: the server total with no local offset.
        updateCommentCount(null);
        FeedViewUtils.setIntervalClickListener(textFeedCommentCount, 1000L, CommentButtonClickAction.create(this));

        /** 分享按钮 */
        LinearLayout linearShare = view.getBottomInputItemView().getLinearLayoutDynamic();
        ImageView imageViewShare = view.getBottomInputItemView().getZoomFlowImageView();
        TextView flowLabel = view.getBottomInputItemView().getZoomTextShare();
        flowLabel.setTextColor(ResourceUtils.getColor(R.color.dark));
        flowLabel.setTextAppearance(view.getContext(), R.style.text_normal);
        imageViewShare.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_details_forward_black_n));
        int shareCount = itemFeedData.getShareCount();
        // For example, 0 shares shows the text_share label and 12 shows
        // FormatUtils.formatCount(12).
        flowLabel.setText(shareCount <= 0 ? ResourceUtils.getString(R.string.text_share) : FormatUtils.formatCount(shareCount));

        FeedViewUtils.setIntervalClickListener(linearShare, 1000L,
                ShareClickAction.create(this, itemFeedData, imageViewShare));
    }

    void showCollectionDialog(Activity activity, String data) {
        socialShareHelper.show(activity, data);
    }

    /**
     * Called here from toggleLike when liking and from updateCommentCount(true); it needs both
     * feedData and a share config.
     */
    public void tryShowShareHint() {

        if (feedData == null) {
            return;
        }

        ItemFeedDataEntity.ShareConfig shareConfig = feedData.getShareConfig();
        if (shareConfig == null || ProfileHelper.isSelf(feedData.getUserId())) {
            return;
        }
        shareLimit = shareConfig.shareLimit;
        // The pulse shows only while fewer hints have started than shareLimit. With shareLimit 2,
        // a third qualifying call shows nothing, though the count only grows when WeChat or QQ is
        // installed.
        if (shareConfig.configSwitch == 1
                && shareClickCount < shareLimit)
            showShareIconAnimation();
    }

    private void bindClickListener(View likeBtn) {
        if (null == likeAction) {
            likeAction = new DoubleClickLikeAction();
        }
        FeedViewUtils.setIntervalClickListener(likeBtn, 1000L, likeAction);
    }

    /**
     * Bound as the like count's click action; every delivered click toggles with animation true.
     */
    private class DoubleClickLikeAction implements Action1<Void> {
        @Override
        public void call(Void aVoid) {
            onDoubleClick(aVoid);
        }

        public void onDoubleClick(Void aVoid) {
            toggleLike(true);
        }
    }

    /**
     * The request is started from the current state, then the flag, counts and listener are
     * updated at once without waiting for its result.
     */
    private void toggleLike(boolean animation) {
        if (feedData == null) {
            return;
        }
        final boolean isLiked = feedData.isFeedLikeFlag();
        if (isLiked) {
            UserUtils.dislikeFeed(feedData, LikeBooleanCallback.create(this, animation));
        } else {
            UserUtils.likeFeed(feedData, FeedLikeCallback.create(this));
            tryShowShareHint();
        }
        // The logged value is the new state: 0 when unliking, 1 when liking.
        FlowUBCFeedDetail.eventLike("detail", "bottom", isLiked ? "0" : "1"
                , feedData.getFeedId(), feedData.getFeedType(), feedData.getUserId(), pageType.ordinal());
        // The flag is flipped before updateLikeCount because updateLikers derives the +1 or -1
        // from the new flag. For example, liking a feed with a total of 5 shows 6 and adds the
        // current user to the list.
        feedData.setFeedLikeFlag(!isLiked);
        updateLikeCount(feedData, true);
        if (likeListener != null){
            likeListener.call(feedData);
        }
    }

    /**
     * The result is ignored. Nothing is posted when animation is false, which is the value used by
     * rollbacks from the LikeFailEvent handler.
     */
    void onDislikeResult(boolean animation, Boolean result) {
        if (animation) {
            EventBus.getDefault().post(new DoubleClickLikeEvent(feedData.getFeedId(), false));
        }
    }

    void onLikeResult(FeedLikeResponse.FeedLikeData data) {
        if (data != null) {
            EventBus.getDefault().post(new DoubleClickLikeEvent(feedData.getFeedId(), true));
        }
    }

    /**
     * The label colour is highlighted even when no pulse starts. WeChat takes precedence over QQ,
     * and with neither installed shareClickCount stays unchanged, so later calls try again.
     */
    private void showShareIconAnimation() {
        view.getBottomInputItemView().getZoomTextShare().setTextColor(ResourceUtils.getColor(R.color.flow_mod_a));
        ImageView imageViewShare = view.getBottomInputItemView().getZoomFlowImageView();
        WxShareHelper wxShareHelper = WxShareHelper.create();
        if (wxShareHelper.isWxInstalled()) {
            imageViewShare.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_details_wechat));
            startPulseAnimation(imageViewShare);
            shareClickCount++;
        } else {
            QQShareUtils qqShareUtils = QQShareUtils.create(ContextHolder.getActivityFromView(view));
            if (qqShareUtils.isQQInstalled2()) {
                imageViewShare.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_details_qq));
                startPulseAnimation(imageViewShare);
                shareClickCount++;
            }
        }
    }

    private void startPulseAnimation(ImageView imageViewShare) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageViewShare, "scaleX", 1.0f, 1.2f, 1.0f);
        // Repeats forever; the delayed reset below is the only thing that stops it.
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageViewShare, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(1000);
        animatorSet.start();
        // The reset runs after shareStay seconds on the main looper, for example 3000 ms for
        // shareStay 3; with shareStay 0 it is posted with no delay.
        new Handler(Looper.getMainLooper()).postDelayed(LikeAnimationRunnable.create(animatorSet, imageViewShare), shareStay * 1000);
    }

    // 停止循环缩放并把图标缩放恢复为原始大小
    static void resetShareIconScale(AnimatorSet animatorSet, ImageView imageViewShare) {
        // Cancelling first stops the repeating set from writing the scale. The single-value
        // animators then run from wherever the scale stopped back to 1.0 over 1000 ms.
        animatorSet.cancel();
        ObjectAnimator.ofFloat(imageViewShare, "scaleX", 1.0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(imageViewShare, "scaleY", 1.0f).setDuration(1000).start();
    }

    /**
     * canAdd null renders the initial style; true shows one more than the server total and may
     * show the share hint; false shows one less. The offset is never stored, so each call starts
     * from feedData's total: with a total of 4, two calls with true both show 5.
     */
    public void updateCommentCount(Boolean canAdd) {
        TextView textFeedCommentCount = view.getBottomInputItemView().getTextFeedCommentCount();
        ItemFeedDataEntity.Comments comments = feedData.getComments();
        if (comments == null) {
            comments = new ItemFeedDataEntity.Comments();
        }
        int comment = comments.getTotal();

        if (canAdd == null) {
            textFeedCommentCount.setTextColor(ResourceUtils.getColor(R.color.dark));
            textFeedCommentCount.setTextAppearance(view.getContext(), 0);
            textFeedCommentCount.setCompoundDrawables(ResourceUtils.getDrawableWithBounds(R.drawable.ic_details_comments_black_n), null, null, null);
        } else {
            // 评论数量取自服务器数据，本地发表或删除评论时在客户端做 +1 / -1
            if (canAdd) {
                comment += 1;
                tryShowShareHint();
            } else {
                comment -= 1;
            }
        }
        // Totals at or below zero, such as 0 - 1, show the text_comment label instead of a number.
        textFeedCommentCount.setText(comment <= 0 ? ResourceUtils.getString(R.string.text_comment) : FormatUtils.formatCount(comment));
        textFeedCommentCount.setTextAppearance(view.getContext(), R.style.text_normal);
        textFeedCommentCount.requestLayout();
    }

    /**
     * Unlike the comment count, the new count is written back to feedData, so offsets accumulate:
     * a count of 3 with offset +1 stores and shows 4.
     */
    public void updateShareCount(int offset) {
        int currCount = feedData.getShareCount() + offset;
        String shareLabel = currCount <= 0 ? ResourceUtils.getString(R.string.text_share) : FormatUtils.formatCount(currCount);
        feedData.setShareCount(currCount);
        TextView textView = view.getBottomInputItemView().getZoomTextShare();
        textView.setText(shareLabel);
        textView.setTextAppearance(view.getContext(), R.style.text_normal);
    }

    public void updateLikeCount(ItemFeedDataEntity itemFeedData, boolean handleData) {
        ItemFeedDataEntity.Likers likes = itemFeedData.getLikes();
        final TextView textFeedLikeCount = view.getBottomInputItemView().getTextFeedLikeCount();
        // A missing Likers object is replaced locally; with handleData true, updateLikers then
        // stores it on the feed.
        if (likes == null) {
            likes = new ItemFeedDataEntity.Likers();
        }
        // handleData 为 true 时按当前点赞状态更新点赞人数和点赞列表
        if (handleData) {
            updateLikers(itemFeedData, likes);
        }
        final boolean isLiked = itemFeedData.isFeedLikeFlag();
        textFeedLikeCount.setText(likes.getTotal() <= 0 ? ResourceUtils.getString(R.string.text_click_like) : FormatUtils.formatCount(likes.getTotal()));
        textFeedLikeCount.setTextAppearance(view.getContext(), R.style.text_normal);
        textFeedLikeCount.setTextColor(ResourceUtils.getColor(isLiked ? R.color.flow_main_a : R.color.dark));
        textFeedLikeCount.setCompoundDrawables(ResourceUtils.getDrawableWithBounds(isLiked ? R.drawable.ic_details_like_l
                : R.drawable.ic_details_like_black_n), null, null, null);
    }


    /**
     * Applies the +1 or -1 for the flag the caller already flipped. A total of 0 that is unliked
     * becomes -1, which updateLikeCount shows as the text_click_like label.
     */
    private void updateLikers(ItemFeedDataEntity itemFeedData, ItemFeedDataEntity.Likers likes) {
        int total;
        ItemFeedDataEntity.Likers likers = likes;
        if (likes == null) {
            likers = new ItemFeedDataEntity.Likers();
        }
        boolean isLike = itemFeedData.isFeedLikeFlag();
        total = isLike ? likers.getTotal() + 1 : likers.getTotal() - 1;
        List<Long> list = CollectionUtils.nullToEmpty(likers.getList());
        if (isLike) {
            list.add(UserUtils.getCurrentUserId2());
        } else {
            list.remove(UserUtils.getCurrentUserId2());
        }
        // Written back so the feed data itself carries the new total and list for later renders
        // and for likeListener.
        likers.setTotal(total);
        likers.setList(list);
        itemFeedData.setLikes(likers);
    }

    /**
     * shareStatus is passed through; ShareStatusAction sends 1 when the collection callback
     * reports true. Nothing is logged before bind has set feedData.
     */
    void logShareEvent(String shareStatus) {
        if (feedData != null) {
            FlowUBCFeedDetail.eventFavorite("detail", "share", feedData.getFeedId()
                    , feedData.getFeedType(), feedData.getUserId(), shareStatus, pageType.ordinal());
        }
    }

    public void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LikeFailEvent likeFailEvent) {
        // Rolls back only a like this presenter still shows. The bar must be built (likeAction
        // set), the feed id must match ignoring case, the feed must be locally liked, and more
        // than 100 ms must have passed since the last rollback, which drops repeated failure
        // events.
        if (likeFailEvent != null && likeFailEvent.isLikeFail()
                && likeAction != null && feedData != null
                && feedData.getFeedId() != null
                && feedData.getFeedId().equalsIgnoreCase(likeFailEvent.getFeedId())
                && feedData.isFeedLikeFlag()
                && System.currentTimeMillis() - lastLikeTime > 100) {
            lastLikeTime = System.currentTimeMillis();
            // With animation false, the rollback unlikes locally and sends a dislike request just
            // like a normal toggle.
            toggleLike(false);
        }
    }

    public void onEventMainThread(AcitivityDestroyEvent acitivityDestroyEvent) {
        // Compares by identity, so only destruction of the activity hosting this view unregisters
        // the presenter.
        if (acitivityDestroyEvent != null && acitivityDestroyEvent.getActivity() == ContextHolder.getActivityFromView(view)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Runs the bottom bar of a feed detail page: the like, comment and share counts and their clicks,
 * the comment input keyboard, and a pulsing share-icon hint. bindModel must run first. It stores
 * the feed entity and puts a weak reference to this presenter into a static bounded queue and a
 * static feed-id map. It registers with EventBus, fills the views and wires comment sending to the
 * CommentManager passed to setCommentManager. A like click flips the local like state at once, and
 * a matching LikeFailEvent flips it back. An AcitivityDestroyEvent clears the static registries
 * for the page that ended.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.event.AcitivityDestroyEvent;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.event.LikeFailEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.feed.video.fragment.FlowActionSheetDialogFragment;
import com.lorrofen.flow.feed.video.mvp.view.FeedBottomView;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailBottomModel;
import com.lorrofen.flow.share.FeedVideoShare;
import com.lorrofen.flow.share.QQShareUtils;
import com.lorrofen.flow.share.WxShareHelper;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.newkeyboard.CommentInputPresenter;
import com.lorrofen.flow.widget.newkeyboard.KeyboardView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public class FeedBottomPresenter extends BasePresenter<FeedBottomView, ItemFeedDetailBottomModel> {
    private KeyboardView keyboardView;
    private FragmentManager fragmentManager;
    /**
     * Passed unchanged to FlowActionSheetDialogFragment.newInstance each time the comment sheet
     * opens.
     */
    private int keyboardLaunchType;
    private CollectionDialogHelper collectionDialogHelper;
    /**
     * Time of the last like rollback; a second LikeFailEvent within 100 ms of it is ignored.
     */
    private long lastLikeTime;
    /**
     * Supplied by the host through setSheetDismissAction and called when the comment sheet closes.
     */
    private Action1<Void> sheetDismissAction;
    /**
     * Supplied by the host and called when the share sheet closes; the default share icon is
     * restored only if this is set.
     */
    private Action1<Void> shareDismissAction;
    private FlowActionSheetDialogFragment actionSheet;
    private FeedVideoShare feedVideoShare;
    private LikeClickListener likeClickListener;
    private Callback2<ItemFeedDataEntity> feedLikeCallback;
    /**
     * Must be set through setCommentManager before a comment is sent, because the send listener
     * from bindModel calls it directly.
     */
    CommentManager commentManager;
    Callback2<String> atFriendCallback;
    /**
     * Entity from the bound model; like toggles and count refreshes change it in place.
     */
    ItemFeedDataEntity feedData;
    private CommentInputPresenter commentInputPresenter;
    /**
     * Static and shared across pages. The map keeps only the latest reference per feed id. The
     * AcitivityDestroyEvent handler removes the entries of the destroyed page, and bindModel
     * rebuilds the statics lazily when they are null.
     */
    private static HashMap<String, WeakReference<FeedBottomPresenter>> feedPresenterMap = new HashMap<>();
    /**
     * FIFO of recently bound presenters, capped at PRESENTER_CACHE_SIZE by trackPresenter; an
     * evicted presenter is unregistered from EventBus.
     */
    private static LinkedList<WeakReference<FeedBottomPresenter>> presenterStack = new LinkedList<>();
    private static final int PRESENTER_CACHE_SIZE = 6;
    /**
     * Loaded in bindModel; put back after the share sheet closes and in resetShareIcon.
     */
    Drawable defaultShareIcon;

    /**
     * Copied from the server share config in tryAutoShare; caps how many pulses shareCount may
     * reach.
     */
    private int shareLimit;
    /**
     * Seconds the share-icon pulse runs before its stop task is posted; 0 when the feed has no
     * share config.
     */
    private int shareStay;
    /**
     * Pulses started since the last resetShareIcon; compared against shareLimit.
     */
    private int shareCount;

    /**
     * Its ordinal goes to analytics and share params without a null check, so toggleLike and
     * showShareSheet depend on bindModel having run.
     */
    FeedPageType pageType;

    public FeedBottomPresenter(FeedBottomView view, KeyboardView keyboardView, FragmentManager fragmentManager, int keyboardLaunchType) {
        super(view);
        this.keyboardView = keyboardView;
        this.fragmentManager = fragmentManager;
        this.keyboardLaunchType = keyboardLaunchType;
        // The share and collection helpers are created once here and reused for every share sheet
        // this presenter opens.
        feedVideoShare = FeedVideoShare.create();
        collectionDialogHelper = CollectionDialogHelper.create();
    }

    @Override
    public void bindModel(ItemFeedDetailBottomModel model) {
        // The destroy handler sets presenterStack to null, so the statics are rebuilt here before
        // any use.
        if (feedPresenterMap == null) {
            feedPresenterMap = new HashMap<>();
        }
        if (presenterStack == null) {
            presenterStack = new LinkedList<>();
        }
        Activity activity = ContextHolder.getActivityFromView(view);
        // Returning here leaves feedData unset, so like, share and event handling do nothing
        // useful for a presenter bound while its page is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        feedData = model.getItemFeedData();

        // The same WeakReference object goes into both the queue and the map, so trackPresenter
        // can find it again in the queue by the reference taken from the map.
        WeakReference<FeedBottomPresenter> presenter = new WeakReference<>(this);
        //使用队列保存最近页面的presenter
        trackPresenter(presenter);
        // 每次收到事件通知最新的可用的presenter
        if (!EventBus.getDefault().isRegistered(this)) {
            registerPresenter(presenter);
        }
        // A missing share config makes shareStay 0, so a pulse gets its stop task posted with no
        // delay.
        shareStay = feedData.getShareConfig() != null ? feedData.getShareConfig().shareStay : 0;
        this.pageType = model.feedPageType;
        defaultShareIcon = ResourceUtils.getDrawable(R.drawable.ic_details_forward_white_n);
        bindFeedInfo(feedData);
        SendCommentBottomModel sendCommentBottomModel = new SendCommentBottomModel();
        // A new input presenter is built on each bind, tied to the current entity and page type.
        commentInputPresenter = new CommentInputPresenter(keyboardView, feedData, model.getFeedPageType());
        commentInputPresenter.bind(sendCommentBottomModel);
        commentInputPresenter.setFeedSource("bottom_comment");
        // The outside exposure id is sent as an empty string when the entity has none.
        commentInputPresenter.setSendListener((commentContent, replyUserId, replyCommentId, atFriends, imageId, feedPageType) -> {
            ItemFeedDataEntity itemFeedDataEntity = model.getItemFeedData();
            FeedExposureStatisticsData outsideExposureData = itemFeedDataEntity.getItemOutsideExposureData();
            commentManager.sendCommentSilently(null, commentContent, replyUserId, replyCommentId, atFriends, outsideExposureData == null ? "" : outsideExposureData.getId(), feedData.getFeedType(), model.getFeedPageType());
        });
    }

    /**
     * 设置评论管理器
     */
    public void setCommentManager(CommentManager commentManager) {
        this.commentManager = commentManager;
        // The lambda reads atFriendCallback when a result arrives, so a callback set after this
        // call is still used.
        commentManager.setResultCallback(value -> atFriendCallback.call(value));
    }

    /**
     * 添加 @ 功能
     */
    public void addAtFriend(long userId, String userName) {
        // The @-mention tag goes into the edit field first; the task posted 500 ms later runs
        // against that updated input.
        keyboardView.insertEditModel(new CommentAtFriendTag(userId, userName));
        view.postDelayed(PresenterTask.create(this), 500);
    }

    /**
     * 延时设置输入框焦点
     */
    void focusInputKeyboard() {
        // Shows the soft keyboard on the edit text, then marks the keyboard view as focused.
        KeyboardUtil.showKeyboard(keyboardView.inputView.getEditTextInput());
        keyboardView.setInputFocus(true);
    }

    // Feed信息
    private void bindFeedInfo(ItemFeedDataEntity itemFeedDataEntity) {
        // 隐藏分割线
        keyboardView.inputView.getLineView().setVisibility(View.GONE);
        // 点赞数目
        refreshLikeCount(itemFeedDataEntity, false);
        // 点赞点击
        bindLikeClick(view.getTextFeedLikeCount(), itemFeedDataEntity);

        // 评论数
        ItemFeedDataEntity.Comments comments = ((null == itemFeedDataEntity.getComments()) ?
                (new ItemFeedDataEntity.Comments()) : itemFeedDataEntity.getComments());
        int count = comments.getTotal() == 0 ? comments.getTotal() : comments.getTotal();
        // A total of 0 or less shows the placeholder comment string instead of a number; a
        // positive total is formatted by FormatUtils.formatCount.
        String countStr = count <= 0 ? (ResourceUtils.getString(R.string.text_comment)) : FormatUtils.formatCount(count);
        view.getTextFeedCommentCount().setText(countStr);
        // Asks for a new layout because the width of the count text can change.
        view.getTextFeedCommentCount().requestLayout();
        // 评论点击
        FeedViewUtils.setIntervalClickListener(view.getTextFeedCommentCount(), 1000L, EntityVoidAction.create(this, itemFeedDataEntity));

        // 分享数
        setShareCount(itemFeedDataEntity.getShareCount());
        // 分享点击
        ImageView ivFlow = view.getZoomFlowImageView();
        ivFlow.setImageDrawable(defaultShareIcon);
        // Clicks on the share area are throttled to one per 1000 ms and go to the share sheet with
        // this entity and icon.
        FeedViewUtils.setIntervalClickListener(view.getLinearLayoutDynamic(), 1000L, EntityViewAction.create(this, itemFeedDataEntity, ivFlow));
    }

    // 发评论
    void openCommentSheet(ItemFeedDataEntity itemFeedDataEntity, Void aVoid) {
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The sheet gets the feed as JSON, so it works on a copy and not on this entity.
        String feedStr = JsonUtils.getPlainGson().toJson(itemFeedDataEntity);
        // Kept in a field so isActionSheetShowing and handleActivityResult can reach the open
        // sheet.
        actionSheet = FlowActionSheetDialogFragment.newInstance(feedStr, keyboardLaunchType, "detail_comment");
        actionSheet.show(fragmentManager, "");

        // The dismiss callback is attached after show and forwards to sheetDismissAction only if
        // the host has set one.
        actionSheet.setDismissCallback((unused) -> {
            if (sheetDismissAction != null) {
                sheetDismissAction.call(null);
            }
        });
    }

    // 分享弹框
    void showShareSheet(ItemFeedDataEntity itemFeedDataEntity, ImageView ivFlow, Void aVoid) {
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Builds a removal listener from the host activity and passes it to the share sheet.
        FeedRemovalListener removalListener = ActivityStringListener.create(activity);
        // 分享Feed类型
        final FeedListType currentType = FeedListType.getTypeByValue(itemFeedDataEntity.getFeedType());
        // Only the two video feed types open a share sheet; for any other type nothing is shown,
        // but the collection callback below is still set.
        if (currentType == FeedListType.FEED_VIDEO_TYPE) {
            FeedVideoShare.ShareParams shareParams = FeedVideoShare.ShareParams.newBuilder()
                    .setActivity(activity).setFeedId(itemFeedDataEntity.getFeedId())
                    .setUserId(itemFeedDataEntity.getUserId())
                    .setPrivateChecker((feedId, privateShow) -> itemFeedDataEntity.setPrivateShow(privateShow))
                    .setPrivate2(itemFeedDataEntity.isPrivateShow())
                    .setListener(removalListener)
                    .setHideSaveLocal(itemFeedDataEntity.isForbidDownload())
                    .setSourcePage("")
                    .setFeedData(itemFeedDataEntity)
                    .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(
                            FeedViewUtils.getCurrentPhotoBrands(itemFeedDataEntity)))
                    .setOperationCallback((feedId) -> {
                        collectionDialogHelper.show(activity, feedId);
                    })
                    .setPageType(pageType.ordinal())
                    .build();
            feedVideoShare.show2(activity, shareParams);
            feedVideoShare.setDismissCallback((unused) -> {
                if (shareDismissAction != null) {
                    shareDismissAction.call(null);
                    ivFlow.setImageDrawable(defaultShareIcon);
                }
            });
        } else if (currentType == FeedListType.FEED_INTERACTION_VIDEO_TYPE) {
            // Same as the video branch except that saving locally is always hidden here, while the
            // plain video branch follows the entity's forbid-download flag.
            FeedVideoShare.ShareParams shareParams = FeedVideoShare.ShareParams.newBuilder()
                    .setActivity(activity).setFeedId(itemFeedDataEntity.getFeedId())
                    .setUserId(itemFeedDataEntity.getUserId())
                    .setPrivateChecker((feedId, privateShow) -> itemFeedDataEntity.setPrivateShow(privateShow))
                    .setPrivate2(itemFeedDataEntity.isPrivateShow())
                    .setListener(removalListener)
                    .setHideSaveLocal(true)
                    .setSourcePage("")
                    .setFeedData(itemFeedDataEntity)
                    .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(
                            FeedViewUtils.getCurrentPhotoBrands(itemFeedDataEntity)))
                    .setOperationCallback((feedId) -> {
                        collectionDialogHelper.show(activity, feedId);
                    })
                    .setPageType(pageType.ordinal())
                    .build();
            feedVideoShare.show2(activity, shareParams);
            feedVideoShare.setDismissCallback((unused) -> {
                if (shareDismissAction != null) {
                    shareDismissAction.call(null);
                    ivFlow.setImageDrawable(defaultShareIcon);
                }
            });
        }
        // A collect made from the share sheet's collection dialog is reported as share channel
        // "1"; an uncollect reports nothing.
        collectionDialogHelper.setCallback((collected, feedId) -> {
            if (collected) {
                reportShareChannel("1");
            }
        });
    }

    // 关闭
    static void finishWithAnim(Activity activity, String feedId) {
        // Closes the activity with the main transition animation.
        ActivityLauncher.finishWithMainAnim(activity);
    }

    // 点赞
    private void bindLikeClick(View view, ItemFeedDataEntity itemFeedDataEntity) {
        // Kept in a field because the LikeFailEvent handler rolls back only after a like click has
        // been bound.
        likeClickListener = new LikeClickListener();
        // Likes are throttled to one per 1000 ms, which limits how fast requests and rollbacks can
        // pile up.
        FeedViewUtils.setIntervalClickListener(view, 1000L, likeClickListener);
    }

    // 状态转换
    private void toggleLike(boolean needUpdateIcon) {
        if (feedData != null) {
            // 点赞前状态
            boolean oldState = feedData.isFeedLikeFlag();
            // 点赞状态
            if (oldState) {
                // Unliking sends the dislike request and passes needUpdateIcon on to its result
                // action.
                UserUtils.dislikeFeed(feedData, BooleanResultAction.create(this, needUpdateIcon));
            } else {
                // Only a like, not an unlike, may start the share-icon pulse.
                UserUtils.likeFeed(feedData, FeedLikeAction.create(this));
                tryAutoShare();
            }
            // UBC点赞事件
            FlowUBCFeedDetail.eventLike("detail", "bottom",
                    oldState ? "0" : "1",
                    feedData.getFeedId(),
                    feedData.getFeedType(),
                    feedData.getUserId(),
                    pageType.ordinal());
            // The flag flips right after the request call and before refreshLikeCount, and
            // updateLikers reads this new flag to pick plus or minus one.
            feedData.setFeedLikeFlag(!oldState);

            // 更改点赞数目
            refreshLikeCount(feedData, true);
            // Sends the changed entity to the host so other views can mirror the new state.
            if (feedLikeCallback != null) {
                feedLikeCallback.call(feedData);
            }
        }
    }

    /**
     * Posts an event that clears the double-click like effect, but only when the first flag is
     * true.
     */
    void postDoubleClickUnlike(boolean bool, Boolean aBoolean) {
        // 取消双击点赞效果
        if (bool) {
            EventBus.getDefault().post(new DoubleClickLikeEvent(feedData.getFeedId(), false));
        }
    }

    /**
     * Posts the double-click like effect only when the like response carries data.
     */
    void postDoubleClickLike(FeedLikeResponse.FeedLikeData feedLikeData) {
        if (feedLikeData != null) {
            // 双击点赞效果
            EventBus.getDefault().post(new DoubleClickLikeEvent(feedData.getFeedId(), true));
        }
    }

    // 点赞点击
    private class LikeClickListener implements Action1<Void> {
        @Override
        public void call(Void aVoid) {
            onClick(aVoid);
        }

        /**
         * Clicks are user actions, so the icon update is requested.
         */
        public void onClick(Void aVoid) {
            toggleLike(true);
        }
    }

    /**
     * 刷新点赞数量以及点赞状态
     *
     * @param isChange 是否同时更新点赞数据
     */
    public void refreshLikeCount(ItemFeedDataEntity itemFeedDataEntity, boolean isChange) {
        // Null likers are replaced by an empty object; it is stored in the entity only when
        // isChange makes updateLikers run.
        ItemFeedDataEntity.Likers likers = itemFeedDataEntity.getLikes();
        TextView likeTextView = view.getTextFeedLikeCount();
        likers = (null == likers) ? (new ItemFeedDataEntity.Likers()) : likers;
        if (isChange) {
            updateLikers(itemFeedDataEntity, likers);

        }
        boolean isLike = itemFeedDataEntity.isFeedLikeFlag();
        // A total of 0 or less shows the "click to like" string instead of a number.
        String likeCount = likers.getTotal() <= 0 ? ResourceUtils.getString(R.string.text_click_like) : FormatUtils.formatCount(likers.getTotal());
        likeTextView.setText(likeCount);
        // The text color and the left icon both follow the like flag, which toggleLike has already
        // flipped.
        likeTextView.setTextColor(ResourceUtils.getColor(isLike ? R.color.flow_main_a : R.color.white));
        likeTextView.setCompoundDrawables(ResourceUtils.getDrawableWithBounds(isLike ?
                R.drawable.ic_details_like_l : R.drawable.ic_details_like_white_n), null, null, null);
    }

    private void updateLikers(ItemFeedDataEntity itemFeedDataEntity, ItemFeedDataEntity.Likers likers) {
        likers = (null == likers) ? (new ItemFeedDataEntity.Likers()) : likers;
        boolean isLike = itemFeedDataEntity.isFeedLikeFlag();
        // The flag is already flipped, so liking a feed with 3 likes gives 4 and unliking it gives
        // 2.
        int total = isLike ? (likers.getTotal() + 1) : (likers.getTotal() - 1);
        // A null list becomes empty, so the current user's id can be added or removed without a
        // null check.
        List<Long> list = CollectionUtils.nullToEmpty(likers.getList());
        if (isLike) {
            list.add(Long.valueOf(UserUtils.getCurrentUserId2()));
        } else {
            // Boxing with Long.valueOf picks List.remove(Object), which removes the first matching
            // id rather than an element by index.
            list.remove(Long.valueOf(UserUtils.getCurrentUserId2()));
        }
        likers.setTotal(total);
        likers.setList(list);
        itemFeedDataEntity.setLikes(likers);
    }

    /**
     * 刷新评论数量
     *
     * @param isChange 加减
     */
    public void refreshCommentCount(ItemFeedDataEntity itemFeedDataEntity, boolean isChange) {
        ItemFeedDataEntity.Comments comments = itemFeedDataEntity.getComments();
        comments = (null == comments) ? (new ItemFeedDataEntity.Comments()) : comments;
        // A replaced Comments object is stored back, so the new total stays with the entity.
        itemFeedDataEntity.setComments(comments);
        int count = comments.getTotal();
        // isChange true adds one comment and false removes one; starting from 0, a removal gives
        // -1, which still shows the placeholder string.
        if (isChange) {
            count++;
        } else {
            count--;
        }
        comments.setTotal(count);
        String commentCount = count <= 0 ? (ResourceUtils.getString(R.string.text_comment)) : FormatUtils.formatCount(count);
        view.getTextFeedCommentCount().setText(commentCount);
        view.getTextFeedCommentCount().requestLayout();
    }

    /**
     * 刷新分享数目
     */
    public void setShareCount(int share) {
        // Zero or negative share counts show the plain share label.
        String shareCount = share <= 0 ? (ResourceUtils.getString(R.string.text_share))
                : FormatUtils.formatCount(share);
        view.getZoomTextShare().setText(shareCount);
    }

    /**
     * 根据后台返回的开关控制条件，进行自动分享
     */
    public void tryAutoShare() {
        if (feedData != null) {
            ItemFeedDataEntity.ShareConfig shareConfig = feedData.getShareConfig();
            // Nothing pulses when the server sent no share config or when the feed belongs to the
            // current user.
            if (shareConfig == null || ProfileHelper.isSelf(feedData.getUserId())) {
                // 后台错误或者是自己都不执行
                return;
            }
            shareLimit = shareConfig.shareLimit;
            // With configSwitch 1 and shareLimit 2, the first two likes pulse the icon and the
            // third does not, until resetShareIcon sets shareCount back to 0.
            if (shareConfig.configSwitch == 1 && shareCount < shareLimit) {
                startShareAnimation();
            }
        }
    }

    public void startShareAnimation() {
        ImageView shareIcon = view.getZoomFlowImageView();
        // WeChat comes first and QQ is the fallback; with neither installed the icon stays as it
        // is and shareCount does not grow.
        if (WxShareHelper.create().isWxInstalled()) {
            shareIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_details_wechat));
            animateIcon(shareIcon);
            shareCount++;
        } else if (QQShareUtils.create(ContextHolder.getActivityFromView(view)).isQQInstalled2()) {
            shareIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_details_qq));
            animateIcon(shareIcon);
            shareCount++;
        }
    }

    /**
     * Restores the default icon and allows as many pulses as shareLimit again.
     */
    public void resetShareIcon() {
        ImageView ivFlow = view.getZoomFlowImageView();
        ivFlow.setImageDrawable(defaultShareIcon);
        shareCount = 0;
    }

    /**
     * icon放大缩小动画
     */
    private void animateIcon(ImageView imageView) {
        AnimatorSet set = new AnimatorSet();
        // Each cycle scales the icon 1.0 to 1.2 to 1.0 over 1000 ms and repeats without end, so
        // only the posted task can end it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.2f, 1.0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.2f, 1.0f);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        set.playTogether(animator, animator2);
        set.setDuration(1000);
        set.start();
        // The set and the view go to a task on the main looper after shareStay seconds; shareStay
        // 3 gives 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(AnimatorStartTask.create(set, imageView), shareStay * 1000);
    }

    /**
     * Cancels the endless pulse, then animates both scales back to 1.0 over 1000 ms from wherever
     * the cancel left them.
     */
    static void resetIconScale(AnimatorSet set, ImageView imageView) {
        set.cancel();
        ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f).setDuration(1000).start();
    }

    public boolean isActionSheetShowing() {
        // True only while a comment sheet created by openCommentSheet has not been dismissed.
        return actionSheet != null && actionSheet.isNotDismissed();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (actionSheet != null) {
            // Passes results to the comment sheet, since screens opened from the sheet report back
            // through the host activity.
            actionSheet.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isCollectionDialogShowing() {
        // Checks each link in the chain because the dialog exists only after the collection dialog
        // has been shown.
        return collectionDialogHelper != null && collectionDialogHelper.getDialog() != null && collectionDialogHelper.getDialog().isShowing();
    }

    public boolean isShareDialogShowing() {
        // Checks the share helper's own showing state.
        return feedVideoShare != null && feedVideoShare.isShowing();
    }

    public void setAtFriendCallback(Callback2<String> atFriendCallback) {
        this.atFriendCallback = atFriendCallback;
    }

    public void setFeedLikeCallback(Callback2<ItemFeedDataEntity> feedLikeCallback) {
        this.feedLikeCallback = feedLikeCallback;
    }

    public void setSheetDismissAction(Action1<Void> sheetDismissAction) {
        this.sheetDismissAction = sheetDismissAction;
    }

    public void setShareDismissAction(Action1<Void> shareDismissAction) {
        this.shareDismissAction = shareDismissAction;
    }

    private void reportShareChannel(String shareChannel) {
        if (feedData != null) {
            // Sends a favorite event tagged with the share channel; nothing is sent before
            // feedData is bound.
            FlowUBCFeedDetail.eventFavorite("detail", "share",
                    feedData.getFeedId(),
                    feedData.getFeedType(),
                    feedData.getUserId(),
                    shareChannel,
                    pageType.ordinal());
        }
    }

    // 查找对应弱引用
    private WeakReference<FeedBottomPresenter> findReference(String feedId) {
        WeakReference<FeedBottomPresenter> reference = null;
        // Returns null when the map is null or empty or has no entry for the id.
        if (feedPresenterMap != null && feedPresenterMap.size() != 0) {
            reference = feedPresenterMap.get(feedId);
        }
        return reference;
    }

    // 查找当前feed对应的presenter
    private FeedBottomPresenter findCurrentPresenter() {
        // Looks up the presenter last registered for this feed's id, which may be another instance
        // of this class.
        return feedData == null ? null : findPresenter(feedData.getFeedId());
    }

    // 查找对应presenter
    private FeedBottomPresenter findPresenter(String feedId) {
        WeakReference<FeedBottomPresenter> reference = null;
        FeedBottomPresenter presenter = null;
        reference = findReference(feedId);
        // The referent can be collected at any time, so a map entry does not guarantee a live
        // presenter.
        if (reference != null && reference.get() != null) {
            presenter = reference.get();
        }
        return presenter;
    }

    // 注册事件
    private void registerPresenter(WeakReference<FeedBottomPresenter> reference) {
        // All three must be present, so a presenter with no feed is never put in the map or
        // registered.
        if (view != null && feedPresenterMap != null && feedData != null) {
            // Unregisters the presenter that held this feed id before, so one instance per feed id
            // gets events.
            if (findCurrentPresenter() != null) {
                EventBus.getDefault().unregister(findCurrentPresenter());
            }
            // Overwrites the entry for this id; the old reference stays in the queue until it is
            // evicted.
            feedPresenterMap.put(feedData.getFeedId(), reference);
            EventBus.getDefault().register(this);
        }
    }

    // 队列缓存FeedBottomPresenter LinkedList
    private void trackPresenter(WeakReference<FeedBottomPresenter> reference) {
        // 判断之前是否创建过presenter
        if (feedData != null && (presenterStack.remove(findReference(feedData.getFeedId())))) {
            //判断队列中是否存在该presenter,是则解除之前的注册
            if (findCurrentPresenter() != null) {
                // 如果已注册，移除
                EventBus.getDefault().unregister(findCurrentPresenter());
            }
        }
        // If the feed id was bound before, its old reference was taken out above, so this
        // reference goes to the tail as the newest.
        presenterStack.offer(reference);
        //设置缓存的presenter数目
        if (presenterStack.size() > PRESENTER_CACHE_SIZE) {
            // Taking in a seventh presenter evicts the oldest; it stops getting events but keeps
            // its map entry until the destroy cleanup.
            WeakReference<FeedBottomPresenter> poll = presenterStack.poll();
            if (poll != null && poll.get() != null) {
                EventBus.getDefault().unregister(poll.get());
            }
        }
    }

    public void unregisterEvents() {
        // Lets the host stop event delivery early without destroying the presenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering a presenter that was never registered is left to EventBus to handle.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点赞失败,Feed状态回滚
     */
    public void onEventMainThread(LikeFailEvent event) {
        // Acts only once a like click has been bound through bindFeedInfo.
        if (event != null && event.isLikeFail() && likeClickListener != null) {
            // Feed ids are compared without regard to case.
            if (feedData != null && feedData.getFeedId() != null && feedData.getFeedId().equalsIgnoreCase(event.getFeedId())) {
                // Rolls back only when the local flag is set, and at most once per 100 ms, so
                // repeated failure events do not toggle the like back and forth.
                if (feedData.isFeedLikeFlag() && (System.currentTimeMillis() - lastLikeTime > 100)) {
                    lastLikeTime = System.currentTimeMillis();
                    // 在点赞失败的情况下，执行点赞状态反转操作
                    toggleLike(false);
                }
            }
        }
    }

    /**
     * 退出页面销毁事件
     */
    public void onEventMainThread(AcitivityDestroyEvent event) {
        // Each presenter receives the event, but only those whose view belongs to the destroyed
        // activity act on it.
        if (event == null || event.getActivity() != ContextHolder.getActivityFromView(view)) {
            return;
        }
        EventBus.getDefault().unregister(this);
        if (presenterStack != null) {
            // The queue is cleared and set to null for every page. bindModel recreates it later.
            presenterStack.clear();
            presenterStack = null;
        }
        if (feedPresenterMap != null) {
            // Removes entries whose presenter was collected, and unregisters and removes those
            // whose view belongs to the destroyed activity.
            Iterator<WeakReference<FeedBottomPresenter>> iterator = feedPresenterMap.values().iterator();
            while (iterator.hasNext()) {
                FeedBottomPresenter presenter = iterator.next().get();
                if (presenter == null) {
                    iterator.remove();
                } else if (ContextHolder.getActivityFromView(presenter.view) == event.getActivity()) {
                    EventBus.getDefault().unregister(presenter);
                    iterator.remove();
                }
            }
        }
    }
}

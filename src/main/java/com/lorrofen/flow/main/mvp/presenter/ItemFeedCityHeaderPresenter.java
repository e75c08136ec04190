/*
 * Binds the author header of a city feed item. The header holds the avatar with a verified or live
 * mark, the name, the distance, either a follow button or a more button, and an optional
 * expandable panel of recommended users. bind hands off to bindHeader, which wires clicks to
 * openAuthorProfile, to shareFeed and to a follow request through FollowManager. The listeners
 * given to the setters are kept in fields and read only when clicks fire. bindRecommendUser calls
 * followMoreListener without a null check, so that listener must be set before any bind that
 * carries recommend data. One RecommendFollowPresenter is created lazily and reused across binds.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.UserLiveInfoEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.FollowUserListener;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.ProgressListener;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendFollowModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedCityHeaderView;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.FeedVideoShare;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ItemFeedCityHeaderPresenter extends BasePresenter<ItemFeedCityHeaderView, ItemFeedCityHeaderModel> {

    /**
     * Receives the user id and relation type after a successful follow; it is read without a null
     * check inside the follow callback.
     */
    ProgressListener followListener;
    private FeedRemovalListener shareListener;
    /**
     * Receives the follow request before it is sent, and the recommend presenter whenever one is
     * bound.
     */
    FollowUserListener followMoreListener;
    /**
     * Every share path receives this, as the operation callback or the text callback.
     */
    private Action1<String> shareResultAction;

    public void setFollowListener(ProgressListener followListener) {
        this.followListener = followListener;
    }

    public void setShareListener(FeedRemovalListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setFollowMoreListener(FollowUserListener followMoreListener) {
        this.followMoreListener = followMoreListener;
    }

    public void setShareResultAction(Action1<String> shareResultAction) {
        this.shareResultAction = shareResultAction;
    }

    public ItemFeedCityHeaderPresenter(ItemFeedCityHeaderView view) {
        super(view);
    }

    @Override
    public void bind(ItemFeedCityHeaderModel model) {
        bindHeader(model);
    }

    private void bindHeader(final ItemFeedCityHeaderModel model) {
        // Enabled unconditionally on every bind.
        RecyclerViewUtils.enableFullSpan(view);

        //推荐关注(如有数据)
        bindRecommendUser(model);

        final ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        UserLiveInfoEntity userLiveInfo = itemFeedData.getUserLiveInfo();

        //加V状态要在直播状态关闭的情况下才展示
        final boolean userVFlag = (itemFeedData.getUserVipFlag() == 1 || itemFeedData.getUserOfficialFlag() == 1) && userLiveInfo == null;

        // userVFlag is true for a VIP or official author only when no live info exists. A live
        // author therefore gets the live tag set further down instead of the verified mark.
        view.getImageAuthorAvatar().setAvatarImages(userVFlag, itemFeedData.getAvatarPath(), itemFeedData.getAvatarBorderPath());
        view.getImageAuthorAvatar().setVerifiedIconSize(14, 5);
        view.getTextAuthorName().setNameText(ResourceUtils.toStringSafe(itemFeedData.getNickName()), itemFeedData.isVipUser());
        // This visibility is provisional, because updateFollowButton on the next line sets it
        // again to VISIBLE or GONE from the same isFollowable test.
        view.getLayoutFollowButton().setVisibility(isFollowable(itemFeedData) ? View.VISIBLE : View.INVISIBLE);
        updateFollowButton(itemFeedData);
        // The more button is the opposite of the follow button. For a followable author, for
        // example relation 0 and not the current user, it is GONE.
        view.getImageFeedMore().setVisibility(isFollowable(itemFeedData) ? View.GONE : View.VISIBLE);
        // throttleFirst lets through at most the first click in each one-second window, and
        // shareFeed is called from the subscriber's onCompleted callback.
        RxView.clicks(view.getImageFeedMore()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                shareFeed(model);
            }
        });

        // The string is joined before toStringSafe runs, so the text always carries the unit; a
        // distance of 3 shows as "3 km".
        view.getTextAuthorLocation().setText(ResourceUtils.toStringSafe(itemFeedData.getDistance() + " km"));
        // The name and the avatar both open the same profile through openAuthorProfile.
        view.getTextAuthorName().setOnClickListener(v -> openAuthorProfile(model));

        view.getImageFeedLiveTag().setVisibility(userLiveInfo != null ? View.VISIBLE : View.GONE);

        view.getImageAuthorAvatar().setOnClickListener(v -> openAuthorProfile(model));
        view.getLayoutFollowButton().setOnClickListener(v -> {
            // The relation is checked again at click time. A click for an author who is not
            // followable does nothing, and so does a click when the user id is negative.
            if (isFollowable(itemFeedData)) {
                long userId = itemFeedData.getUserId();
                if (userId < 0L) {
                    return;
                }
                // This is captured before the request is sent. Relation 0 maps to 1, and relation
                // 2, the other followable value, maps to 3. The value is reported to
                // followListener on success.
                int relationType = itemFeedData.getFollowRelation() == 0 ? 1 : 3;

                // The recommend listener receives the profile user id and the feed id before the
                // follow request is sent, whatever the request's outcome.
                if (followMoreListener != null) {
                    followMoreListener.onHelperChanged(FollowMoreUserHelper.FollowRecommendUser.builder()
                            .profileUserId(userId).feedId(itemFeedData.getFeedId()).build());
                }

                FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
                String feedId = itemFeedData.getFeedId();
                // The exposure eid is an empty string when the model has no tracker.
                String s = statisticsHelper != null
                        ? statisticsHelper.getExposureEid(feedId)
                        : "";
                FollowManager.followWithRemark(userId, model.getFollowType(), s, feedId, followed -> {
                    // Only a successful follow shows the toast, hides the button and notifies
                    // followListener. It also reports a follow page action and a follow event
                    // tagged "city" and "top". A failed follow changes nothing here.
                    if (followed) {
                        ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success));
                        view.getLayoutFollowButton().setVisibility(View.GONE);
                        followListener.onCountChanged(itemFeedData.getUserId(), relationType);
                        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.FOLLOW_ACTION, StatisticsReporter.toPageType(model.getFeedPageType(), false));
                        FlowUBCFeedDetail.eventFollow("city", "top", null, itemFeedData.getFeedId(), itemFeedData.getFeedType(),
                                itemFeedData.getUserId(), "1", -1);
                    }
                });
            }
        });
    }

    private void bindRecommendUser(ItemFeedCityHeaderModel model) {
        // The panel shows only when the model carries non-empty recommend data. Otherwise it is
        // hidden, so a recycled view drops an old panel.
        if (ObjectUtils.isNotEmpty(model.getRecommendUserData())) {

            final RecommendFollowPresenter controller = getRecommendUserController();
            // The lazily built controller is handed to followMoreListener on each such bind and
            // then fed a fresh ItemRecommendFollowModel.
            followMoreListener.onPresenterChanged(controller);

            controller.bindData(buildRecommendModel(model));

            // On first display the panel starts collapsed and is expanded through a zero-delay
            // postDelayed rather than inline. That task clears the first flag on the shared data,
            // so later binds of the same data take the else branch and skip the expansion.
            if (model.getRecommendUserData().isFirst()) {
                view.getLayoutRecommendUser().setExpanded(false);
                view.getLayoutRecommendUser().setVisibility(View.VISIBLE);

                controller.postDelayed(() -> {
                    model.getRecommendUserData().setFirst(false);
                    view.getLayoutRecommendUser().expand();
                }, 0);
            } else {
                view.getLayoutRecommendUser().setVisibility(View.VISIBLE);
                view.getLayoutRecommendUser().setExpandedState(false);
            }
        } else {
            view.getLayoutRecommendUser().setVisibility(View.GONE);
        }

    }

    /**
     * Copies the recommend data, source type and profile user id into a new model. It is called
     * only after bindRecommendUser's isNotEmpty check.
     */
    @NonNull
    private ItemRecommendFollowModel buildRecommendModel(ItemFeedCityHeaderModel model) {
        FollowMoreUserHelper.RecommendUserListBean recommendUserData = model.getRecommendUserData();
        return new ItemRecommendFollowModel(recommendUserData.getRecommendData(), recommendUserData.getSourceType(), recommendUserData.getProfileUserId());
    }

    /**
     * Cached across binds and created on first need by getRecommendUserController.
     */
    private RecommendFollowPresenter recommendUserController;

    private RecommendFollowPresenter getRecommendUserController() {
        if (this.recommendUserController == null) {
            // The second argument is a callback that hides the recommend layout in this header.
            this.recommendUserController = new RecommendFollowPresenter(null,
                    v -> view.getLayoutRecommendUser().setVisibility(View.GONE), view);
        }
        return recommendUserController;
    }

    /**
     * 显示分享面板
     */
    private void shareFeed(ItemFeedCityHeaderModel model) {
        Activity activity = ContextHolder.getActivityFromView(view);
        // No share panel is shown when the view has no activity or the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String exposureEid = "";
        FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
        if (statisticsHelper != null) {
            exposureEid = statisticsHelper.getExposureEid(model.getItemFeedData().getFeedId());
        }
        final ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        // The feed type picks one of three share paths. Plain video and interaction video both use
        // FeedVideoShare.show2, and any other type uses the FeedShareHelper dialog.
        if (FeedListType.getTypeByValue(model.getItemFeedData().getFeedType()) == FeedListType.FEED_VIDEO_TYPE) {
            // The plain-video panel carries shareListener, the exposure eid as source page, the
            // feed's download restriction and the fixed CITY page type. Dismissing it reports a
            // video share.
            FeedVideoShare.ShareParams params = FeedVideoShare.ShareParams.newBuilder()
                    .setActivity(activity)
                    .setFeedId(itemFeedData.getFeedId())
                    .setUserId(itemFeedData.getUserId())
                    .setListener(shareListener)
                    .setHideSaveLocal(itemFeedData.isForbidDownload())
                    .setSourcePage(exposureEid)
                    .setFeedData(model.getItemFeedData())
                    .setOperationCallback(shareResultAction)
                    .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(itemFeedData)))
                    .setDismissCallback(v -> StatisticsReporter.reportShare(PageUserActionStatisticsData.PageType.VIDEO))
                    .setPageType(FeedPageType.CITY.ordinal())
                    .build();

            FeedVideoShare.create().show2(activity, params);
        } else if (FeedListType.getTypeByValue(itemFeedData.getFeedType()) == FeedListType.FEED_INTERACTION_VIDEO_TYPE) {
            // For interaction videos, no listener or private checker is passed and save-local is
            // always hidden. The source page is empty, the private-show flag is carried, and the
            // page type comes from the model instead of CITY.
            FeedVideoShare.ShareParams params = FeedVideoShare.ShareParams.newBuilder()
                    .setActivity(activity)
                    .setFeedId(itemFeedData.getFeedId())
                    .setUserId(itemFeedData.getUserId())
                    .setPrivateChecker((rx.functions.Action2) null)
                    .setPrivate2(itemFeedData.isPrivateShow())
                    .setListener((FeedRemovalListener) null)
                    .setHideSaveLocal(true)
                    .setSourcePage("")
                    .setFeedData(itemFeedData)
                    .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(itemFeedData)))
                    .setOperationCallback(shareResultAction)
                    .setPageType(model.getFeedPageType().ordinal())
                    .build();

            FeedVideoShare.create().show2(activity, params);
        } else {
            // Other feed types build a generic share dialog. The feed type goes to setShareFlags
            // and the page-type ordinal goes to setShareCount as they stand. The bool callback
            // reports a share for the mapped page type.
            FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(activity, model.getItemFeedData());
            builder.setOfflineType(model.getOfflineType());
            builder.setOnBoolCallback(v -> StatisticsReporter.reportShare(StatisticsReporter.toPageType(model.getFeedPageType(), false)));
            builder.setFeedExtra(exposureEid);
            builder.setShareFlags(model.getItemFeedData().getFeedType());
            builder.setShareCount(model.getFeedPageType().ordinal());
            builder.setOnTextCallback(shareResultAction);

            ShareController.newInstance().showShareDialog(null, builder.build(), shareListener);
        }
    }

    /**
     * 打开用户个人主页
     */
    final void openAuthorProfile(final ItemFeedCityHeaderModel model) {
        ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        String feedId = itemFeedData.getFeedId();
        FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
        String s = statisticsHelper != null
                ? statisticsHelper.getExposureEid(feedId)
                : "";

        // Logs the avatar click with the author id passed twice. It then opens the profile with
        // the feed id, exposure eid and follow type, and reports an ENTER_OTHER_PROFILE action.
        FlowUBCClick.avatarClick("profile", itemFeedData.getFeedId(), itemFeedData.getFeedType(), itemFeedData.getUserId(), model.getFeedPageType().ordinal(), itemFeedData.getUserId());
        UserProfileActivity.startWithUserInfoAndFeed(view.getContext(), itemFeedData.getUserId(), itemFeedData.getNickName(), itemFeedData.getAvatarPath(), s, feedId, model.getFollowType());
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_OTHER_PROFILE, StatisticsReporter.toPageType(model.getFeedPageType(), false));
    }

    /**
     * 更新关注按钮
     */
    private void updateFollowButton(final ItemFeedDataEntity itemFeedData) {
        // Relations other than 0 and 2, or the current user, hide the button. Otherwise the button
        // shows and is given the relation to render.
        if (!isFollowable(itemFeedData)) {
            view.getLayoutFollowButton().setVisibility(View.GONE);
        } else {
            view.getLayoutFollowButton().setVisibility(View.VISIBLE);
            view.getLayoutFollowButton().setFollowRelation(itemFeedData.getFollowRelation());
        }
    }

    private boolean isFollowable(final ItemFeedDataEntity itemFeedData) {
        // Relation 2 for another user gives true, while relation 1 or the viewer's own id gives
        // false.
        return (itemFeedData.getFollowRelation() == 0 || itemFeedData.getFollowRelation() == 2) && !ProfileHelper.isSelf(itemFeedData.getUserId());
    }
}

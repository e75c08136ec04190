/*
 * Fills one feed item's header from an ItemFeedHeaderModel: avatar, nickname, a description line
 * showing either the owner school or auth info, the follow button or the more icon, the collection
 * icon and an optional strip of recommended users. Clicks go to small classes in the same package
 * that receive this presenter and reach its package-visible listener fields and methods such as
 * openUserProfile. Callers must set the follow and feed-id listeners before they are needed, since
 * several are used without a null check, and one RecommendFollowPresenter is created lazily and
 * reused across binds.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.UserLiveInfoEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.FollowUserListener;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.ProgressListener;
import com.lorrofen.flow.listener.TextCallback;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendFollowModel;
import com.lorrofen.flow.main.mvp.model.ItemSchoolFeedHeaderModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedHeaderView;
import com.lorrofen.flow.nearbyschool.view.NearSchoolActivity;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.FeedVideoShare;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecommendChannelUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ItemFeedHeaderPresenter extends BasePresenter<ItemFeedHeaderView, ItemFeedHeaderModel> {

    /**
     * When set, it receives the feed id each time the more icon opens a share dialog.
     */
    private TextCallback feedClickListener;
    /**
     * Removal listener passed to the video and plain share dialogs; the interaction-video share
     * gets null instead.
     */
    private FeedRemovalListener shareCallback;
    /**
     * Private checker for video shares and the filter given to showShareDialog for other feeds;
     * interaction videos pass null.
     */
    private rx.functions.Action2<String, Boolean> shareFilter;

    /**
     * Told about the recommend presenter on each bind with recommend data, and about the followed
     * user after a successful follow; bindRecommendUser uses it unchecked, so it must be set
     * before binding a model with recommend data.
     */
    FollowUserListener followMoreListener;
    public void setFollowMoreListener(FollowUserListener followMoreListener) {
        this.followMoreListener = followMoreListener;
    }

    /**
     * Receives the user id and follow relation after a successful follow from the header; it must
     * be set by then.
     */
    ProgressListener followStateListener;
    public void setFollowStateListener(ProgressListener followStateListener) {
        this.followStateListener = followStateListener;
    }

    /**
     * Called with the feed id when the collection icon is tapped on an uncollected feed, and
     * handed to every share dialog as its operation or text callback.
     */
    Action1<String> feedIdCallback;

    public ItemFeedHeaderPresenter(ItemFeedHeaderView itemCommentView) {
        super(itemCommentView);
    }

    public void setShareCallback(FeedRemovalListener shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setShareFilter(rx.functions.Action2<String, Boolean> shareFilter) {
        this.shareFilter = shareFilter;
    }

    @Override
    public void bind(final ItemFeedHeaderModel model) {
        // The order matters because bindAuthorDescClick installs a default description listener
        // that the branches below may replace.
        RecyclerViewUtils.enableFullSpan(view);
        bindRecommendUser(model);
        bindAuthorDescClick(model);
        ItemFeedDataEntity feed = model.getItemFeedData();
        final UserLiveInfoEntity userLiveInfo = feed.getUserLiveInfo();

        // A value of 1 in either the VIP or the official flag counts; for example VIP 0 and
        // official 1 gives true. The first avatar argument is true only for such an author with no
        // live info.
        boolean isVipUser = feed.getUserVipFlag() == 1 || feed.getUserOfficialFlag() == 1;
        view.getImageAuthorAvatar().setAvatarImages(isVipUser && userLiveInfo == null, feed.getAvatarPath(), feed.getAvatarBorderPath());
        view.getImageAuthorAvatar().setVerifiedIconSize(14, 5);
        view.getTextAuthorName().setNickName(feed.getNickName(), feed.isVipUser());
        // Auth info shows only when all three hold: the empty-follow flag, non-empty auth info
        // text and a VIP or official author.
        final boolean isShowAuthInfo = model.isEmptyFollow() && !TextUtils.isEmpty(feed.getAuthInfo()) && isVipUser;
        // School pages and school or university recommend channels prefer the owner school's name
        // over auth info.
        if (model.getFeedPageType() == FeedPageType.SCHOOL
                || RecommendChannelUtils.isUniversityOrSchoolChannel(model.getRecommendChannel())) {
            if (hasOwnerSchool(model)) {
                view.getTextAuthorDesc().setVisibility(View.VISIBLE);
                view.getTextAuthorDesc().setText(feed.getOwnerSchoolInfo().getName());
                // The school name is greyed and disabled when, on a school page, the current
                // user's school id equals the feed's school poi id, or when a school header model
                // forbids school clicks; otherwise it is blue and enabled and keeps the listener
                // from bindAuthorDescClick.
                if ((model.getFeedPageType() == FeedPageType.SCHOOL && FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() != null
                && TextUtils.equals(FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo().getId() ,feed.getOwnerSchoolInfo().getPoiId()))
                        || (model instanceof ItemSchoolFeedHeaderModel && !((ItemSchoolFeedHeaderModel) model).isCanClickSchool())) {
                    view.getTextAuthorDesc().setTextColor(ResourceUtils.getColor(R.color.cool_grey));
                    view.getTextAuthorDesc().setEnabled(false);
                } else {
                    view.getTextAuthorDesc().setEnabled(true);
                    view.getTextAuthorDesc().setTextColor(ResourceUtils.getColor(R.color.mid_blue));
                }
            } else {
                view.getTextAuthorDesc().setVisibility(isShowAuthInfo ? View.VISIBLE : View.GONE);
                view.getTextAuthorDesc().setText(isShowAuthInfo ? feed.getAuthInfo() : "");
                // Without an owner school the line shows auth info as elsewhere, but its listener
                // opens the profile with no visibility condition.
                view.getTextAuthorDesc().setOnClickListener(UserProfileClickListener.create(this, feed, model));
            }
        } else {
            view.getTextAuthorDesc().setVisibility(isShowAuthInfo ? View.VISIBLE : View.GONE);
            view.getTextAuthorDesc().setText(isShowAuthInfo ? feed.getAuthInfo() : "");
            view.getTextAuthorDesc().setOnClickListener(ConditionalProfileClickListener.create(this, isShowAuthInfo, feed, model));
        }
        // The follow button and the more icon use the same test with opposite visibility, so
        // exactly one of them is shown.
        view.getLayoutFollowButton().setVisibility(canShowFollowButton(feed) ? View.VISIBLE : View.GONE);
        bindFollowRelation(feed);
        view.getImageFeedMore().setVisibility(canShowFollowButton(feed) ? View.GONE : View.VISIBLE);
        bindCollectionButton(model);
        // Taps within one second of the last accepted tap are dropped.
        RxView.clicks(view.getImageFeedMore()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                shareFeed(model);
            }
        });
        view.getTextAuthorName().setOnClickListener(AuthorNameClickListener2.create(this, feed, model));
        view.getImageFeedLiveTag().setVisibility(userLiveInfo != null ? View.VISIBLE : View.GONE);
        view.getImageAuthorAvatar().setOnClickListener(AuthorAvatarClickListener2.create(this, feed, model));
        view.getLayoutFollowButton().setOnClickListener(ItemFeedHeaderClickListener.create(this, feed, model));
    }

    /**
     * Follows only while the button would be visible, so a click when the relation is not 0 or 2,
     * or on the user's own feed, does nothing. Without a tracker the eid is empty; the result,
     * success or not, goes to FollowResultAction.
     */
    static void onFollowButtonClick(ItemFeedHeaderPresenter presenter, ItemFeedDataEntity entity,
            ItemFeedHeaderModel model, View clickedView) {
        if (presenter.canShowFollowButton(entity)) {
            FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
            String feedId = entity.getFeedId();
            String eid = statisticsHelper != null ? statisticsHelper.getExposureEid(feedId) : "";
            FollowManager.followWithRemark(entity.getUserId(), presenter.resolveSourceType(model.getStatisticBean()), eid, feedId,
                    FollowResultAction.create(presenter, model, statisticsHelper, feedId, entity));
        }
    }

    /**
     * The icon reflects the collected flag at bind time; taps reach a listener from
     * ItemFeedHeaderCallback through setThrottledClickListener.
     */
    private void bindCollectionButton(ItemFeedHeaderModel model) {
        view.getImageCollection().setVisibility(model.shouldShowCollectionButton() ? View.VISIBLE : View.GONE);
        view.getImageCollection().setBackgroundResource(model.isFeedCollected() ? R.drawable.icon_collect : R.drawable.icon_collect_state_off);
        FeedViewUtils.setThrottledClickListener(view.getImageCollection(), ItemFeedHeaderCallback.create(this, model));
    }

    /**
     * An already collected feed goes to collectToFavorites with an empty second argument and the
     * shared CollectionResultAction, which posts an event on a true result; otherwise the feed id
     * only goes to feedIdCallback, which must be set.
     */
    static void onCollectionClick(ItemFeedHeaderPresenter presenter, ItemFeedHeaderModel model, Void v) {
        if (model.isFeedCollected()) {
            UserUtils.collectToFavorites(model.feedId(), "", CollectionResultAction.getInstance());
        } else {
            presenter.feedIdCallback.call(model.feedId());
        }
    }

    /**
     * Installs the default description listener; bind replaces it in every branch except the
     * school branch that finds an owner school, so it stays only there.
     */
    private void bindAuthorDescClick(final ItemFeedHeaderModel model) {
        view.getTextAuthorDesc().setOnClickListener(ItemFeedHeaderViewClickListener.create(this, model));
    }

    /**
     * Opens the nearby-school screen for the feed's owner school, then reports the click with the
     * school poi id under "schoolId" as a JSON extra. It reads the owner school without a null
     * check, so hasOwnerSchool must hold.
     */
    static void onSchoolNameClick(ItemFeedHeaderPresenter presenter, ItemFeedHeaderModel model, View clickedView) {
        NearSchoolActivity.start(presenter.view.getContext(), null, true, null,
                model.getItemFeedData().getOwnerSchoolInfo().getPoiId(),
                model.getItemFeedData().getOwnerSchoolInfo().getName());
        // The default and the SCHOOL page both give PAGE_SCHOOL_FEED; only a non-school page on a
        // school or university channel gives PAGE_RECOMMEND_SCHOOL.
        PageUserActionStatisticsData.PageType type = PageUserActionStatisticsData.PageType.PAGE_SCHOOL_FEED;
        if (model.getFeedPageType() == FeedPageType.SCHOOL) {
            type = PageUserActionStatisticsData.PageType.PAGE_SCHOOL_FEED;
        } else if (RecommendChannelUtils.isUniversityOrSchoolChannel(model.getRecommendChannel())) {
            type = PageUserActionStatisticsData.PageType.PAGE_RECOMMEND_SCHOOL;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("schoolId", model.getItemFeedData().getOwnerSchoolInfo().getPoiId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FeedStatsHelper.reportPageActionWithExtra(PageUserActionStatisticsData.ActionType.CLICK_FEED_SCHOOL_NAME, type,
                object.toString());
    }

    public void setFeedIdCallback(Action1<String> feedIdCallback) {
        this.feedIdCallback = feedIdCallback;
    }

    /**
     * Opens the author's profile with exposure data; without a tracker the eid is empty and the
     * channel is -1.
     */
    final void openUserProfile(ItemFeedHeaderModel model) {
        ItemFeedDataEntity feed = model.getItemFeedData();
        String feedId = feed.getFeedId();
        FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
        String eid = statisticsHelper == null ? "" : statisticsHelper.getExposureEid(feedId);
        int channelId = statisticsHelper == null ? -1 : statisticsHelper.getExposureChannelId(feedId);
        ProfileHelper.openProfileWithInfo(view.getContext(), feed.getUserId(), model.getFeedPageType(),
                model.isEmptyFollow(), eid, feedId, channelId);
    }

    /**
     * True only when item data, its owner school and a non-empty school name all exist.
     */
    private boolean hasOwnerSchool(ItemFeedHeaderModel model) {
        return model.getItemFeedData() != null && model.getItemFeedData().getOwnerSchoolInfo() != null
                && StringUtils.isNotEmpty(model.getItemFeedData().getOwnerSchoolInfo().getName());
    }

    /**
     * Opens a share dialog only while the view's activity exists and is not finishing; otherwise
     * the tap does nothing. The dialog depends on the feed type: video, interaction video, or any
     * other type through FeedShareHelper.
     */
    private void shareFeed(ItemFeedHeaderModel model) {
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing()) {
            FeedExposureTracker statisticsHelper = model.getStatisticsHelper();

            String feedId = model.getItemFeedData().getFeedId();
            String eid = statisticsHelper == null ? "" : statisticsHelper.getExposureEid(feedId);
            int channelId = statisticsHelper == null ? -1 : statisticsHelper.getExposureChannelId(feedId);

            if (feedClickListener != null) {
                feedClickListener.onResult(model.getItemFeedData() == null ? "" : feedId);
            }

            ItemFeedDataEntity feed = model.getItemFeedData();

            // Video shares carry the filter and removal callback, the download flag, the eid as
            // source page and a dismiss callback bound to the channel.
            if (FeedListType.getTypeByValue(model.getItemFeedData().getFeedType()) == FeedListType.FEED_VIDEO_TYPE) {
                FeedVideoShare.ShareParams shareParams = FeedVideoShare.ShareParams.newBuilder().setActivity(activity)
                        .setFeedId(feed.getFeedId()).setUserId(feed.getUserId()).setPrivateChecker(shareFilter)
                        .setPrivate2(feed.isPrivateShow()).setListener(shareCallback)
                        .setHideSaveLocal(feed.isForbidDownload())
                        .setSourcePage(eid).setFeedData(model.getItemFeedData())
                        .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(feed)))
                        .setOperationCallback(feedIdCallback)
                        .setEventSource("share").setDismissCallback(PositionCallback.create(channelId))
                        .setPageType(model.getFeedPageType().ordinal()).build();
                FeedVideoShare.create().show2(activity, shareParams);
            } else if (FeedListType.getTypeByValue(feed.getFeedType()) == FeedListType.FEED_INTERACTION_VIDEO_TYPE) {
                // Interaction videos always hide local saving and send no checker, listener or
                // source page.
                FeedVideoShare.ShareParams shareParams = FeedVideoShare.ShareParams.newBuilder().setActivity(activity)
                        .setFeedId(feed.getFeedId()).setUserId(feed.getUserId()).setPrivateChecker((rx.functions.Action2<String, Boolean>) null)
                        .setPrivate2(feed.isPrivateShow()).setListener((FeedRemovalListener) null).setHideSaveLocal(true)
                        .setSourcePage("").setFeedData(feed)
                        .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(feed)))
                        .setOperationCallback(feedIdCallback)
                        .setPageType(model.getFeedPageType().ordinal()).build();
                FeedVideoShare.create().show2(activity, shareParams);
            } else {
                // Other feeds use the helper builder with the offline type, the eid as extra, a
                // share callback bound to model and channel, and feedIdCallback for text results.
                FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(activity, model.getItemFeedData());
                builder.setOfflineType(model.getOfflineType());
                builder.setOnShareCallback(ModelPositionCallback.create(model, channelId));
                builder.setFeedExtra(eid);
                builder.setShareFlags(model.getItemFeedData().getFeedType());
                builder.setShareCount(model.getFeedPageType().ordinal());
                builder.setOnTextCallback(feedIdCallback);

                ShareController.newInstance().showShareDialog(shareFilter, builder.build(), shareCallback);
            }
        }
    }

    /**
     * Reports a share under the VIDEO page type whatever the model, with the given channel.
     */
    static void reportVideoShareClick(int channelId, Void v) {
        StatisticsReporter.reportShare(PageUserActionStatisticsData.PageType.VIDEO, channelId);
    }

    /**
     * Reports a share under the page type derived from the feed page type and empty-follow flag.
     */
    static void reportFeedShareClick(ItemFeedHeaderModel model, int channelId, Void v) {
        StatisticsReporter.reportShare(StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()),
                channelId);
    }

    // falls back to source type 1 when the model carries no statistics
    private int resolveSourceType(StatisticBean statisticBean) {
        return statisticBean != null ? statisticBean.getSourceType() : 1;
    }

    private void bindFollowRelation(ItemFeedDataEntity feed) {
        view.getLayoutFollowButton().setFollowRelation(feed.getFollowRelation());
    }

    /**
     * Only relations 0 and 2 allow the button, and never on the current user's own feed; for
     * example relation 1 shows the more icon instead.
     */
    private boolean canShowFollowButton(ItemFeedDataEntity feed) {
        return (feed.getFollowRelation() == 0 || feed.getFollowRelation() == 2)
                && !ProfileHelper.isSelf(feed.getUserId());
    }

    /**
     * Without recommend data the strip is hidden. Otherwise the shared recommend presenter is
     * handed to followMoreListener and bound; on the first showing the strip is collapsed without
     * animation and made visible, then a posted runnable clears the first flag and plays the
     * expand animation, while later binds show it expanded at once.
     */
    private void bindRecommendUser(ItemFeedHeaderModel model) {
        if (!ObjectUtils.isNotEmpty(model.getRecommendUserData())) {
            view.getLayoutRecommendUser().setVisibility(View.GONE);
        } else {
            RecommendFollowPresenter recommendPresenter = getRecommendLoader();
            followMoreListener.onPresenterChanged(recommendPresenter);
            recommendPresenter.bind(createRecommendFollowModel(model));
            if (model.getRecommendUserData().isFirst()) {
                view.getLayoutRecommendUser().collapse(false);
                view.getLayoutRecommendUser().setVisibility(View.VISIBLE);
                recommendPresenter.postDelayed(HideRecommendUserRunnable.create(this, model), 0L);
            } else {
                view.getLayoutRecommendUser().setVisibility(View.VISIBLE);
                view.getLayoutRecommendUser().expand(false);
            }
        }
    }

    @NonNull
    private ItemRecommendFollowModel createRecommendFollowModel(ItemFeedHeaderModel model) {
        // Builds a new model on each bind from the strip's recommend data, source type and profile
        // user id.
        FollowMoreUserHelper.RecommendUserListBean data = model.getRecommendUserData();
        return new ItemRecommendFollowModel(data.getRecommendData(), data.getSourceType(), data.getProfileUserId());
    }

    private RecommendFollowPresenter getRecommendLoader() {
        // Created once per presenter and reused; its hide action hides this view's recommend
        // strip.
        if (recommendLoader == null) {
            recommendLoader = new RecommendFollowPresenter(null,
                    HideRecommendUserAction.create(this), view);
        }
        return recommendLoader;
    }

    private RecommendFollowPresenter recommendLoader;

}

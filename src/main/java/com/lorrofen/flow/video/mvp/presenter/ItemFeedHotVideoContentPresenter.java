/*
 * Fills one hot-video feed card from its model and wires the card's taps. bind loads the cover,
 * starts the avatar lookup, builds the author line, sets content and duration, then attaches
 * listener objects built from this presenter and the feed or model. The static helpers take the
 * presenter as an argument and read its view, shareCallback and videoHelper, while playVideo and
 * openProfile work from a model.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.video.activity.HotVideoPlayActivity;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.mvp.model.ItemFeedHotVideoContentModel;
import com.lorrofen.flow.video.mvp.view.ItemFeedHotVideoContentView;

import rx.functions.Action1;

public class ItemFeedHotVideoContentPresenter extends BasePresenter<ItemFeedHotVideoContentView, ItemFeedHotVideoContentModel> {

    /**
     * Repository used by recordAfterView to record a feed id; each presenter has its own.
     */
    FeedVideoRepository videoHelper = new FeedVideoRepository();

    /**
     * Passed to the share builder as its text callback; null until setShareCallback is called.
     */
    Action1<String> shareCallback;

    public void setShareCallback(Action1<String> shareCallback) {
        this.shareCallback = shareCallback;
    }

    public ItemFeedHotVideoContentPresenter(ItemFeedHotVideoContentView view) {
        super(view);

    }

    @Override
    public void bind(final ItemFeedHotVideoContentModel model) {
        // Both the feed and its FeedVod must be present; otherwise bind returns with the view left
        // as it was.
        if (model.getFeed() != null && model.getFeed().getFeedVod() != null) {

            final ItemFeedDataEntity feed = model.getFeed();
            ItemFeedDataEntity.FeedVod feedVod = feed.getFeedVod();

            // The cover path goes through toStringSafe before the URL is built for the video-cover
            // file type in the 1080 style.
            String imageUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(feedVod.getCover()), FlowCDNFileStyle.CDN_STYLE_1080, false);
            ImageLoader2.loadDefault(view.getImgCover(), imageUrl);
            // Avatar arrives asynchronously through the forwarder, which ends in loadAuthorAvatar;
            // a recycled view may briefly show the old avatar.
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, model.getFeed().getAvatarPath(), StringCallbackForwarder.create(this));

            // Official accounts get the same badge as VIP users: either flag equal to 1 shows it.
            boolean isVipUser = feed.getUserVipFlag() == 1 || feed.getUserOfficialFlag() == 1;
            view.getImageHasV().setVisibility(isVipUser ? View.VISIBLE : View.GONE);

            // The author line is joined with " · " separators, e.g. nickname "A" and 0 views give
            // "A · " plus the formatted count, the views label, " · " and the relative time; an
            // empty nickname or a negative page view drops that segment.
            StringBuilder desc = new StringBuilder();
            if (com.lorrofen.flow.filterutils.util.StringUtils.isNotEmpty(feed.getNickName())) {
                desc.append(feed.getNickName()).append(" ").append("·").append(" ");
            }
            if (feed.getPageView() >= 0) {
                desc.append(FormatUtils.formatCount(feed.getPageView(), "W ")).append("次观看").append(" ").append("·").append(" ");
            }
            desc.append(TimeFormatUtils.formatRelativeTime(feed.getCreatedTime()));
            view.getTextAuthorDesc().setText(desc.toString());
            // Empty content hides the text and other content shows it, so a recycled view does
            // not stay hidden for later non-empty feeds.
            if (StringUtils.isEmpty(feed.getContent())) {
                view.getTextContent().setVisibility(View.GONE);
            } else {
                view.getTextContent().setVisibility(View.VISIBLE);
            }
            view.getTextContent().setText(feed.getContent());

            view.getTextContent().setText(feed.getContent());

            // Duration is scaled by 1000 in long arithmetic before formatting, e.g. 75 becomes
            // 75000.
            view.getTvDuration().setText(TimeFormatUtils.formatMinuteSecond(feedVod.getDuration() * 1000L));

            // 点击更多
            view.getImageFeedMore().setOnClickListener(HotVideoMoreClickListener.create(this, feed));
            //点击头像
            view.getImageAuthorAvatar().setOnClickListener(HotVideoAvatarClickListener.create(this, model));
            view.getImgCover().setOnClickListener(HotVideoCoverClickListener.create(this, model));
            view.getView().setOnClickListener(HotVideoCardClickListener.create(this, model));
        }
    }

    /**
     * Loads the resolved avatar URL as a circle; the avatar view must be an ImageView or the cast
     * throws.
     */
    static void loadAuthorAvatar(ItemFeedHotVideoContentPresenter presenter, String avatarUrl) {
        ImageLoader2.loadCircle((ImageView) presenter.view.getImageAuthorAvatar(), (Object) avatarUrl);
    }

    static void showShareSheet(ItemFeedHotVideoContentPresenter presenter, ItemFeedDataEntity entity, View clicked) {
        // isFastClick drops rapid repeat taps, so a quick second tap does not open another dialog.
        if (!ClickUtils.isFastClick()) {
            FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(ContextHolder.getActivityFromView(presenter.view), entity,
                    FeedShareHelper.Builder.FeedShareType.HOT_VIDEO);
            builder.setShareCount(3);
            FeedExposureStatisticsData statisticsData = entity.getItemOutsideExposureData();
            // The feed extra is the exposure eid, or an empty string when the entity carries no
            // exposure data.
            builder.setFeedExtra(statisticsData == null ? "" : statisticsData.getEid())
                    .setShareType(FeedShareHelper.Builder.FeedShareType.HOT_VIDEO);
            // The text callback is the presenter's shareCallback; the view callback wraps the same
            // presenter and entity.
            builder.setOnTextCallback(presenter.shareCallback).setOnViewCallback(FeedItemViewAction.create(presenter, entity));
            ShareController.newInstance().showShareDialog(null, builder.build(), null);
        }
    }

    /**
     * Records the entity's feed id in this presenter's repository.
     */
    static void recordAfterView(ItemFeedHotVideoContentPresenter presenter, ItemFeedDataEntity entity, View clicked) {
        presenter.videoHelper.recordAfterView(entity.getFeedId());
    }

    /**
     * Opens the play activity at index 0 with the model's page type, telling it whether the author
     * is the current user.
     */
    void playVideo(ItemFeedHotVideoContentModel model) {
        final ItemFeedDataEntity feed = model.getFeed();
        boolean isSelf = ProfileHelper.isSelf(feed.getUserId());
        // 播放视频
        HotVideoPlayActivity.launch(view.getContext(), feed, 0, false, model.getFeedPageType(), isSelf, "");
    }

    /**
     * Opens the author's profile with exposure details, then reports TO_PROFILE. Without exposure
     * data the eid is null and the channel id is -1; a null channel id alone also gives -1.
     */
    final void openProfile(ItemFeedHotVideoContentModel model) {
        ItemFeedDataEntity feed = model.getFeed();
        String feedId = feed.getFeedId();
        FeedExposureStatisticsData statisticsData = feed.getItemOutsideExposureData();
        ProfileHelper.openProfileWithInfo(view.getContext(), feed.getUserId(), model.getFeedPageType(), model.isEmptyFollow(),
                statisticsData == null ? null : statisticsData.getEid(), feedId, statisticsData == null || statisticsData.getChannelId() == null ? -1 : statisticsData.getChannelId());
        StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.TO_PROFILE,feed);
    }

}

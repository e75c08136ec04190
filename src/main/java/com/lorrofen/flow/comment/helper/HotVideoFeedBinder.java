/*
 * Binds a hot-video recommendation item to its view and reports which visible list items have been
 * exposed. bind fills in the cover, the avatar, the author line, the content text and the
 * duration, then wires clicks on the avatar, the share button, the cover and the whole item.
 * Clicks on the cover or the item reset the stored exposure range and pass the feed id to the
 * callback given to setFeedIdCallback. reportExposure walks the visible RecyclerView positions and
 * reports feeds the stored range does not cover, then saves the new range. The click path and the
 * reporting path share that range.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.RecommendChannelDataHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoRecommendModel;
import com.lorrofen.flow.video.mvp.model.ItemVideoLookAfterModel;
import com.lorrofen.flow.video.mvp.view.ItemFeedHotVideoContentView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class HotVideoFeedBinder {
    /**
     * Used only by the share dialog's view callback, to record an after-view for the shared feed.
     */
    FeedVideoRepository videoHelper = new FeedVideoRepository();
    private FeedExposureTracker exposureTracker;
    /**
     * Last visible range reported by reportExposure. A range of exactly 0..0 counts as nothing
     * recorded. That includes a reset by a click, and also the case where only position 0 was
     * visible.
     */
    private RecommendChannelDataHelper.ExposureRange exposureRange;
    /**
     * May stay null, in which case a feed click only resets the exposure range.
     */
    Action1<String> feedIdCallback;

    public HotVideoFeedBinder() {
        exposureTracker = new FeedExposureTracker();
        exposureRange = new RecommendChannelDataHelper.ExposureRange();
    }

    public void setFeedIdCallback(Action1<String> feedIdCallback) {
        this.feedIdCallback = feedIdCallback;
    }

    /**
     * Returns the live object rather than a copy, so a caller that changes it changes what
     * isOutOfExposureRange sees.
     */
    public RecommendChannelDataHelper.ExposureRange getExposureRange() {
        return exposureRange;
    }

    /**
     * When the model has no feed or the feed has no FeedVod, nothing is set and no listeners are
     * attached, so the view keeps whatever it already showed.
     */
    public void bind(final ItemFeedHotVideoContentView view, final ItemHotVideoRecommendModel model) {
        if (model.getFeed() != null && model.getFeed().getFeedVod() != null) {
            final ItemFeedDataEntity feed = model.getFeed();
            ItemFeedDataEntity.FeedVod feedVod = feed.getFeedVod();

            String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                    ResourceUtils.toStringSafe(feedVod.getCover()), FlowCDNFileStyle.CDN_STYLE_1080, false);
            ImageLoader2.loadDefault(view.getImgCover(), (Object) coverUrl);
            // The avatar URL arrives asynchronously through the listener, so the circle image
            // loads only after onResult runs.
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, model.getFeed().getAvatarPath(), new ResultListener() {
                @Override
                public void onResult(String url) {
                    ImageLoader2.loadCircle((ImageView) view.getImageAuthorAvatar(), (Object) url);
                }
            });

            // Builds "nickname · count次观看 · relative time". The nickname part is skipped when
            // empty and the view count when negative, so a count of 0 is still shown.
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotEmpty(feed.getNickName())) {
                builder.append(feed.getNickName()).append(" · ");
            }
            if (feed.getPageView() >= 0) {
                builder.append(FormatUtils.formatCount(feed.getPageView()) + "次观看 · ");
            }
            builder.append(TimeFormatUtils.formatRelativeTime(feed.getCreatedTime()));
            String descContent = builder.toString();
            view.getTextAuthorDesc().setText(descContent);

            // Hides the text when the content is empty and shows it otherwise, so a view reused
            // for an item with content shows the text again.
            if(StringUtils.isEmpty((CharSequence) feed.getContent())){
                view.getTextContent().setVisibility(View.GONE);
            } else {
                view.getTextContent().setVisibility(View.VISIBLE);
            }
            view.getTextContent().setText(feed.getContent());
            view.getTextContent().setText(model.getFeed().getContent());
            // Duration is scaled by 1000 before formatting; for example, 95 becomes 95000.
            view.getTvDuration().setText(TimeFormatUtils.formatMinuteSecond(feedVod.getDuration() * 1000L));

            view.getImageAuthorAvatar().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToProfile(view,model);
                }
            });

            //分享
            view.getImageFeedMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores repeated taps within the fast-click window, so only one share dialog
                    // opens.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    final Activity activity = ContextHolder.getActivityFromView(view);
                    // No dialog is shown when the view has no activity or the activity is
                    // finishing.
                    if (activity != null && !activity.isFinishing()) {
                        FeedExposureStatisticsData outsideExposureData = feed.getItemOutsideExposureData();

                        FeedShareHelper.Builder shareBuilder = FeedShareHelper.createBuilder(activity, feed, FeedShareHelper.Builder.FeedShareType.HOT_VIDEO);
                        shareBuilder.setShareCount(3);

                        // Uses the outside-exposure eid as the share extra, or an empty string
                        // when the feed has no exposure data.
                        shareBuilder.setFeedExtra(outsideExposureData == null ? "" : outsideExposureData.getEid())
                                .setShareType(FeedShareHelper.Builder.FeedShareType.HOT_VIDEO);
                        // The string passed back by the share dialog is handed on to a new
                        // collection dialog.
                        shareBuilder.setOnTextCallback(new Action1() {
                            @Override
                            public void call(Object o) {
                                CollectionDialogHelper.create().show(activity, (String) o);
                            }
                        });
                        shareBuilder.setOnViewCallback(new Action1() {
                            @Override
                            public void call(Object o) {
                                videoHelper.recordAfterView(feed.getFeedId());
                            }
                        });
                        ShareController.newInstance().showShareDialog(null, shareBuilder.build(), null);
                    }
                }
            });

            // The cover and the whole item view dispatch the same click.
            view.getImgCover().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchFeedClick(model);
                }
            });

            view.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchFeedClick(model);
                }
            });


        }
    }

    /**
     * 分发点击事件
     *
     */
    private void dispatchFeedClick(ItemHotVideoRecommendModel model) {
        // Resets to 0..0 so the next reportExposure treats every visible item as not yet reported.
        exposureRange.setRange(0, 0);
        if (feedIdCallback != null) {
            feedIdCallback.call(model.getFeed().getFeedId());
        }
    }

    /**
     * Sends null for the eid when exposure data is missing, and -1 for the channel when either the
     * data or its channel id is missing. It then records a TO_PROFILE video action for the feed.
     */
    final void goToProfile(ItemFeedHotVideoContentView view, ItemHotVideoRecommendModel model) {
        ItemFeedDataEntity feed = model.getFeed();
        String feedId = feed.getFeedId();
        FeedExposureStatisticsData feedExposureData = feed.getItemOutsideExposureData();
        ProfileHelper.openProfileWithInfo(view.getContext(), feed.getUserId(), model.getFeedPageType(), model.isEmptyFollow(), feedExposureData == null ? null : feedExposureData.getEid(), feedId,
                feedExposureData == null || feedExposureData.getChannelId() == null ? -1 : feedExposureData.getChannelId());
        StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.TO_PROFILE, feed);
    }

    /**
     * The layout manager must be a LinearLayoutManager, or the cast throws. Example: with a stored
     * range of 2..5 and visible positions 4..8, only positions 6, 7 and 8 of type 4 or 7 are
     * reported, and the range becomes 4..8.
     */
    public void reportExposure(RecyclerView view, List<BaseCommentDataModel> data, FromPage fromPage) {
        LinearLayoutManager llm = (LinearLayoutManager) view.getLayoutManager();
        int firstVisibleItem = llm.findFirstVisibleItemPosition();
        int lastVisibleItem = llm.findLastVisibleItemPosition();
        if (!CollectionUtils.isEmpty((Collection) data)) {
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                // Returns rather than skips, so a visible position outside the data, including the
                // -1 given when nothing is visible, leaves the stored range unchanged.
                if (i > data.size() - 1 || i < 0) {
                    return;
                }
                BaseCommentDataModel baseCommentDataModel = data.get(i);
                // report only items outside the last exposed range and of type 4 (hot video) or 7 (look-after video)
                if (isOutOfExposureRange(i) && (baseCommentDataModel.getItemType() == 4 || baseCommentDataModel.getItemType() == 7)) {
                    // Type 4 items carry their feed in getFeed, and type 7 items carry it in
                    // getItemFeedData.
                    ItemFeedDataEntity feed = null;
                    if(baseCommentDataModel.getItemType() == 4){
                        feed = ((ItemHotVideoRecommendModel) baseCommentDataModel).getFeed();
                    }else if(baseCommentDataModel.getItemType() == 7){
                        feed = ((ItemVideoLookAfterModel) baseCommentDataModel).getItemFeedData();
                    }
                    if(feed != null){
                        // Each feed is reported on its own as a one-element list, with -1 as the
                        // channel argument.
                        exposureTracker.addFeedExposuresForChannel(Collections.singletonList(feed),fromPage ,-1);
                    }
                }
            }
            // Saved only after the whole visible span has been walked without an early return.
            exposureRange.setRange(firstVisibleItem, lastVisibleItem);
        }
    }

    /**
     * The bounds are inclusive. With a stored range of 2..5, index 5 returns false and index 6
     * returns true. A null range or a 0..0 range makes every index count as out of range.
     */
    private boolean isOutOfExposureRange(int index) {
        return exposureRange == null || (exposureRange.getStart() == 0 && exposureRange.getEnd() == 0) || exposureRange.getStart() > index || exposureRange.getEnd() < index;
    }
}

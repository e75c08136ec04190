/*
 * Binds a recommendation row with one large tile on the left and up to two small square tiles. The
 * first feed entry becomes either a muted, looping autoplay video or a large cover image. Later
 * entries become small covers, each with a video badge when the feed is a video. Tile sizes are
 * set once in the constructor from the screen width, and release frees the player only after
 * playFeedVideo has given it a play position. A click on any tile reports a feed-action statistic,
 * then opens the video page or the feed detail list.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.model.ItemRecommendVideoLeftModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendVideoLeftView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.video.activity.FeedVideoActivity;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class FeedVideoLeftPresenter extends BasePresenter<ItemRecommendVideoLeftView, ItemRecommendVideoLeftModel> {

    /**
     * Package-private so VideoClickAction can use the same helper for exposure actions, media
     * paths and the video check.
     */
    FeedItemHelper feedHelper;
    private final FeedVideoRepository videoHelper;

    public FeedVideoLeftPresenter(ItemRecommendVideoLeftView view) {
        super(view);
        this.feedHelper = new FeedItemHelper(view.getContext());
        this.videoHelper = new FeedVideoRepository();
        // Sizing happens here once rather than in bind, since it depends only on the screen width.
        initItemSizes();
    }

    @Override
    public void bind(final ItemRecommendVideoLeftModel model) {
        view.getLayoutFeedVideoTip().setVisibility(model.isShowVideoFeedTip() ? View.VISIBLE : View.INVISIBLE);
        view.getViewGradientBottom().setVisibility(model.isShowVideoFeedTip() ? View.VISIBLE : View.INVISIBLE);
        // Index 0 fills the large left tile, the last index fills the second small tile, and any
        // index between fills the first small tile. With three entries, 0 goes left, 1 to the
        // first tile and 2 to the second. With two entries, index 1 is the last and goes to the
        // second tile, and the first tile is left as it was. A single entry only reaches the i ==
        // 0 branch.
        for (int i = 0; i < model.getDataEntityList().size(); i++) {
            ItemFeedDataEntity entity = model.getDataEntityList().get(i);
            if (i == 0) {
                if (entity.getFeedVod() != null) {
                    playFeedVideo(model, model.getPosition(), entity);
                } else {
                    bindImageItem(model, view.getImageBigInLeft(), entity, null, true);
                }
                // The player and the big image exclude each other, so exactly one of them shows
                // for the first entry, chosen by whether it carries a FeedVod.
                view.getFeedVideoPlayer().setVisibility(entity.getFeedVod() != null ? View.VISIBLE : View.GONE);
                view.getImageBigInLeft().setVisibility(entity.getFeedVod() != null ? View.GONE : View.VISIBLE);
            } else if (i == model.getDataEntityList().size() - 1) {
                bindImageItem(model, view.getImageSecondItem(), entity, view.getImageIconVideoSecond(), false);
            } else {
                bindImageItem(model, view.getImageFirstItem(), entity, view.getImageIconVideoFirst(), false);
            }
        }
    }

    @Override
    public void release() {
        // A negative play position means playFeedVideo never configured this player. Surface
        // release is switched back on here because playFeedVideo turns it off while the tile
        // plays.
        if (view.getFeedVideoPlayer().getPlayPosition() >= 0) {
            view.getFeedVideoPlayer().setNeedReleaseSurface(true);
            view.getFeedVideoPlayer().release();
        }
    }

    private void playFeedVideo(final ItemRecommendVideoLeftModel model, final int position, final ItemFeedDataEntity entity) {
        ItemFeedDataEntity.FeedVod feedVod = entity.getFeedVod();
        // The prefix embeds the channel id; for example, channel 7 gives RecommendPlayer_7_.
        view.getFeedVideoPlayer().setKeyPrefix("RecommendPlayer_" + model.getChannel().getId() + "_");
        // Width and height are both the video tile height, which keeps the player square like the
        // frame sized in initItemSizes.
        view.getFeedVideoPlayer().setForcedSize(computeVideoHeight(), computeVideoHeight());
        view.getFeedVideoPlayer().setPlayPosition(position);
        view.getFeedVideoPlayer().setNeedReleaseSurface(false);
        view.getFeedVideoPlayer().setVolume(0);
        view.getFeedVideoPlayer().setFeedId(entity.getFeedId());
        view.getFeedVideoPlayer().setVideoPath(feedVod.getVideoPath());
        view.getFeedVideoPlayer().setUp(videoHelper.getFeedVideoUrl(entity));
        view.getFeedVideoPlayer().setLooping(true);
        view.getFeedVideoPlayer().startPlayLogic();
        // Taps on the player UI go to VideoClickAction, which repeats the report-and-open logic of
        // the image tiles.
        view.getFeedVideoPlayer().setOnClickUiToggleCallBack(VideoClickAction.create(this, entity, model));
    }

    /**
     * isFullSizeImage selects the 1080 image server for the big tile, while small tiles use the
     * server type the helper picks per feed. A null entity hides the image and requests an empty
     * cover path.
     */
    private void bindImageItem(final ItemRecommendVideoLeftModel model, final FeedWithPlaceholderImage imageView, final ItemFeedDataEntity entity, ImageView imageVideoIcon, boolean isFullSizeImage) {
        if (imageVideoIcon != null) {
            imageVideoIcon.setVisibility(feedHelper.isVideoFeed(entity) ? View.VISIBLE : View.INVISIBLE);
        }
        imageView.setVisibility(entity != null ? View.VISIBLE : View.INVISIBLE);
        OssManager.getPrivateUrl(isFullSizeImage ? OssFileServerType.FEED_IMG_1080 : feedHelper.getImageServerType(entity), entity == null ?
                "" : feedHelper.getCoverUrl(entity), PhotoHueCallback.create(imageView, entity));
        // throttleFirst drops clicks that arrive within one second after an accepted one, so a
        // double tap opens only one page.
        RxView.clicks(imageView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                if (entity == null) return;
                {
                    // When exposure data exists, its clone gets the click action and media path
                    // and is serialized as the FEED_ACTION value before reporting. The entity's
                    // own record is the one passed to the opened page.
                    FeedExposureStatisticsData statisticsData = entity.getItemOutsideExposureData();
                    if (statisticsData != null) {
                        FeedExposureStatisticsData feedExposureStatisticsData = statisticsData.clone(statisticsData);
                        feedExposureStatisticsData.setAction(feedHelper.getExposureAction(entity));
                        feedExposureStatisticsData.setPhotoId(feedHelper.getFeedMediaPath(entity));
                        StatisticsType.FEED_ACTION.setValue(JsonUtils.getPlainGson().toJson(feedExposureStatisticsData));
                        StatisticsReporter.reportStatistics(StatisticsType.FEED_ACTION);
                    }
                    // Video feeds open the video page, and every other feed opens the recommend
                    // detail list with the channel name and the recommendation timestamp.
                    if (feedHelper.isVideoFeed(entity)) {
                        FeedVideoActivity.launch(view.getContext(), entity.getFeedId(), model.getChannel().getId(), statisticsData);
                    } else {
                        FeedDetailListPageActivity.startRecommendFeedDetail(view.getContext(), model.getChannel().getId(),
                                model.getChannel().getName(), entity.getFeedId(), FeedDetailListPageActivity.FromPageType.RECOMMEND,
                                model.getRecoTimestamp(), statisticsData);
                    }
                }
            }
        });
    }

    private void initItemSizes() {
        feedHelper.setSquareSize(view.getImageFirstItem(), computeItemWidth());
        feedHelper.setSquareSize(view.getImageSecondItem(), computeItemWidth());
        feedHelper.setSquareSize(view.getFrameLayoutVideoFeed(), computeVideoHeight());
    }

    /**
     * Three columns share the screen width minus one 1.5 dp margin. For example, a 1080 px screen
     * and a 4 px margin give (1080 - 4) / 3 = 358 px, and integer division drops any remainder.
     */
    private int computeItemWidth() {
        int screenWidth = ViewUtils.getAppScreenWidth();
        int videoMargin = ViewUtils.dpToPxFromApp(1.5f);
        return (screenWidth - videoMargin) / 3;
    }

    /**
     * The large tile spans two item widths plus one margin; with the numbers above, that is 358 *
     * 2 + 4 = 720 px.
     */
    private int computeVideoHeight() {
        int videoMargin = ViewUtils.dpToPxFromApp(1.5f);
        return computeItemWidth() * 2 + videoMargin;
    }
}

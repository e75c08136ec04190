/*
 * Binds one recommend-feed row from the model's entity list. The last entry fills the large right
 * slot: a muted, looping video when it has a feed VOD, otherwise a 1080 image. The first entry
 * fills one square thumbnail, and any entry in between fills the second. The constructor sizes the
 * thumbnails and the video frame once from the screen width, and playFeedVideo forces the player
 * to that same square. Image clicks and player taps follow the same path: report a FEED_ACTION
 * statistic built from the entity's outside exposure data, then open either the video page or the
 * feed detail list.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.helper.FeedItemHelper;
import com.lorrofen.flow.main.mvp.model.ItemRecommendVideoRightModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendVideoRightView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.video.activity.FeedVideoActivity;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class ItemRecommendVideoRightPresenter extends BasePresenter<ItemRecommendVideoRightView,ItemRecommendVideoRightModel>{
    /**
     * Package-visible. The instance methods use it, and so does the static onVideoToggleClick
     * through the presenter passed to it.
     */
    FeedItemHelper feedHelper;
    private final FeedVideoRepository videoHelper;

    public ItemRecommendVideoRightPresenter(ItemRecommendVideoRightView view) {
        super(view);
        feedHelper = new FeedItemHelper(view.getContext());
        videoHelper = new FeedVideoRepository();
        // Sizes are set once here, before any bind, so every later bind reuses the same
        // dimensions.
        initItemSizes();
    }

    @Override
    public void bind(ItemRecommendVideoRightModel model) {
        view.getLayoutFeedVideoTip().setVisibility(model.isShowVideoFeedTip() ?
                View.VISIBLE : View.INVISIBLE);
        // Same condition as the line above, written inverted. The tip layout and the bottom
        // gradient are both VISIBLE when isShowVideoFeedTip is true and both INVISIBLE otherwise,
        // so they keep their layout space.
        view.getViewGradientBottom().setVisibility(!model.isShowVideoFeedTip() ? View.INVISIBLE : View.VISIBLE);
        // The last-index test comes first, so a one-entry list puts its only entry in the large
        // right slot. Index 0 gets the first thumbnail, and every index in between gets the
        // second, with a later one replacing an earlier one. An empty list binds nothing.
        for (int i = 0; i < model.getDataEntityList().size(); i++) {
            ItemFeedDataEntity entity = model.getDataEntityList().get(i);
            if (i == model.getDataEntityList().size() - 1) {
                //VIDEO OR PHOTO
                if (entity.getFeedVod() != null) {
                    playFeedVideo(model, model.getPosition(), entity);
                } else {
                    bindImageItem(model, view.getImageBigInRight(), entity, null, true);
                }
                // Exactly one of the player and the big image stays visible; GONE takes the other
                // out of the layout.
                view.getFeedVideoPlayer().setVisibility(entity.getFeedVod() == null ? View.GONE : View.VISIBLE);
                view.getImageBigInRight().setVisibility(entity.getFeedVod() == null ? View.VISIBLE : View.GONE);
            } else if (i == 0) {
                bindImageItem(model, view.getImageFirstItem(), entity, view.getImageIconVideoFirst(), false);
            } else {
                bindImageItem(model, view.getImageSecondItem(), entity, view.getImageIconVideoSecond(), false);
            }

        }
    }

    /**
     * 释放视频播放
     */
    @Override
    public void release() {
        // A negative play position means playFeedVideo never set one for this player, so nothing
        // is released. Surface release is switched on only here; playFeedVideo switches it off
        // while the video plays.
        if(view.getFeedVideoPlayer().getPlayPosition() >= 0) {
            view.getFeedVideoPlayer().setNeedReleaseSurface(true);
            view.getFeedVideoPlayer().release();
        }
    }

    /**
     * 播放视频
     */
    private void playFeedVideo(ItemRecommendVideoRightModel model, int position, ItemFeedDataEntity entity) {
        ItemFeedDataEntity.FeedVod feedVod = entity.getFeedVod();
        // Player keys are scoped by channel id; for example, channel 12 gives the prefix
        // RecommendPlayer_12_.
        view.getFeedVideoPlayer().setKeyPrefix("RecommendPlayer_"+ model.getChannel().getId()+"_");
        // Both width and height use getVideoHeight, which makes the player the same square the
        // constructor gave the video frame.
        view.getFeedVideoPlayer().setForcedSize(getVideoHeight(),getVideoHeight());
        view.getFeedVideoPlayer().setPlayPosition(position);
        view.getFeedVideoPlayer().setNeedReleaseSurface(false);
        // Autoplay runs muted and, with looping set below, repeats until release.
        view.getFeedVideoPlayer().setVolume(0);
        view.getFeedVideoPlayer().setFeedId(entity.getFeedId());
        view.getFeedVideoPlayer().setVideoPath(feedVod.getVideoPath());
        view.getFeedVideoPlayer().setUp(FeedVideoRepository.getFeedVideoUrl(entity));
        view.getFeedVideoPlayer().setLooping(true);
        view.getFeedVideoPlayer().startPlayLogic();

        // Taps on the player UI go through RecommendItemClickAction to onVideoToggleClick,
        // carrying this same entity and model.
        view.getFeedVideoPlayer().setOnClickUiToggleCallBack(RecommendItemClickAction.create(this, entity, model));
    }

    // 点击视频播放器：上报统计并打开详情页或视频页
    static void onVideoToggleClick(ItemRecommendVideoRightPresenter presenter, ItemFeedDataEntity entity,
                                   ItemRecommendVideoRightModel model, Void ignored) {
        // Statistics are sent only when the entity carries outside exposure data. Navigation below
        // happens either way and passes that data, which may be null, to the next page.
        FeedExposureStatisticsData itemOutsideExposureData = entity.getItemOutsideExposureData();
        if (itemOutsideExposureData != null) {
            // Action and photo id are set on the object that clone returns. Its JSON is stored on
            // the shared FEED_ACTION type before reportStatistics reads that type, so the two
            // calls must stay in this order.
            FeedExposureStatisticsData data = itemOutsideExposureData.clone(itemOutsideExposureData);
            data.setAction(presenter.feedHelper.getExposureAction(entity));
            data.setPhotoId(presenter.feedHelper.getFeedMediaPath(entity));
            StatisticsType.FEED_ACTION.setValue(
                    JsonUtils.getPlainGson().toJson(data)
            );
            StatisticsReporter.reportStatistics(StatisticsType.FEED_ACTION);
        }
        // Non-video feeds open the recommend detail list with channel id, channel name, feed id
        // and the model's recommendation timestamp. Video feeds open the video page with the feed
        // id and channel id only.
        if (!presenter.feedHelper.isVideoFeed(entity)) {
            FeedDetailListPageActivity.startRecommendFeedDetail(
                    presenter.view.getContext(),
                    model.getChannel().getId(),
                    model.getChannel().getName(),
                    entity.getFeedId(),
                    FeedDetailListPageActivity.FromPageType.RECOMMEND,
                    model.getRecoTimestamp(),
                    itemOutsideExposureData);
        } else {
            FeedVideoActivity.launch(
                    presenter.view.getContext(),
                    entity.getFeedId(),
                    model.getChannel().getId(),
                    itemOutsideExposureData);
        }
    }

    //更新各布局属性
    private void bindImageItem(final ItemRecommendVideoRightModel model, FeedWithPlaceholderImage image, final ItemFeedDataEntity entity, ImageView view, boolean isFullScreen) {
        // Thumbnail slots pass a video-icon view that is shown only for video feeds; the big right
        // slot passes null and skips this step.
        if (view != null) {
            view.setVisibility(feedHelper.isVideoFeed(entity) ? View.VISIBLE : View.INVISIBLE);
        }
        // A null entity hides the image but keeps its space. The URL request below still runs,
        // with an empty key.
        image.setVisibility(entity != null ? View.VISIBLE : View.INVISIBLE);


        // The big right slot always asks for FEED_IMG_1080, while thumbnails use the server type
        // the helper picks for the entity. The URL arrives through ImageHueCallback, which loads
        // it with the entity's hue as the placeholder colour.
        OssManager.getPrivateUrl(
                isFullScreen ? OssFileServerType.FEED_IMG_1080 : feedHelper.getImageServerType(entity),
                entity == null ? "" : feedHelper.getCoverUrl(entity),
                ImageHueCallback.create(image, entity)
        );


        // throttleFirst lets the first click through and drops any others within the next second.
        // The statistics and navigation work sits in the subscriber's onCompleted callback.
        RxView.clicks(image).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>(){
            @Override
            public void onCompleted() {
                if (entity != null) {
                    FeedExposureStatisticsData itemOutsideExposureData = entity.getItemOutsideExposureData();
                    if (itemOutsideExposureData != null) {
                        FeedExposureStatisticsData data = itemOutsideExposureData.clone(itemOutsideExposureData);
                        data.setAction(feedHelper.getExposureAction(entity));
                        data.setPhotoId(feedHelper.getFeedMediaPath(entity));
                        StatisticsType.FEED_ACTION.setValue(
                                JsonUtils.getPlainGson().toJson(data)
                        );

                        StatisticsReporter.reportStatistics(StatisticsType.FEED_ACTION);
                    }
                    // Same report-then-navigate steps as onVideoToggleClick, with the branches in
                    // the opposite order but the same outcome for each feed type.
                    if (feedHelper.isVideoFeed(entity)) {
                        FeedVideoActivity.launch(ItemRecommendVideoRightPresenter.this.view.getContext(),entity.getFeedId(),model.getChannel().getId(),itemOutsideExposureData);
                    } else {
                        FeedDetailListPageActivity.startRecommendFeedDetail(ItemRecommendVideoRightPresenter.this.view.getContext(), model.getChannel().getId() ,model.getChannel().getName(), entity.getFeedId(), FeedDetailListPageActivity.FromPageType.RECOMMEND, model.getRecoTimestamp(), itemOutsideExposureData);
                    }

                }
            }
        });
    }

    /**
     * Both thumbnails get a square side of getItemWidth, and the video frame gets a square side of
     * getVideoHeight.
     */
    private void initItemSizes() {
        feedHelper.setSquareSize(view.getImageFirstItem(), getItemWidth());
        feedHelper.setSquareSize(view.getImageSecondItem(), getItemWidth());
        feedHelper.setSquareSize(view.getFrameLayoutVideoFeed(), getVideoHeight());
    }

    private int getItemWidth() {
        // Screen width minus a 1.5dp gap, split in three by integer division. For example, with
        // 1080 px and a 4 px gap, 1076 / 3 = 358.
        return (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(1.5F)) / 3;
    }

    private int getVideoHeight() {
        // Two item widths plus one gap; with the numbers above, 358 * 2 + 4 = 720.
        return getItemWidth() * 2 + ViewUtils.dpToPxFromApp(1.5F);
    }

}

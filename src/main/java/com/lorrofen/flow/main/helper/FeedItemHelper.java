/*
 * Holds the actions a feed list item needs: opening a feed with an exposure statistics report,
 * picking its media path, cover and image server type, sizing views square and opening a subject
 * detail page. Every choice keys on isVideoFeed, which treats an entity as video only when it is
 * non-null and has a FeedVod; anything else is handled as a photo feed. The Context given at
 * construction starts the activities.
 */
package com.lorrofen.flow.main.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.video.activity.FeedVideoActivity;

import java.util.List;

public class FeedItemHelper {
    private Context context;

    public FeedItemHelper(Context context) {
        this.context = context;
    }

    /**
     * A null entity does nothing. The report uses a clone of the exposure data with this click's
     * action and media path, serialized to JSON as the FEED_ACTION value, and is sent before the
     * activity starts. The original exposure data, possibly null, goes to the launched activity.
     * channelInfo is dereferenced in both branches and must not be null.
     */
    public void openFeed(ItemFeedDataEntity feedItemData, RecChannelsResponse.Channel channelInfo, long discoveryTime) {
        if (feedItemData != null) {
            FeedExposureStatisticsData exposureData = feedItemData.getItemOutsideExposureData();

            if (null != exposureData) {
                FeedExposureStatisticsData clone = exposureData.clone(exposureData);
                clone.setAction(getExposureAction(feedItemData));
                clone.setPhotoId(getFeedMediaPath(feedItemData));
                StatisticsType.FEED_ACTION.setValue(Serializers.getPlainGson().toJson(clone));
                StatisticsReporter.reportStatistics(StatisticsType.FEED_ACTION);
            }

            if (isVideoFeed(feedItemData)) {
                FeedVideoActivity.launch(context, feedItemData.getFeedId(), channelInfo.getId(), exposureData);
            } else {
                FeedDetailListPageActivity.startRecommendFeedDetail(context, channelInfo.getId(), channelInfo.getName(),
                        feedItemData.getFeedId(), FeedDetailListPageActivity.FromPageType.RECOMMEND, discoveryTime, exposureData);
            }
        }
    }

    /**
     * Video feeds give the video path. Photo feeds give the photo at getFeedPhotoDisIndex, which
     * must be a valid index into getFeedPhotos.
     */
    public String getFeedMediaPath(ItemFeedDataEntity feedDataEntity) {
        return isVideoFeed(feedDataEntity)
                ? feedDataEntity.getFeedVod().getVideoPath() :
                feedDataEntity.getFeedPhotos().get(feedDataEntity.getFeedPhotoDisIndex()).getPhoto();
    }

    /**
     * Video feeds map to the outside video click action and all others to the outside picture
     * click action.
     */
    public int getExposureAction(ItemFeedDataEntity feedDataEntity) {
        return isVideoFeed(feedDataEntity)
                ? FeedExposureStatisticsData.Actions.RECOMMEND_OUTSIDE_VIDEO_CLICK.getValue() :
                FeedExposureStatisticsData.Actions.RECOMMEND_OUTSIDE_PIC_CLICK.getValue();
    }

    /**
     * The view must already have layout params. Width and height both get the given pixel size,
     * and the params are set again so the view picks up the change.
     */
    public void setSquareSize(View target, int squarePixelSize) {
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.width = squarePixelSize;
        layoutParams.height = squarePixelSize;
        target.setLayoutParams(layoutParams);
    }

    public boolean isVideoFeed(ItemFeedDataEntity feedDataEntity) {
        return feedDataEntity != null && feedDataEntity.getFeedVod() != null;
    }

    /**
     * For video, the cover is used unless it is empty, in which case the video path is returned
     * instead; photo feeds defer to FeedViewUtils.getCurrentPhoto.
     */
    public String getCoverUrl(ItemFeedDataEntity itemFeedDataEntity) {
        String coverUrl;
        if (isVideoFeed(itemFeedDataEntity)) {
            ItemFeedDataEntity.FeedVod feedVod = itemFeedDataEntity.getFeedVod();
            coverUrl = TextUtils.isEmpty(feedVod.getCover()) ? feedVod.getVideoPath() : feedVod.getCover();
        } else {
            coverUrl = FeedViewUtils.getCurrentPhoto(itemFeedDataEntity);
        }
        return coverUrl;
    }

    /**
     * Video feeds use the video cover type. Photo feeds use FEED_IMG_512, with the app config's
     * recoImgStyle applied through setImageStyle when that style is non-empty.
     */
    public OssFileServerType getImageServerType(ItemFeedDataEntity itemFeedDataEntity) {
        if (isVideoFeed(itemFeedDataEntity)) {
            return OssFileServerType.VIDEO_COVER;
        } else {
            String recoImgStyle = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().getRecoImgStyle();
            if (TextUtils.isEmpty(recoImgStyle)) {
                return OssFileServerType.FEED_IMG_512;
            } else {
                return OssFileServerType.FEED_IMG_512.setImageStyle(recoImgStyle);
            }
        }
    }

    /**
     * Stores the whole list in FeedDataCache before starting the subject detail page, titled with
     * the picture text; a null selected feed opens nothing.
     */
    public void openSubjectDetail(ItemFeedDataEntity selectFeed, List<ItemFeedDataEntity> itemFeedDataEntities) {
        if (selectFeed != null){
            FeedDataCache.getInstance().setMainFeeds(itemFeedDataEntities);
            FeedDetailListPageActivity.startSubjectFeedDetail(context,
                    ResourceUtils.getString(R.string.text_picture),
                    selectFeed, FeedDetailListPageActivity.FromPageType.SUBJECT_DETAIL);
        }
    }
}

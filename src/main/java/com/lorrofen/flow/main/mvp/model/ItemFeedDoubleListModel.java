/*
 * Feed row of type FEED_DOUBLE_CONTENT for a two-column feed. At construction it computes the cell
 * height from the feed's media aspect ratio and a column width of half of (app screen width minus
 * 2dp). It also holds a Random instance and an exposure tracker that callers read and set.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.statistics.FeedExposureTracker;

import java.util.Random;

public class ItemFeedDoubleListModel extends FeedDataModel {

    private static final String TAG = "ItemFeedDoubleListModel";

    private final ItemFeedDataEntity itemFeedData;

    private final Random random = new Random();
    private final int feedHeight;

    //统计
    private FeedExposureTracker exposureStatisticsHelper;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public ItemFeedDoubleListModel(ItemFeedDataEntity itemFeedData) {
        super(FeedDataType.FEED_DOUBLE_CONTENT);
        this.itemFeedData = itemFeedData;
        // Integer division gives the column width. For example, a 1080px screen at density 3 gives
        // (1080 - 6) / 2 = 537, and a 1000x1500 photo then gives (int)(537 * 1.5) = 805.
        this.feedHeight = getRealHeight(itemFeedData, (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(2.0F)) / 2);
    }

    public Random getRandom() {
        return random;
    }

    public int getFeedHeight() {
        return feedHeight;
    }

    public FeedExposureTracker getExposureStatisticsHelper() {
        return exposureStatisticsHelper;
    }

    public void setExposureStatisticsHelper(FeedExposureTracker exposureStatisticsHelper) {
        this.exposureStatisticsHelper = exposureStatisticsHelper;
    }

    /**
     * 获取真实的高度
     */
    private int getRealHeight(final ItemFeedDataEntity feedData, int width) {
        //照片和视频
        if (isPhotoType(feedData)) {
            // Only the first size entry is used; getFirstOrNull yields null for a missing or empty
            // list, which leads to the square fallback below.
            ItemFeedDataEntity.FeedWidthAndHeightInfo photo = CollectionUtils
                    .getFirstOrNull(feedData.getFeedWidthAndHeightInfoList());
            if (photo != null) {
                return (int) (width * ratio(photo.getWidth(), photo.getHeight()));
            }
        } else {
            // Any type other than photo takes the video size when a FeedVod is present, otherwise
            // a square cell.
            if (feedData.getFeedVod() != null) {
                ItemFeedDataEntity.FeedVod video = feedData.getFeedVod();
                return (int) (width * ratio(video.getWidth(), video.getHeight()));
            }
        }
        // Square fallback: the height equals the column width when no usable size is found.
        return width;
    }

    /**
     * Returns height over width in floating point. A zero width gives Infinity (or NaN for 0/0),
     * which the int cast in getRealHeight turns into Integer.MAX_VALUE (or 0).
     */
    private double ratio(double width, double height) {
        return height / width;
    }

    public boolean isPhotoType(ItemFeedDataEntity itemFeedData) {
        // Maps the raw feed type through FeedListType; every value that does not map to
        // FEED_PHOTO_TYPE counts as non-photo.
        return FeedListType.getTypeByValue(itemFeedData.getFeedType()) == FeedListType.FEED_PHOTO_TYPE;
    }
}

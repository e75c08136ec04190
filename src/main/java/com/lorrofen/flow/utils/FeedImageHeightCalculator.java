/*
 * Finds a feed height for a set of images. It sorts the caller's list in place by height-to-width
 * ratio and takes the tallest, then scales that image to screen width. The result is capped so the
 * height never goes past screen width divided by 0.75.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedImageHeightCalculator {
    /**
     * 计算图片最大相对高比例
     */
    public static int calculateMaxFeedHeight(List<ItemFeedDataEntity.FeedWidthAndHeightInfo> infoList) {
        // This starts as the screen width and is returned unchanged when the last entry after
        // sorting is null.
        int maxFeedHeight = ViewUtils.getAppScreenWidth();
        Collections.sort(infoList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareInfo((ItemFeedDataEntity.FeedWidthAndHeightInfo) o1, (ItemFeedDataEntity.FeedWidthAndHeightInfo) o2);
            }

            private int compareInfo(ItemFeedDataEntity.FeedWidthAndHeightInfo info1, ItemFeedDataEntity.FeedWidthAndHeightInfo info2) {
                // A pair with a null entry or a non-positive width compares as equal, so it takes
                // no part in the ordering.
                return (info1 == null || info2 == null || info1.getWidth() <= 0 || info2.getWidth() <= 0) ? 0 : Double.compare(info1.getHeight() / info1.getWidth(), info2.getHeight() / info2.getWidth());
            }
        });
        // After the ascending sort, the last element has the largest ratio. An empty list makes
        // this get(-1) throw IndexOutOfBoundsException.
        ItemFeedDataEntity.FeedWidthAndHeightInfo info = infoList.get(infoList.size() - 1);
        if (info != null) {
            // screenWidth / (width / height) is the image height at screen width. For example,
            // with a 1080 screen a 400x600 image gives 1080 / 0.667 = 1620.
            int feedHeight = (int) (maxFeedHeight / (info.getWidth() * 1.0 / info.getHeight()));
            //不允许小于3:4的比例
            maxFeedHeight = (int) (maxFeedHeight / 0.75f);
            if (feedHeight <= maxFeedHeight) {
                maxFeedHeight = feedHeight;
            }
        }
        return maxFeedHeight;
    }
}

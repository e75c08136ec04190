/*
 * Shares the activity behind the help panel when its help button is tapped. It reads the share
 * config from the captured activity details and builds a CDN URL for the share photo, using a file
 * type chosen by the helper. It then loads the photo as a bitmap, hands it to
 * StarRankDetailHelper.shareBitmap and reports the click to statistics.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.rank.response.CurrentTagRankDataResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.utils.FeedStatsHelper;

final class StarRankShareAction implements rx.functions.Action1 {

    private final StarRankDetailHelper helper;
    private final CurrentTagRankDataResponse.ActivityDetail detail;

    private StarRankShareAction(StarRankDetailHelper helper, CurrentTagRankDataResponse.ActivityDetail detail) {
        this.helper = helper;
        this.detail = detail;
    }

    public static rx.functions.Action1 create(StarRankDetailHelper helper, CurrentTagRankDataResponse.ActivityDetail detail) {
        return new StarRankShareAction(helper, detail);
    }

    @Override
    public void call(Object o) {
        // Details without a share config make the tap do nothing.
        final CurrentTagRankDataResponse.ShareConfig shareConfig = detail.getShareConfig();
        if (shareConfig == null) {
            return;
        }

        //ShareIcon
        String shareIconUrl = CdnUrlBuilder.buildUrl(helper.getCdnFileType(shareConfig.getType()), shareConfig.getSharePhoto(), FlowCDNFileStyle.CDN_STYLE_512, false);
        // The share and the statistics report run only once the bitmap is ready, so a failed image
        // load neither shares nor records the click.
        ImageLoader2.loadBitmapTo(ContextHolder.getContext(), shareIconUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                helper.shareBitmap(bitmap, shareConfig);
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_STAR_RANK_HELP_PRAISE, PageUserActionStatisticsData.PageType.PAGE_OTHER);
            }
        });
    }
}

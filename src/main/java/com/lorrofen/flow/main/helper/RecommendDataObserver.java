/*
 * LiveData observer for channel feed responses. A renderable response ends the refresh, sets load
 * more, renders its rows if it has any, fires the helper's listener, then stores the reco
 * timestamp; any other settled response only ends the load.
 */
package com.lorrofen.flow.main.helper;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;

final class RecommendDataObserver implements Observer {
    private final RecommendFeedHelper2 helper;
    private final FeedPageType feedPageType;

    private RecommendDataObserver(RecommendFeedHelper2 helper, FeedPageType feedPageType) {
        this.helper = helper;
        this.feedPageType = feedPageType;
    }

    public static Observer create(RecommendFeedHelper2 helper, FeedPageType feedPageType) {
        return new RecommendDataObserver(helper, feedPageType);
    }

    @Override
    public void onChanged(Object resp) {
        Resource<RecChannelFeedResponse> resource = (Resource<RecChannelFeedResponse>) resp;
        // Only responses with isFailed and data present render rows; a null resource or one with
        // isLoading is dropped without touching the view.
        if (resource == null || resource.isLoading()) return;
        if (resource.data != null && resource.isFailed() && resource.data.getData() != null) {
            RecChannelFeedResponse.RecChannelFeedData data = resource.data.getData();
            // isFirstPage is read before recoTimestamp is updated at the end, so the whole
            // response counts as the page it was requested for.
            helper.channelView.onRefreshComplete(helper.isFirstPage());
            // Load more follows whether this page has rows, even when there is nothing to render.
            helper.channelView.indexOfLongVideoHot(data.getRows());
            if (ObjectUtils.isNotEmpty(data.getRows())) {
                helper.handleFeedData(helper.isFirstPage(), data, feedPageType);
            }
            if (helper.listener != null) {
                helper.listener.onAction();
            }
            // Stored last; the next loadMore sends this value, and isFirstPage turns false once it
            // is nonzero.
            helper.recoTimestamp = data.getRecoTimestamp();
        } else {
            // Responses without renderable data still unlock scrolling and end the indicator.
            helper.channelView.onLoadComplete(helper.isFirstPage());
        }
    }

}

/*
 * Unless paused, passes the ids of recommend-follow cards into super.removeUser, from the top of
 * the list down to the last visible card. The two-argument constructor sets a
 * FollowSourceStatistics delegate, and the empty one sets none.
 */
package com.lorrofen.flow.main.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

public class RecommendFollowExposureHelper extends ForwardingLiveListener {

    // While the page is paused, shown cards are not reported as seen.
    private boolean paused;

    public RecommendFollowExposureHelper(int from, int channelId) {
        setDelegate(new FollowSourceStatistics(from, channelId));
    }

    public RecommendFollowExposureHelper() {

    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void reportFollowExposure(BaseQuickAdapter<RecommendFollowResponse.Result.ListBean, BaseViewHolder> followListAdapter, long lastVisibleListItemPosition) {
        if (paused) {
            return;
        }
        // The loop stops at the last visible position or the end of the list, whichever comes
        // first: a last visible position of 20 with 5 items covers 0..4, and a negative position
        // covers none.
        for (int i = 0; i <= lastVisibleListItemPosition && i < followListAdapter.getData().size(); i++) {
            RecommendFollowResponse.Result.ListBean item = followListAdapter.getData().get(i);
            super.removeUser(item.getUserId());
        }
    }
}

/*
 * Handles the "item_hot_video_play" host by fetching the feed named by "feed_id" from the feed
 * service and opening the hot video player on it once the response arrives. The launch happens
 * asynchronously in the response callback, so handleUri returns before anything is shown. An empty
 * feed_id sends no request at all.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailInfoResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.activity.HotVideoPlayActivity;

public class HotVideoPlaySchemaHandler extends SingleHostSchemaHandler {

    public HotVideoPlaySchemaHandler() {
        super("item_hot_video_play");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {

        String feedId = getQueryValue(uri, "feed_id");

        if (!TextUtils.isEmpty(feedId)) {
            loadFeedDetail(feedId);
        }

    }

    private void loadFeedDetail(String feedId) {
        // The request carries the current user id and an empty string as its third argument, and
        // only the success callback leads to a launch.
        FlowApplication.getHttpManager().getFeedService().getItemFeedDetailInfo(UserUtils.getCurrentUserId2(), feedId, "")
                .enqueue(new RepeatLoginResponseListener<ItemFeedDetailInfoResponse>() {
                    @Override
                    public void success(ItemFeedDetailInfoResponse itemFeedInfoResponse) {
                        onDetailLoaded(itemFeedInfoResponse);
                    }

                    public void onDetailLoaded(ItemFeedDetailInfoResponse response) {
                        // A null response, or one without data, ends the flow and nothing is
                        // shown.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // Whether the feed belongs to the signed-in user is worked out here from
                        // the feed's owner id and passed to the player.
                        boolean currentUserFeed = ProfileHelper.isSelf(response.getData().getUserId());
                        HotVideoPlayActivity.launch(ContextHolder.getContext(), response.getData(), 0, false, FeedPageType.RECOMMEND, currentUserFeed, "");
                    }
                });
    }
}

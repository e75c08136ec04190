/*
 * Handles the "feed" host by opening the feed detail list for the "feed_id" query value, titled as
 * a picture or video page depending on "feedType". It needs a signed-in user, and a current user
 * id of 0 shows a login toast instead.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.utils.UserUtils;

public class FeedSchemaHandler extends SingleHostSchemaHandler {
    public FeedSchemaHandler() {
        super("feed");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        String feedId = getQueryValue(uri, "feed_id");
        String feedType = getQueryValue(uri, "feedType");
        if (!TextUtils.isEmpty(feedId)) {
            long userId = UserUtils.getCurrentUserId2();
            // An empty feed_id skips everything silently, while a missing login is reported;
            // because of this order, the toast appears only when a feed id was supplied.
            if (userId == 0) {
                ToastUtils.show(R.string.text_no_login_tip);
                return;
            }
            String pageName = ResourceUtils.getString(R.string.text_picture);
            // A feedType of "2" or "10" gives the video title; any other value, including none,
            // keeps the picture title.
            if (TextUtils.equals(feedType, "2") || TextUtils.equals(feedType, "10")) {
                pageName = ResourceUtils.getString(R.string.text_video);
            }
            if (ContextHolder.getActivity() != null){
                FeedDetailListPageActivity.startFeedDetailList(ContextHolder.getActivity(), pageName ,
                        feedId, userId, FeedDetailListPageActivity.FromPageType.ITEM_MESSAGE);
            }else {
                FeedDetailListPageActivity.startFeedDetailList(ContextHolder.getContext(), pageName,
                        feedId, userId, FeedDetailListPageActivity.FromPageType.ITEM_MESSAGE);
            }
        }
    }
}

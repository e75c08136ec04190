/*
 * Handles the "comment" host by opening the reply view of a comment page, and only for a signed-in
 * user. It needs a numeric reply_to_user_id and a feed_id whose text before the first underscore
 * is the numeric id of the feed's owner. If either is missing or malformed, nothing opens.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;

/**
 * 点评消息
 */

public class CommentSchemaHandler extends SingleHostSchemaHandler {
    public CommentSchemaHandler() {
        super("comment");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        if (userInfoData != null) {
            String comment_id = getQueryValue(uri, "comment_id");
            String feed_id = getQueryValue(uri, "feed_id");
            String reply_user = getQueryValue(uri, "reply_to_nick_name");
            long reply_user_id = -1;
            try {
                reply_user_id = Long.valueOf(getQueryValue(uri, "reply_to_user_id"));
            } catch (Exception ignored) {
            }
            if (reply_user_id != -1) {
                long user_id = userInfoData.getUserId();
                long feedUserId = -1;
                try {
                    // For feed_id "123_456" the owner id is 123. A null feed_id or a non-numeric
                    // prefix leaves -1, and the request is dropped.
                    feedUserId = Long.valueOf(feed_id.split("_")[0]);
                } catch (Exception ignored) {
                }
                if (feedUserId != -1) {
                    // The last argument tells the page whether the signed-in user owns the feed,
                    // found by comparing their id with the parsed owner id.
                    CommentPageActivity.openReply(comment_id, new ItemFeedDataEntity(feed_id, comment_id, feedUserId), reply_user_id, reply_user, true, user_id == feedUserId);
                }
            }
        }
    }
}

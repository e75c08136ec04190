/*
 * Only the content argument is used; the user ids, mentions, position and page type passed to
 * onSendFeed are ignored.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.SendFeedListener;

import java.util.List;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import java.util.UUID;

/**
 * Sends each entered text as a comment on the fragment's feed and updates the local comment row
 * when the server answers.
 */
final class FeedDetailSendCommentListener implements SendFeedListener {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailSendCommentListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static SendFeedListener create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailSendCommentListener(fragment);
    }

    @Override
    public void onSendFeed(String content, long fromUserId, long toUserId, List atUsers, int position, FeedPageType pageType) {
        // Without a loaded feed detail the send is dropped and the input panel stays open.
        if (fragment.feedDetail != null) {
            fragment.hideInputPanel();
            String id = fragment.feedDetail.getFeed().getId();
            // A fresh random UUID links the local comment row to the server reply, which returns
            // its own uuid alongside the comment id.
            String uuid = UUID.randomUUID().toString();
            ItemCommentEntity entity = fragment.createLocalComment(content, id, uuid);
            // The callback runs only when commentSendHelper delivers a response, and then disables
            // the role info row and strips every compound drawable from the user name.
            fragment.commentSendHelper.sendSchoolBibiComment2(content, id, "", "", uuid, response -> {
                fragment.layoutRoleInfo.setEnabled(false);
                fragment.textUserName.setCompoundDrawables(null, null, null, null);
                SimpleUUIDResponse.Result data = response.getData();
                // The local entity is patched in place with the server id and uuid before
                // onCommentSent is called with the same values.
                entity.setCommentId(data.getRet());
                entity.setUuid(data.getUuid());
                fragment.onCommentSent(id, data.getRet(), data.getUuid());
            });
        }
    }
}

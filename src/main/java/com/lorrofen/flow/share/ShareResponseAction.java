/*
 * Handles the share-config response for the share sheet. A non-null result with a non-empty config
 * list is stored on the owner as shareUserList, the collect and follow rows are set from it, an
 * optional follow-up action runs for the channel named by text, and the channel states are
 * applied. An empty or null result resets the rows to not collected and follow relation -1.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;
import com.lorrofen.flow.common.ObjectUtils;

final class ShareResponseAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    /**
     * Lambda argument
     */
    private final Action1 action;

    /**
     * Lambda argument
     */
    private final String text;

    private ShareResponseAction(FeedVideoShare owner, Action1 action, String text) {
        this.owner = owner;
        this.action = action;
        this.text = text;
    }

    public static Action1 create(FeedVideoShare owner, Action1 action, String text) {
        return new ShareResponseAction(owner, action, text);
    }

    @Override
    public void call(Object value) {
        if (((FeedShareResponse.ResponseResult) value) != null && ObjectUtils.isNotEmpty(((FeedShareResponse.ResponseResult) value).getFeedShareConfigList())) {
            owner.shareUserList = ((FeedShareResponse.ResponseResult) value).getFeedShareConfigList();
            // The rows are touched only when shareParams exists, since the collect row needs its
            // feedId.
            if (owner.shareParams != null) {
                owner.setupCollectRow(owner.shareDialog, owner.shareParams.feedId, ((FeedShareResponse.ResponseResult) value).isFeedCollected());
                owner.setupFollowRow(owner.shareDialog, ((FeedShareResponse.ResponseResult) value).getSpecialFollowRelation());
            }
            if (action != null) {
                owner.withChannelBean(text, action);
            }
            // This runs after withChannelBean and after shareUserList has been replaced, so the
            // states always come from the list just received.
            owner.applyChannelStates(owner.shareUserList);
        } else if (owner.shareParams != null) {
            owner.setupCollectRow(owner.shareDialog, owner.shareParams.feedId, false);
            owner.setupFollowRow(owner.shareDialog, -1);
        }
    }
}

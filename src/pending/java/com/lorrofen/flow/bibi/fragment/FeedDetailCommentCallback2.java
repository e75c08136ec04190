package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;

import rx.functions.Action1;

/**
 * Captures the comment and user at creation time, so later events act on those values rather than
 * whatever the fragment holds when the event fires.
 */
final class FeedDetailCommentCallback2 implements Action1 {

    private final ItemBibiFeedDetailFragment fragment;
    private final ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo;
    private final BibiUserInfo userInfo;

    private FeedDetailCommentCallback2(ItemBibiFeedDetailFragment fragment, ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo, BibiUserInfo userInfo) {
        this.fragment = fragment;
        this.commentInfo = commentInfo;
        this.userInfo = userInfo;
    }

    public static Action1 create(ItemBibiFeedDetailFragment fragment, ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo, BibiUserInfo userInfo) {
        return new FeedDetailCommentCallback2(fragment, commentInfo, userInfo);
    }

    @Override
    public void call(Object arg) {
        // The argument is cast to Void, so the action only accepts a null value; any other object
        // throws ClassCastException.
        ItemBibiFeedDetailFragment.access$10200(fragment, commentInfo, userInfo, (Void)arg);
    }
}

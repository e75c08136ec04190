/*
 * Adapts a ResultListener callback to a static method on AvatarWallHelper. It captures the helper,
 * the LikesLatest3 entry and an Action1 callback at creation, so a later string result can be
 * handed on together with them.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

final class LikesListener implements com.lorrofen.flow.listener.ResultListener {
    private final AvatarWallHelper owner;
    private final ItemFeedDataEntity.LikesLatest3 likesLatest;
    private final rx.functions.Action1 callback;

    private LikesListener(AvatarWallHelper owner, ItemFeedDataEntity.LikesLatest3 likesLatest, rx.functions.Action1 callback) {
        this.owner = owner;
        this.likesLatest = likesLatest;
        this.callback = callback;
    }

    public static com.lorrofen.flow.listener.ResultListener create(AvatarWallHelper owner, ItemFeedDataEntity.LikesLatest3 likesLatest, rx.functions.Action1 callback) {
        return new LikesListener(owner, likesLatest, callback);
    }

    @Override
    public void onResult(String result) {
        // The string result is passed as the last argument, after the three values captured when
        // the listener was created.
        AvatarWallHelper.loadDownloadedAvatar(owner, likesLatest, callback, result);
    }
}

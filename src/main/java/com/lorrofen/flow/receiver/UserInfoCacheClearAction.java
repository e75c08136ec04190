/*
 * Callback that NetWorkChangeReceiver.syncCachedRelations passes to followFriends. On a
 * Boolean.TRUE result it empties the provider's cached relation list in place and persists it with
 * saveData, so the followed ids are not sent again.
 */
package com.lorrofen.flow.receiver;

import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;

import rx.functions.Action1;

final class UserInfoCacheClearAction implements Action1 {
    private final UserInfoDataProvider provider;

    private UserInfoCacheClearAction(UserInfoDataProvider provider) {
        this.provider = provider;
    }

    public static Action1 create(UserInfoDataProvider provider) {
        return new UserInfoCacheClearAction(provider);
    }

    @Override
    public void call(Object o) {
        // followFriends also calls back, with false, when the follow failed: the cache stays.
        if (Boolean.TRUE.equals(o)) {
            provider.getCacheRelationList().clear();
            provider.saveData();
        }
    }
}

/*
 * Callback that NetWorkChangeReceiver.syncCachedContacts passes to FollowManager.followFriends. It
 * clears the provider's cached contact ids only when the result equals Boolean.TRUE, so null or
 * non-Boolean results also keep the cache for a later retry.
 */
package com.lorrofen.flow.receiver;

import com.lorrofen.flow.data.persistence.provider.ContactFriendDataProvider;

import rx.functions.Action1;

final class ContactCacheClearAction implements Action1 {
    private final ContactFriendDataProvider provider;

    private ContactCacheClearAction(ContactFriendDataProvider provider) {
        this.provider = provider;
    }

    public static Action1 create(ContactFriendDataProvider provider) {
        return new ContactCacheClearAction(provider);
    }

    @Override
    public void call(Object o) {
        // followFriends also calls back, with false, when the follow failed: the cache stays.
        if (Boolean.TRUE.equals(o)) {
            provider.clearCache();
        }
    }
}

/*
 * Runnable that updates the contact fragment's sticky views from its recycler view when it runs.
 */
package com.lorrofen.flow.main.fragment;

/**
 * 联系人好友页任务
 */
final class ContactRefreshTask implements Runnable {
    
    private final ContactFriendFragment fragment;
    
    private ContactRefreshTask(ContactFriendFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(ContactFriendFragment fragment) {
        return new ContactRefreshTask(fragment);
    }
    
    @Override
    public void run() {
        // recyclerView is read when the task runs, so it uses whatever view the fragment holds at
        // that moment.
        fragment.updateStickyViews(fragment.recyclerView);
    }
}

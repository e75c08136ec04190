/*
 * Click listener that asks the contact friend fragment to follow all recommended users.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

/**
 * 联系人点击监听器
 */
final class ContactClickListener implements View.OnClickListener {
    
    private final ContactFriendFragment fragment;
    
    private ContactClickListener(ContactFriendFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(ContactFriendFragment fragment) {
        return new ContactClickListener(fragment);
    }
    
    @Override
    public void onClick(View v) {
        // The clicked view is not used; any click triggers the same follow-all request.
        fragment.followAllRecommended();
    }
}

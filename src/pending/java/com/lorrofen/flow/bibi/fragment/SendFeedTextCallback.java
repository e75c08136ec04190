/*
 * A Callback2 that forwards each String it receives to SchoolBibiSendFeedFragment.onTextCallback
 * for the fragment captured in create.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;

final class SendFeedTextCallback implements Callback2 {

    private final SchoolBibiSendFeedFragment fragment;

    private SendFeedTextCallback(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        this.fragment = schoolBibiSendFeedFragment;
    }

    public static Callback2 create(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        return new SendFeedTextCallback(schoolBibiSendFeedFragment);
    }

    @Override
    public void call(Object obj) {
        // Data must be a String or null for the cast to succeed.
        SchoolBibiSendFeedFragment.onTextCallback(this.fragment, (String) obj);
    }
}

/*
 * A Callback2 that forwards each Boolean it receives to
 * SchoolBibiSendFeedFragment.onToggleCallback for the captured fragment.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;

final class SendFeedToggleCallback implements Callback2 {

    private final SchoolBibiSendFeedFragment fragment;

    private SendFeedToggleCallback(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        this.fragment = schoolBibiSendFeedFragment;
    }

    public static Callback2 create(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        return new SendFeedToggleCallback(schoolBibiSendFeedFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast requires a Boolean or null; it does not unbox the value here.
        SchoolBibiSendFeedFragment.onToggleCallback(this.fragment, (Boolean) obj);
    }
}

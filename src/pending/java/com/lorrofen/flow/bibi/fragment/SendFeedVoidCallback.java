/*
 * A Callback2 that calls SchoolBibiSendFeedFragment.onVoidCallback with the fragment captured in
 * create.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;

final class SendFeedVoidCallback implements Callback2 {

    private final SchoolBibiSendFeedFragment fragment;

    private SendFeedVoidCallback(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        this.fragment = schoolBibiSendFeedFragment;
    }

    public static Callback2 create(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        return new SendFeedVoidCallback(schoolBibiSendFeedFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast to Void succeeds only when data is null.
        SchoolBibiSendFeedFragment.onVoidCallback(this.fragment, (Void) obj);
    }
}

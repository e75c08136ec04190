/*
 * An RxJava Action2 that forwards a String and an ImageView to
 * SchoolBibiSendFeedFragment.onImageAction for the captured fragment.
 */
package com.lorrofen.flow.bibi.fragment;

import android.widget.ImageView;

import rx.functions.Action2;

final class SendFeedImageAction implements Action2 {

    private final SchoolBibiSendFeedFragment fragment;

    private SendFeedImageAction(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        this.fragment = schoolBibiSendFeedFragment;
    }

    public static Action2 create(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment) {
        return new SendFeedImageAction(schoolBibiSendFeedFragment);
    }

    @Override
    public void call(Object obj, Object obj2) {
        // The first argument is cast to String and the second to ImageView, in that order.
        SchoolBibiSendFeedFragment.onImageAction(this.fragment, (String) obj, (ImageView) obj2);
    }
}

/*
 * Click listener that forwards the owner and the clicked view to FeedVideoShare.access$10900,
 * passing the view on without checking which view it is.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareButtonClickListener2 implements View.OnClickListener {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    private ShareButtonClickListener2(FeedVideoShare owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FeedVideoShare owner) {
        return new ShareButtonClickListener2(owner);
    }

    @Override
    public void onClick(View v) {
        FeedVideoShare.access$10900(owner, v);
    }
}

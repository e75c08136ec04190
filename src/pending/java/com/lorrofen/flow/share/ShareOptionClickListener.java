/*
 * Click listener whose onClick hands the owner and the clicked view straight to
 * FeedVideoShare.access$12800, with no filtering by view.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareOptionClickListener implements View.OnClickListener {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    private ShareOptionClickListener(FeedVideoShare owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FeedVideoShare owner) {
        return new ShareOptionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        FeedVideoShare.access$12800(owner, v);
    }
}

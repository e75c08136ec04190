/*
 * Click listener built with a URL that stays fixed for its lifetime. Each click passes the owner,
 * that URL and the clicked view to FeedVideoShare.access$12400.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareUrlClickListener implements View.OnClickListener {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    /**
     * Lambda argument
     */
    private final String url;

    private ShareUrlClickListener(FeedVideoShare owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public static View.OnClickListener create(FeedVideoShare owner, String url) {
        return new ShareUrlClickListener(owner, url);
    }

    @Override
    public void onClick(View v) {
        FeedVideoShare.access$12400(owner, url, v);
    }
}

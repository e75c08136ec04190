/*
 * Click listener that passes the owning FeedVideoShare and the clicked view unchanged to
 * FeedVideoShare.access$11000 on every click.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareCancelClickListener2 implements View.OnClickListener {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    private ShareCancelClickListener2(FeedVideoShare owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FeedVideoShare owner) {
        return new ShareCancelClickListener2(owner);
    }

    @Override
    public void onClick(View v) {
        FeedVideoShare.access$11000(owner, v);
    }
}

/*
 * Click listener that passes each click, with its view, to closeStep1 on the RankStarSharePanel
 * given to create. The panel cannot change after creation.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareCancelClickListener3 implements View.OnClickListener {
    private final RankStarSharePanel presenter;

    private ShareCancelClickListener3(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(RankStarSharePanel presenter) {
        return new ShareCancelClickListener3(presenter);
    }

    @Override
    public void onClick(android.view.View view) {
        presenter.closeStep1(view);
    }
}

/*
 * Click listener that forwards each click, with its view, to onDoneClick on the RankStarSharePanel
 * given to create.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareDoneClickListener implements View.OnClickListener {
    private final RankStarSharePanel presenter;

    private ShareDoneClickListener(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(RankStarSharePanel presenter) {
        return new ShareDoneClickListener(presenter);
    }

    @Override
    public void onClick(android.view.View view) {
        presenter.onDoneClick(view);
    }
}

/*
 * Click listener that passes each click, with its view, to replaySHowHowVideo on the
 * RankStarSharePanel given to create. It holds no other state.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareButtonClickListener4 implements View.OnClickListener {
    private final RankStarSharePanel presenter;

    private ShareButtonClickListener4(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(RankStarSharePanel presenter) {
        return new ShareButtonClickListener4(presenter);
    }

    @Override
    public void onClick(android.view.View view) {
        presenter.replaySHowHowVideo(view);
    }
}

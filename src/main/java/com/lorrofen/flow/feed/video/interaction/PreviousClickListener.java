/*
 * Handles the previous button by asking the tree for the current node's recorded predecessor and
 * playing it unrecorded. The jump back therefore neither grows playedIds nor rewrites previousId,
 * and with no predecessor a tap does nothing.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.view.View;

import com.lorrofen.flow.data.model.common.VideoNode;

final class PreviousClickListener implements View.OnClickListener {
    private final InteractionVideoPresenter presenter;

    private PreviousClickListener(InteractionVideoPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(InteractionVideoPresenter presenter) {
        return new PreviousClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        VideoNode previous = presenter.tree.getPreviousNode();
        if (previous != null) {
            presenter.playNodeRecorded(previous, false);
        }
    }
}

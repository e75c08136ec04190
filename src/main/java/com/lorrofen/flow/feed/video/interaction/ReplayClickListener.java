/*
 * Handles the replay button by restarting the current node through playNodeRecorded with recording
 * off. playedIds and the node's previousId stay unchanged, and a null current node makes the tap
 * do nothing.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.view.View;

import com.lorrofen.flow.data.model.common.VideoNode;

final class ReplayClickListener implements View.OnClickListener {
    private final InteractionVideoPresenter presenter;

    private ReplayClickListener(InteractionVideoPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(InteractionVideoPresenter presenter) {
        return new ReplayClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        VideoNode navNode = presenter.tree.getCurrentNode();
        presenter.playNodeRecorded(navNode, false);
    }
}

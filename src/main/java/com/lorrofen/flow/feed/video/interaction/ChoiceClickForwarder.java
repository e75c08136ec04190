/*
 * Turns a tap on a choice in the interaction layout into a presenter call. The chosen VideoNode
 * goes to playNode, which records it as played and starts its video.
 */
package com.lorrofen.flow.feed.video.interaction;

import com.lorrofen.flow.data.model.common.VideoNode;

final class ChoiceClickForwarder implements InteractionLayout.OnInteractionItemClickListener {

    private final InteractionVideoPresenter presenter;

    private ChoiceClickForwarder(InteractionVideoPresenter presenter) {
        this.presenter = presenter;
    }

    public static InteractionLayout.OnInteractionItemClickListener create(InteractionVideoPresenter presenter) {
        return new ChoiceClickForwarder(presenter);
    }

    @Override
    public void onItemClick(VideoNode choice) {
        presenter.playNode(choice);
    }
}

/*
 * Click handler for one interaction button. It keeps the adapter and the bound VideoNode, and
 * passes the node on only when the adapter has a listener.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.view.View;

import com.lorrofen.flow.data.model.common.VideoNode;

final class VideoClickListener implements View.OnClickListener {
    private final com.lorrofen.flow.feed.video.interaction.InteractionAdapter adapter;
    private final com.lorrofen.flow.data.model.common.VideoNode node;
    private VideoClickListener(com.lorrofen.flow.feed.video.interaction.InteractionAdapter adapter, VideoNode node) {
        this.adapter = adapter;
        this.node = node;
    }
    public static View.OnClickListener create(com.lorrofen.flow.feed.video.interaction.InteractionAdapter adapter, VideoNode node) {
        return new VideoClickListener(adapter, node);
    }
    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set or replaced after binding still applies.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(node);
        }
    }
}

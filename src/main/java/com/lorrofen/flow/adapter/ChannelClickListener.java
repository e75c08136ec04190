package com.lorrofen.flow.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;

final class ChannelClickListener implements View.OnClickListener {

    private final RecommendTabTitleAdapter adapter;
    private final RecChannelsResponse.Channel channel;

    private ChannelClickListener(RecommendTabTitleAdapter adapter, RecChannelsResponse.Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    public static View.OnClickListener create(RecommendTabTitleAdapter adapter, RecChannelsResponse.Channel channel) {
        return new ChannelClickListener(adapter, channel);
    }

    @Override
    public void onClick(View v) {
        if (!channel.isSelected()) {
            adapter.clearSelection();
            channel.setSelected(true);
            adapter.notifyDataSetChanged();
        }
    }
}

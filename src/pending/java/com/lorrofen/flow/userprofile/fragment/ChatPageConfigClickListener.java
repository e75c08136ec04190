/*
 * Click listener that captures both a ChatPageFragment and a ChatPrepareConfigData when it is
 * created. Each click passes the fragment, that same config object and the clicked view to
 * handleConfigClick. The handler therefore receives the config captured at creation, even if the
 * fragment's own data has changed since.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;

final class ChatPageConfigClickListener implements View.OnClickListener {
    private final ChatPageFragment fragment;
    private final ChatPrepareConfigResponse.ChatPrepareConfigData configData;

    private ChatPageConfigClickListener(ChatPageFragment fragment,
                                        ChatPrepareConfigResponse.ChatPrepareConfigData configData) {
        this.fragment = fragment;
        this.configData = configData;
    }

    public static View.OnClickListener create(ChatPageFragment fragment, ChatPrepareConfigResponse.ChatPrepareConfigData configData) {
        return new ChatPageConfigClickListener(fragment, configData);
    }

    @Override
    public void onClick(View view) {
        ChatPageFragment.handleConfigClick(this.fragment, this.configData, view);
    }
}

/*
 * Forwards a click to autoDeleteChatSession on the held ChatFoldStrangerPageFragment, passing the
 * AppGuideDataProvider captured at creation and the clicked view.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;

final class ChatFoldStrangerProviderClickListener implements View.OnClickListener{

    private final ChatFoldStrangerPageFragment fragment;
    /**
     * Fixed for the life of the listener; create builds a new one for a different provider.
     */
    private final AppGuideDataProvider provider;

    private ChatFoldStrangerProviderClickListener(ChatFoldStrangerPageFragment fragment, AppGuideDataProvider provider) {
        this.fragment = fragment;
        this.provider = provider;
    }

    public static View.OnClickListener create(ChatFoldStrangerPageFragment fragment, AppGuideDataProvider provider) {
        return new ChatFoldStrangerProviderClickListener(fragment, provider);
    }

    @Override
    public void onClick(View view) {
        fragment.autoDeleteChatSession(provider, view);
    }
}

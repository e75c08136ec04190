/*
 * Routes each FlowAlertDialog action to the static
 * ChatFoldStrangerPageFragment.onAutoDeleteDialogAction, together with the held fragment and
 * AppGuideDataProvider; it passes the same pair that ChatFoldStrangerProviderClickListener gives
 * to autoDeleteChatSession.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;

final class ChatFoldStrangerProviderDialogAction implements FlowAlertDialog.DialogActionListener{

    private final ChatFoldStrangerPageFragment fragment;
    /**
     * Kept with the fragment because the dialog callback supplies only the dialog and the action.
     */
    private final AppGuideDataProvider provider;

    private ChatFoldStrangerProviderDialogAction(ChatFoldStrangerPageFragment fragment, AppGuideDataProvider provider) {
        this.fragment = fragment;
        this.provider = provider;
    }

    public static FlowAlertDialog.DialogActionListener create(ChatFoldStrangerPageFragment fragment, AppGuideDataProvider provider) {
        return new ChatFoldStrangerProviderDialogAction(fragment, provider);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ChatFoldStrangerPageFragment.onAutoDeleteDialogAction(fragment, provider, dialog, action);
    }
}

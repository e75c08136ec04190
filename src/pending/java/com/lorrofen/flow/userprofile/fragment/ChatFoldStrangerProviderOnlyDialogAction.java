/*
 * Sends each FlowAlertDialog action, with the captured AppGuideDataProvider, to the static
 * ChatFoldStrangerPageFragment.onAppGuideDialogAction; it holds no fragment, so the handler works
 * from the provider, dialog and action alone.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;

/**
 * 依据provider进行弹窗监听
 */

final class ChatFoldStrangerProviderOnlyDialogAction implements FlowAlertDialog.DialogActionListener{

    /**
     * The only state, fixed when create builds the listener.
     */
    private final AppGuideDataProvider provider;

    private ChatFoldStrangerProviderOnlyDialogAction(AppGuideDataProvider provider) {
        this.provider = provider;
    }

    public static FlowAlertDialog.DialogActionListener create(AppGuideDataProvider provider) {
        return new ChatFoldStrangerProviderOnlyDialogAction(provider);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ChatFoldStrangerPageFragment.onAppGuideDialogAction(provider, dialog, action);
    }
}

/*
 * Ties a FlowAlertDialog to one ChatHistoryModel: on any action, the static
 * ChatFoldStrangerPageFragment.onDeleteSessionDialogAction receives the fragment, that model, the
 * dialog and the action.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatHistoryModel;

final class ChatFoldStrangerDialogAction implements FlowAlertDialog.DialogActionListener{

    private final ChatFoldStrangerPageFragment fragment;
    /**
     * Captured at creation because the dialog callback supplies only the dialog and the action.
     */
    private final ChatHistoryModel model;

    private ChatFoldStrangerDialogAction(ChatFoldStrangerPageFragment fragment, ChatHistoryModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    public static FlowAlertDialog.DialogActionListener create(ChatFoldStrangerPageFragment fragment, ChatHistoryModel model) {
        return new ChatFoldStrangerDialogAction(fragment, model);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ChatFoldStrangerPageFragment.onDeleteSessionDialogAction(fragment, model, dialog, action);
    }
}

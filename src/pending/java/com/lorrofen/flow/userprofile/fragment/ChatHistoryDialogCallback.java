/*
 * Dialog action listener that ties one ChatDataModel to a ChatHistoryPageFragment when it is
 * created. Each onAction forwards the fragment, that model, the dialog and the chosen action to
 * handleDialogAction. The handler therefore receives the model captured at creation without the
 * fragment having to hold it.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;

final class ChatHistoryDialogCallback implements FlowAlertDialog.DialogActionListener {
    private final ChatHistoryPageFragment fragment;
    private final ChatDataModel model;

    private ChatHistoryDialogCallback(ChatHistoryPageFragment fragment,
                                      ChatDataModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    public static FlowAlertDialog.DialogActionListener create(ChatHistoryPageFragment fragment,
                                                              ChatDataModel model) {
        return new ChatHistoryDialogCallback(fragment, model);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ChatHistoryPageFragment.handleDialogAction(this.fragment, this.model, dialog, action);
    }
}

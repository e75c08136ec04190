/*
 * Dialog action listener that refreshes the contact fragment's follow-all button after the dialog
 * reports an action.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

/**
 * 联系人对话框监听器
 */
final class ContactDialogListener implements FlowAlertDialog.DialogActionListener {
    
    private final ContactFriendFragment fragment;
    
    private ContactDialogListener(ContactFriendFragment fragment) {
        this.fragment = fragment;
    }
    
    public static FlowAlertDialog.DialogActionListener create(ContactFriendFragment fragment) {
        return new ContactDialogListener(fragment);
    }
    
    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The action value is not checked, so every action, confirm or otherwise, leads to this
        // refresh.
        fragment.updateFollowAllButton();
    }
}

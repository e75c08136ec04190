package com.lorrofen.flow.tool.adapter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;

/**
 * Dialog action listener that, whatever the action, closes the dialog and removes the captured tag
 * group from the captured container.
 */
final class MarkBrandDialogListener implements FlowAlertDialog.DialogActionListener {
    private final DragTagContainerView containerView;
    private final DragTagViewGroup tagGroup;

    private MarkBrandDialogListener(DragTagContainerView containerView, DragTagViewGroup tagGroup) {
        this.containerView = containerView;
        this.tagGroup = tagGroup;
    }

    public static FlowAlertDialog.DialogActionListener create(DragTagContainerView containerView, DragTagViewGroup tagGroup) {
        return new MarkBrandDialogListener(containerView, tagGroup);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        dialog.dismiss();
        containerView.removeTag(tagGroup);
    }
}

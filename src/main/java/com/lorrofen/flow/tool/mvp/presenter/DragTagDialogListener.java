/*
 * Hands the chosen dialog action to DragTagPresenter.onDeleteTagConfirmed, together with the
 * container and tag group captured when the dialog was built, so the static method knows which tag
 * the action applies to.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;

/**
 * Dialog action listener that hands the container, tag group, dialog and clicked action to
 * DragTagPresenter.onDeleteTagConfirmed.
 */
final class DragTagDialogListener implements FlowAlertDialog.DialogActionListener {

    private final DragTagContainerView containerView;
    private final DragTagViewGroup tagGroup;

    private DragTagDialogListener(DragTagContainerView containerView, DragTagViewGroup tagGroup) {
        this.containerView = containerView;
        this.tagGroup = tagGroup;
    }

    public static FlowAlertDialog.DialogActionListener create(DragTagContainerView containerView, DragTagViewGroup tagGroup) {
        return new DragTagDialogListener(containerView, tagGroup);
    }

    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        // Every action is forwarded, not just a confirmation; deciding what each action means is
        // left to onDeleteTagConfirmed.
        DragTagPresenter.onDeleteTagConfirmed(containerView, tagGroup, flowAlertDialog, action);
    }
}

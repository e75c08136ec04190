/*
 * Removes one tag group from its tag container once its dialog is answered. The container and the
 * group are fixed at creation, so each tag that raises a dialog needs its own instance.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;

final class MarkBrandV2DialogListener implements FlowAlertDialog.DialogActionListener {
    private final DragTagContainerView view;
    private final DragTagViewGroup group;

    private MarkBrandV2DialogListener(DragTagContainerView dragTagContainerView, DragTagViewGroup dragTagViewGroup) {
        this.view = dragTagContainerView;
        this.group = dragTagViewGroup;
    }

    public static FlowAlertDialog.DialogActionListener create(DragTagContainerView dragTagContainerView, DragTagViewGroup dragTagViewGroup) {
        return new MarkBrandV2DialogListener(dragTagContainerView, dragTagViewGroup);
    }

    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        // Whatever the action, the dialog closes and the captured tag is removed.
        flowAlertDialog.dismiss();
        // dismiss runs first, so the dialog is already closed if removeTag throws.
        this.view.removeTag(this.group);
    }
}

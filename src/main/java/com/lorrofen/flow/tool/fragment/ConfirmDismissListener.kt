/*
 * Shared stateless dialog listener that dismisses the dialog whatever action was taken.
 */
package com.lorrofen.flow.tool.fragment

import com.lorrofen.flow.commonui.widget.FlowAlertDialog

object ConfirmDismissListener : FlowAlertDialog.DialogActionListener {
    override fun onAction(dialog: FlowAlertDialog, action: FlowAlertDialog.Action) {
        dialog.dismiss()
    }

}

/*
 * Single shared listener that closes the dialog on any action, ignoring its kind.
 */
package com.lorrofen.flow.tool.fragment

import com.lorrofen.flow.commonui.widget.FlowAlertDialog

object NeutralDismissListener : FlowAlertDialog.DialogActionListener {

    override fun onAction(dialog: FlowAlertDialog, action: FlowAlertDialog.Action) {
        dialog.dismiss()
    }

}

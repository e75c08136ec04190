/*
 * Click listener that closes the given rule dialog whenever the attached view is tapped.
 */
package com.lorrofen.flow.main.fragment

import android.view.View

import com.lorrofen.flow.commonui.widget.FlowAlertDialog

internal class DismissRuleDialogClickListener(private val dialog: FlowAlertDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

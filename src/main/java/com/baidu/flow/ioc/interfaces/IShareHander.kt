/*
 * Declares three share steps, all tied to an Activity: loading share data, previewing a web page
 * in a dialog's view, and loading then sharing.
 */
package com.baidu.flow.ioc.interfaces

import android.app.Activity
import android.app.Dialog
import android.view.View

interface IShareHander {
    fun loadData(activity: Activity, shareInfo: Any)

    fun loadWebViewPreview(activity: Activity, dialog: Dialog, view: View, photoH5Url: String)

    fun loadDataAndShare(activity: Activity, shareInfo: Any)
}

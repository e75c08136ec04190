/*
 * An IShareHander whose three methods all have empty bodies, so loading, previewing and sharing
 * through this instance have no effect.
 */
package com.baidu.flow.ioc.defaultimpl

import android.app.Activity
import android.app.Dialog
import android.view.View

import com.baidu.flow.ioc.interfaces.IShareHander

class DefaultShareHandler : IShareHander {
    override fun loadData(activity: Activity, shareInfo: Any) {

    }

    override fun loadWebViewPreview(activity: Activity, dialog: Dialog, view: View, photoH5Url: String) {

    }

    override fun loadDataAndShare(activity: Activity, shareInfo: Any) {

    }

}

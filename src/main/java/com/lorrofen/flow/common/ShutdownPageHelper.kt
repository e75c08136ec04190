package com.lorrofen.flow.common

import android.app.Activity

/**
 * 停机页：服务停止后首页只显示一张图片，点击图片前往继任的应用（已安装则打开，否则去应用市场）。
 */
object ShutdownPageHelper {

    fun onImageClick(activity: Activity) {
        WepodLauncher.openWepodHome(activity)
    }
}

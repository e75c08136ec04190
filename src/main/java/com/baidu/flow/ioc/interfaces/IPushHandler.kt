/*
 * Declares a login check, badge clearing, and opening a flow schema from a push with its push id.
 */
package com.baidu.flow.ioc.interfaces

import android.content.Context

/**
 *
 * 消息和推送相关的功能
 */
interface IPushHandler {
    fun checkLogin(): Boolean

    fun clearBadge()

    //消息跳转
    fun pushSchemaJump(context: Context, flowSchema: String, pushId: String)
}
